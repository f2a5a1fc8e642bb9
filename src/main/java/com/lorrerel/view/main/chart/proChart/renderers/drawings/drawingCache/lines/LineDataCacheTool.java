/*
 * Settings for a straight line that needs at least two points, plus a showAngle flag.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.lines;

import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.DataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.EDrawing;

public final class LineDataCacheTool
        extends DataCacheTool
{
    public LineDataCacheTool(EDrawing toolType, int contextId)
    {
        super(toolType, contextId);
    }

    /**
     * Only the minimum is overridden here; the maximum is inherited from the parent.
     */
    @Override
    public int getMinPointsCount() {
        return 2;
    }

    /**
     * Starts true and has no setter in this final class, so it stays true for every instance.
     */
    private boolean showAngle = true;

    public final boolean getShowAngle() {
        return showAngle;
    }

}
