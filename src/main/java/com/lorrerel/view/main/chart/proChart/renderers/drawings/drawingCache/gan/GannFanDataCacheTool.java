/*
 * Gann fan variant of the Gann base that needs exactly two points; it keeps the base's RAY setting
 * and mirrored flag.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.gan;

import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.EDrawing;

public final class GannFanDataCacheTool
        extends BaseGannDataCacheTool
{
    public GannFanDataCacheTool(EDrawing toolType, int contextId)
    {
        super(toolType, contextId);
    }

    /**
     * Max and min are equal, so the drawing always takes two points.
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
