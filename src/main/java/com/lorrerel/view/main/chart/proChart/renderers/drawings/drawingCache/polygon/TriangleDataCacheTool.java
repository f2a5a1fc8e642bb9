/*
 * Settings for a fillable triangle fixed at exactly three points; fill handling comes from
 * FillableDataCacheTool.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.polygon;

import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.EDrawing;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.FillableDataCacheTool;

public final class TriangleDataCacheTool
        extends FillableDataCacheTool
{
    public TriangleDataCacheTool(EDrawing toolType, int contextId)
    {
        super(toolType, contextId);
    }

    @Override
    public int getMaxPointCount() {
        return 3;
    }

    @Override
    public int getMinPointsCount() {
        return 3;
    }

}
