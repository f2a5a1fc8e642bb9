/*
 * Writes a picked fill colour to the core and view fill pens, then redraws the chart if one was
 * given.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView

import com.lorrerel.view.main.chart.proChart.ProChart

internal class FillColorSelected(
    private val view: ToolView,
    private val proChart: ProChart?
) : (Int) -> Unit {
    override fun invoke(color: Int) {
        view.core.fillPen.setColor(color)
        view.fillPen.setColor(color)
        proChart?.refreshChart()
    }
}
