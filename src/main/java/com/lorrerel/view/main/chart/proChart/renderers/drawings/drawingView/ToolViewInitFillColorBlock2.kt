/*
 * Opens a color picker for the tool's fill color. The picker is configured by
 * ToolViewInitFillColorBlock2_1, which receives the chart as a ProChart or null.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView

import com.lorrerel.core.ui.DialogManager
import com.lorrerel.view.main.chart.ChartBase
import com.lorrerel.view.main.chart.proChart.ProChart

internal class ToolViewInitFillColorBlock2(
    private val chartBase: ChartBase,
    private val toolView: ToolView
) : () -> Boolean {

    override fun invoke(): Boolean {
        val proChart = chartBase as? ProChart
        DialogManager.AlertDialogs.createColorPicker(ToolViewInitFillColorBlock2_1(toolView, proChart))
        // Returns true unconditionally, including when the chart is not a ProChart.
        return true
    }
}
