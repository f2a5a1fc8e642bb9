/*
 * Configures a colour picker for line editing: it starts from the core line pen's colour and, on
 * selection, writes the new colour back through LineColorSelected.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView

import com.lorrerel.view.dialogs.ColorPickerDialog
import com.lorrerel.view.main.chart.proChart.ProChart

internal class LineColorPickerSetup(
    private val view: ToolView,
    private val proChart: ProChart?
) : (ColorPickerDialog) -> Unit {
    override fun invoke(colorPicker: ColorPickerDialog) {
        colorPicker.initialColor(LineColorCurrent(view))
        colorPicker.setOnColorSelected(LineColorSelected(view, proChart))
    }
}
