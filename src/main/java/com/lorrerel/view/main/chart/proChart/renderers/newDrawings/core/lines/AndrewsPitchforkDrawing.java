/*
 * Declares the three-point pitchfork tool. It reports three required points, a fixed point count
 * of three and the ANDREWS_PITCH_FORK type.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.lines;

import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingType;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.RayType;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing;

public final class AndrewsPitchforkDrawing extends Drawing {
    @Override
    public int requiredPoints() {
        return 3;
    }

    @Override
    public DrawingType getToolType() {
        return DrawingType.ANDREWS_PITCH_FORK;
    }

    @Override
    public int getPointCount() {
        return 3;
    }

    /**
     * Each new instance starts with its inherited ray type set to RAY.
     */
    public AndrewsPitchforkDrawing() {
        this.setRayType(RayType.RAY);
    }
}
