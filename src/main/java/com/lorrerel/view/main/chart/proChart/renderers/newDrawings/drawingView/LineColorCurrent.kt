/*
 * Supplies the colour picker's starting colour from the core line pen; the dialog isn't read.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView

import com.lorrerel.view.dialogs.DialogHost

internal class LineColorCurrent(private val view: ToolView) : (DialogHost) -> Int {
    override fun invoke(dialog: DialogHost): Int = view.core.linePen.color
}
