/*
 * Settings for a horizontal line anchored by a single point; the class only fixes the point limits
 * and adds nothing else to the parent cache.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.lines;

import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.DataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.EDrawing;

public final class HorizontalLineDataCacheTool extends DataCacheTool {
    public HorizontalLineDataCacheTool(EDrawing toolType, int contextId) {
        super(toolType, contextId);
    }

    /**
     * A max and min of 1 mean one point both starts and finishes the line.
     */
    @Override
    public int getMaxPointCount() {
        return 1;
    }

    @Override
    public int getMinPointsCount() {
        return 1;
    }
}
