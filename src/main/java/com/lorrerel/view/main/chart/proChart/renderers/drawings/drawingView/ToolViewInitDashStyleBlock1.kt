/*
 * When invoked, applies the captured dash style to the ProChart's selected tool and returns true.
 * If the chart is not a ProChart or no tool is selected, nothing changes, but it still returns
 * true.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView

import com.lorrerel.utils.panel.LineStyle
import com.lorrerel.view.main.chart.ChartBase
import com.lorrerel.view.main.chart.proChart.ProChart

internal class ToolViewInitDashStyleBlock1(
    private val chartBase: ChartBase,
    private val dashStyle: LineStyle
) : () -> Boolean {

    override fun invoke(): Boolean {
        (chartBase as? ProChart)?.toolHandler?.selectedTool?.setDashStyle(dashStyle)
        // The result is true whether or not a style was actually applied.
        return true
    }

}
