/*
 * Declares the triangle shape tool. requiredPoints and getPointCount both return three, and the
 * type is TRIANGLE.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.polygon;

import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingType;

public final class TriangleDrawing extends ShapeDrawing {
    @Override
    public int requiredPoints() {
        return 3;
    }

    @Override
    public DrawingType getToolType() {
        return DrawingType.TRIANGLE;
    }

    @Override
    public int getPointCount() {
        return 3;
    }

}
