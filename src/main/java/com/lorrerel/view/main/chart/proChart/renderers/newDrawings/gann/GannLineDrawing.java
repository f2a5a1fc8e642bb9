/*
 * Declares the one-point Gann line tool on MirroredDrawing. Its getPointCount returns one, the
 * same value as the parent's default, and its constructor sets the ray type to RAY.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.gann;

import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingType;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.RayType;

public final class GannLineDrawing extends MirroredDrawing {

    @Override
    public int requiredPoints() {
        return 1;
    }

    @Override
    public DrawingType getToolType() {
        return DrawingType.GANN_LINE;
    }

    @Override
    public int getPointCount() {
        return 1;
    }

    public GannLineDrawing(){
        this.setRayType(RayType.RAY);
    }
}
