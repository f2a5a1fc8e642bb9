/*
 * Settings for a fillable polygon that accepts from three to 1000 points; fill handling comes from
 * FillableDataCacheTool.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.polygon;

import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.EDrawing;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.FillableDataCacheTool;

public final class PolygonDataCacheTool
        extends FillableDataCacheTool
{
    public PolygonDataCacheTool(EDrawing toolType, int contextId)
    {
        super(toolType, contextId);
    }

    /**
     * 1000 caps the number of vertices; the minimum of 3 is the fewest points that enclose an
     * area.
     */
    @Override
    public int getMaxPointCount() {
        return 1000;
    }

    @Override
    public int getMinPointsCount() {
        return 3;
    }
}
