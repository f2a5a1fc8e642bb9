/*
 * Settings for a fillable rectangle defined by exactly two points, with fill handling inherited
 * from FillableDataCacheTool.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.polygon;

import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.EDrawing;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.FillableDataCacheTool;

public final class RectangleDataCacheTool
        extends FillableDataCacheTool
{
    public RectangleDataCacheTool(EDrawing toolType, int contextId)
    {
        super(toolType, contextId);
    }

    /**
     * Max and min are equal, which fixes the point count at two.
     */
    @Override
    public int getMaxPointCount() {
        return 2;
    }

    @Override
    public int getMinPointsCount() {
        return 2;
    }
}
