/*
 * Applies a picked line colour to the core line pen and, through setLineColor, to the view, then
 * redraws the chart if one was given.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView

import com.lorrerel.view.main.chart.proChart.ProChart

internal class LineColorSelected(
    private val view: ToolView,
    private val proChart: ProChart?
) : (Int) -> Unit {
    override fun invoke(color: Int) {
        view.core.linePen.setColor(color)
        view.setLineColor(color)
        proChart?.refreshChart()
    }
}
