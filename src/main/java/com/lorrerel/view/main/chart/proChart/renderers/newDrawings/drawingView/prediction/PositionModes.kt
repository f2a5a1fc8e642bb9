/*
 * Supplies every ParametersMode in declaration order, so index i lines up with the title at i from
 * PositionModeTitles.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.prediction

import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.positions.PositionDrawing

internal object PositionModes : () -> List<PositionDrawing.ParametersMode> {
    override fun invoke(): List<PositionDrawing.ParametersMode> {
        return PositionDrawing.ParametersMode.values().toList()
    }
}
