/*
 * Supplies the tool's current line pen color as the picker's starting color. The dialog host
 * argument is not used.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView

import com.lorrerel.view.dialogs.DialogHost

internal class ToolViewInitLineColorBlock2_1_1(
    private val toolView: ToolView
) : (DialogHost) -> Int {
    override fun invoke(host: DialogHost): Int {
        return toolView.pen.color
    }

}
