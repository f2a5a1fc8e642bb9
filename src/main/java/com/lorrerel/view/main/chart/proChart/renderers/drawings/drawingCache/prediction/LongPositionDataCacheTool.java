/*
 * Long-position settings; every value and the one-point limits come unchanged from
 * BasePositionDataCacheTool.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.prediction;

import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.EDrawing;

public final class LongPositionDataCacheTool
        extends BasePositionDataCacheTool
{
    public LongPositionDataCacheTool(EDrawing toolType, int contextId)
    {
        super(toolType, contextId);
    }

}
