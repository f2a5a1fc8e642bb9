/*
 * Declares the short position tool, with four required points and the SHORT_POSITION type. Its
 * point count and all its settings come from PositionDrawing.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.positions;

import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingType;

public final class ShortPositionDrawing extends PositionDrawing {

    @Override
    public int requiredPoints() {
        return 4;
    }

    @Override
    public DrawingType getToolType() {
        return DrawingType.SHORT_POSITION;
    }
}
