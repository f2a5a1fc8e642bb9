/*
 * Gann grid settings that extend the general cache directly, not the Gann base, so they have no
 * mirrored flag. The grid takes exactly two points and sets RAY in initBlock instead of the
 * constructor.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.gan;

import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.DataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.EDrawing;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.RayType;

public final class GannGridDataCacheTool
        extends DataCacheTool
{
    public GannGridDataCacheTool(EDrawing toolType, int contextId)
    {
        super(toolType, contextId);
    }

    @Override
    public int getMaxPointCount() {
        return 2;
    }

    @Override
    public int getMinPointsCount() {
        return 2;
    }

    @Override
    public void initBlock() {

        // The parent setup runs first, so the ray type ends as RAY whatever the parent's initBlock
        // sets.
        super.initBlock();
        setRayType(RayType.RAY);
    }
}
