/*
 * Declares the two-point Gann grid tool. Unlike the fan and line tools, it extends Drawing
 * directly, so it has no mirrored flag. Its constructor sets the ray type to RAY, and
 * getPointCount returns two.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.gann;

import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingType;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.RayType;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing;

public final class GannGridDrawing extends Drawing {

    @Override
    public int requiredPoints() {
        return 2;
    }

    @Override
    public DrawingType getToolType() {
        return DrawingType.GANN_GRID;
    }

    @Override
    public int getPointCount() {
        return 2;
    }

    public GannGridDrawing() {
        this.setRayType(RayType.RAY);
    }
}
