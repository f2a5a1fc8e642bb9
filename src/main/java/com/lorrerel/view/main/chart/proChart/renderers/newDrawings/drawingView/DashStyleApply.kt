/*
 * Sets a fixed dash style on the drawing tool selected in a ProChart, updating both the tool's
 * core line pen and the tool itself.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView

import com.lorrerel.utils.panel.LineStyle
import com.lorrerel.view.main.chart.ChartBase
import com.lorrerel.view.main.chart.proChart.ProChart

internal class DashStyleApply(
    private val chart: ChartBase,
    private val dashStyle: LineStyle
) : () -> Boolean {
    override fun invoke(): Boolean {
        val selectedTool = (chart as? ProChart)?.toolHandler?.selectedTool

        selectedTool?.core?.linePen?.setDashStyle(dashStyle)
        (chart as? ProChart)?.toolHandler?.selectedTool?.setDashStyle(dashStyle)
        // True is returned even when the chart isn't a ProChart or no tool was selected.
        return true
    }
}
