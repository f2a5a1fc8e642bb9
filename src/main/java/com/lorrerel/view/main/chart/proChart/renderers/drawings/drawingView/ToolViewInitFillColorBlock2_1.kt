/*
 * Configures a color picker so that it starts from the tool's fill color. On selection, it writes
 * the chosen color back to the fill and reloads the chart history.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView

import com.lorrerel.view.dialogs.ColorPickerDialog
import com.lorrerel.view.main.chart.proChart.ProChart

internal class ToolViewInitFillColorBlock2_1(
    private val toolView: ToolView,
    private val proChart: ProChart?
): (ColorPickerDialog) -> Unit {

    override fun invoke(picker: ColorPickerDialog) {
        picker.initialColor(ToolViewInitFillColorBlock2_1_1(toolView))
        picker.setOnColorSelected(ToolViewInitFillColorBlock2_1_2(toolView, proChart))
    }
}
