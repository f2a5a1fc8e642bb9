/*
 * Tells whether the tool selected in a ProChart already uses the given dash style.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView

import com.lorrerel.utils.panel.LineStyle
import com.lorrerel.view.main.chart.ChartBase
import com.lorrerel.view.main.chart.proChart.ProChart

internal class DashStyleSelected(
    private val chart: ChartBase,
    private val dashStyle: LineStyle
) : () -> Boolean {
    override fun invoke(): Boolean {
        val selectedTool = (chart as? ProChart)?.toolHandler?.selectedTool
        // False when the chart isn't a ProChart or no tool is selected.
        return selectedTool != null && selectedTool.pen.dashStyle == dashStyle
    }
}
