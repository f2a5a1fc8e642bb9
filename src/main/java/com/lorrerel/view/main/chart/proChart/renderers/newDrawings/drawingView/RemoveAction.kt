/*
 * Passes the tool view to the ProChart window container's attachToolView, doing nothing for other
 * charts or when there is no container, and returns true.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView

import com.lorrerel.view.main.chart.ChartBase
import com.lorrerel.view.main.chart.proChart.ProChart

internal class RemoveAction(
    private val chart: ChartBase,
    private val view: ToolView
) : () -> Boolean {
    override fun invoke(): Boolean {
        (chart as? ProChart)?.windowContainer?.attachToolView(view)
        return true
    }
}
