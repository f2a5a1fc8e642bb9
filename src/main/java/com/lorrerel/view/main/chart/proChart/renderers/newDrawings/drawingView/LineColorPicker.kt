/*
 * Opens the colour picker configured for the tool's line colour.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView

import com.lorrerel.core.ui.DialogManager
import com.lorrerel.view.main.chart.ChartBase
import com.lorrerel.view.main.chart.proChart.ProChart

internal class LineColorPicker(
    private val chart: ChartBase,
    private val view: ToolView
) : () -> Boolean {
    override fun invoke(): Boolean {
        // A non-ProChart chart becomes null here, so a picked colour is then applied without a
        // chart refresh.
        DialogManager.AlertDialogs.showColorPicker(
            LineColorPickerSetup(
                view,
                chart as? ProChart
            )
        )
        return true
    }
}
