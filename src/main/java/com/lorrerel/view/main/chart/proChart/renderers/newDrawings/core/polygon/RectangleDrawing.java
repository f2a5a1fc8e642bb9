/*
 * Declares the rectangle shape tool under ShapeDrawing. It reports four required points but a
 * point count of two, so the two values cannot stand in for each other.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.polygon;

import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingType;

public final class RectangleDrawing extends ShapeDrawing {

    @Override
    public int requiredPoints() {
        return 4;
    }

    @Override
    public DrawingType getToolType() {
        return DrawingType.RECTANGLE;
    }

    @Override
    public int getPointCount() {
        return 2;
    }
}
