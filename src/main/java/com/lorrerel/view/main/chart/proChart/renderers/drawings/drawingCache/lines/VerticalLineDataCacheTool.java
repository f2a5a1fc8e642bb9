/*
 * Settings for a vertical line placed by a single point, with selection locked to the X axis in
 * initBlock.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.lines;

import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.DataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.EDrawing;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.AxisLock;

public final class VerticalLineDataCacheTool
        extends DataCacheTool
{
    public VerticalLineDataCacheTool(EDrawing toolType, int contextId)
    {
        super(toolType, contextId);
    }

    @Override
    public int getMaxPointCount()
    {
        return 1;
    }

    @Override
    public int getMinPointsCount()
    {
        return 1;
    }

    @Override
    public void initBlock()
    {
        // super.initBlock comes first; setting the selection mode after it keeps AxisLock.X as the
        // final mode.
        super.initBlock();

        setSelectionMode(AxisLock.X);
    }

}
