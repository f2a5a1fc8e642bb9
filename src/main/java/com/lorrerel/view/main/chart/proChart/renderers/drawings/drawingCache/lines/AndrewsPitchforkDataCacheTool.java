/*
 * Settings for an Andrews pitchfork drawing that needs exactly three points, with its ray type set
 * to RAY during initBlock.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.lines;

import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.DataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.EDrawing;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.RayType;

public final class AndrewsPitchforkDataCacheTool
        extends DataCacheTool
{
    public AndrewsPitchforkDataCacheTool(EDrawing toolType, int contextId)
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

    @Override
    public void initBlock() {

        // The parent block is set up first and RAY is applied after it, so RAY is the final ray
        // type.
        super.initBlock();
        setRayType(RayType.RAY);
    }
}
