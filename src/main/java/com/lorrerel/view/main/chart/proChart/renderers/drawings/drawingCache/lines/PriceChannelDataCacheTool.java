/*
 * Settings for a price channel of exactly three points, whose selection mode is locked to the X
 * axis once initBlock runs.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.lines;

import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.DataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.EDrawing;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.AxisLock;

public final class PriceChannelDataCacheTool
        extends DataCacheTool
{
    public PriceChannelDataCacheTool(EDrawing toolType, int contextId)
    {
        super(toolType, contextId);
    }

    @Override
    public int getMaxPointCount()
    {
        return 3;
    }

    @Override
    public int getMinPointsCount()
    {
        return 3;
    }

    @Override
    public void initBlock()
    {
        // The parent defaults are applied first, so AxisLock.X set here is the mode that remains.
        super.initBlock();
        setSelectionMode(AxisLock.X);
    }

}
