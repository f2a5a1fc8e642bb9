/*
 * Reports whether the ProChart's selected tool already uses the captured dash style.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView

import com.lorrerel.utils.panel.LineStyle
import com.lorrerel.view.main.chart.ChartBase
import com.lorrerel.view.main.chart.proChart.ProChart

internal class ToolViewInitDashStyleBlock3(
    private val chartBase: ChartBase,
    private val dashStyle: LineStyle
) : () -> Boolean {

    override fun invoke(): Boolean {
        val toolView = (chartBase as? ProChart)?.toolHandler?.selectedTool
        // This is false when the chart is not a ProChart or no tool is selected, so no option
        // reads as matching then.
        return toolView != null && toolView.pen.dashStyle == dashStyle
    }

}
