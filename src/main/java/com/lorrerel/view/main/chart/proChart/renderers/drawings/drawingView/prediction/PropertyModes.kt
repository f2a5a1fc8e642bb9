package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.prediction

import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.positions.PositionDrawing

// All parameter modes, in declaration order.
internal object PropertyModes : () -> List<PositionDrawing.ParametersMode> by({ PositionDrawing.ParametersMode.values().toList() })
