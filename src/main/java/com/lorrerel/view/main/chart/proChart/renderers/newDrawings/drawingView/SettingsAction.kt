/*
 * Forwards the tool view to the chart listener's onSettingsClick, skipping the call when no
 * listener is set, and returns true.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView

import com.lorrerel.view.main.chart.ChartBase

internal class SettingsAction(
    private val chart: ChartBase,
    private val view: ToolView
) : () -> Boolean {
    override fun invoke(): Boolean {
        chart.chartListener?.onSettingsClick(view)
        return true
    }
}
