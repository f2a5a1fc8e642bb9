/*
 * Stores a picked color directly on the tool's fill pen, then reloads the ProChart history. The
 * reload is skipped when no ProChart was passed.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView

import com.lorrerel.view.main.chart.proChart.ProChart

internal class ToolViewInitFillColorBlock2_1_2(
    private val toolView: ToolView,
    private val proChart: ProChart?
) : (Int) -> Unit {
    override fun invoke(color: Int) {
        toolView.fillPen.color = color
        proChart?.reloadHistory()
    }

}
