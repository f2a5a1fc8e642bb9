/*
 * Supplies the colour picker's starting colour from the view's core fill pen; the dialog argument
 * is not read.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView

import com.lorrerel.view.dialogs.DialogHost

internal class FillColorCurrent(
    private val view: ToolView
) : (DialogHost) -> Int {
    override fun invoke(currentColor: DialogHost): Int {
        return view.core.fillPen.color
    }
}
