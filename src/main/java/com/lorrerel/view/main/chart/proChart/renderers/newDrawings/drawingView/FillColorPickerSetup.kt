/*
 * Configures a colour picker for fill editing: it starts from the core fill pen's colour and, on
 * selection, writes the new colour back through FillColorSelected.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView

import com.lorrerel.view.dialogs.ColorPickerDialog
import com.lorrerel.view.main.chart.proChart.ProChart

internal class FillColorPickerSetup(
    private val view: ToolView,
    private val proChart: ProChart?
) : (ColorPickerDialog) -> Unit {
    override fun invoke(colorPicker: ColorPickerDialog) {
        colorPicker.initialColor(FillColorCurrent(view))
        colorPicker.setOnColorSelected(FillColorSelected(view, proChart))
    }
}
