/*
 * Holds the shared settings for Gann drawings that are placed by one point. The constructor sets
 * the ray type to RAY, and the class keeps a mirrored flag that subclasses inherit. Subclasses can
 * override the point counts.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.gan;

import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.DataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.EDrawing;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.RayType;

public class BaseGannDataCacheTool extends DataCacheTool {

    /**
     * Stays false until setMirrored is called; nothing here reads it except the getter.
     */
    private boolean mirrored;

    public BaseGannDataCacheTool(EDrawing toolType, int contextId) {
        super(toolType, contextId);

        // Runs after super, inside the constructor; because initialize is final, a subclass cannot
        // replace it during construction.
        initialize();
    }

    public final void initialize() {

        setRayType(RayType.RAY);
    }

    @Override
    public int getMaxPointCount() {
        return 1;
    }

    @Override
    public int getMinPointsCount() {
        return 1;
    }

    public final boolean getMirrored() {
        return mirrored;
    }

    public final void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

}
