/*
 * Supplies the display title of every ParametersMode, in enum declaration order, as a no-argument
 * function.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.prediction

import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.positions.PositionDrawing

internal object PositionModeTitles : () -> List<String> {
    override fun invoke(): List<String> {
        return PositionDrawing.ParametersMode.values().map { it.title() }
    }
}
