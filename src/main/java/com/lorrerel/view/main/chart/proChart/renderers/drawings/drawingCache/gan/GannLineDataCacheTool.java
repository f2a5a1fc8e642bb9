/*
 * Gann line variant of the Gann base that takes exactly one point; its overrides return the same
 * limits the base already returns.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.gan;

import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.EDrawing;

public final class GannLineDataCacheTool
        extends BaseGannDataCacheTool
{
    public GannLineDataCacheTool(EDrawing toolType, int contextId)
    {
        super(toolType, contextId);
    }

    @Override
    public int getMaxPointCount() {
        return 1;
    }

    @Override
    public int getMinPointsCount() {
        return 1;
    }
}
