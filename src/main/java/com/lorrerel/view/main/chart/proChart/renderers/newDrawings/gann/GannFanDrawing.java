/*
 * Declares the two-point Gann fan tool on MirroredDrawing, so it carries the serialized mirrored
 * flag. Its constructor sets the inherited ray type to RAY.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.gann;

import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingType;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.RayType;

public final class GannFanDrawing extends MirroredDrawing {

    @Override
    public int requiredPoints() {
        return 2;
    }

    @Override
    public DrawingType getToolType() {
        return DrawingType.GANN_FAN;
    }

    /**
     * Replaces MirroredDrawing's default count of one with two.
     */
    @Override
    public int getPointCount() {
        return 2;
    }

    public GannFanDrawing() {
        this.setRayType(RayType.RAY);
    }
}
