/*
 * Applies a picked color through the tool's setLineColor rather than assigning pen.color, then
 * reloads the ProChart history when one is present.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView

import com.lorrerel.view.main.chart.proChart.ProChart

internal class ToolViewInitLineColorBlock2_1_2(
    private val toolView: ToolView,
    private val proChart: ProChart?
) : (Int) -> Unit {
    override fun invoke(color: Int) {
        toolView.setLineColor(color)
        proChart?.reloadHistory()
    }

}
