package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.prediction

import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.positions.PositionDrawing

// Titles of all parameter modes, in declaration order.
internal object PropertyTitles : () -> List<String> by({ PositionDrawing.ParametersMode.values().map { it.title() } })
