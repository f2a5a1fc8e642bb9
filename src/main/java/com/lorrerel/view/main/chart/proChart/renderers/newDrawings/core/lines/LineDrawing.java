/*
 * Defines the two-point line tool, which reports the LINE type and needs two points.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.lines;

import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingType;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing;

public final class LineDrawing extends Drawing {

    @Override
    public int requiredPoints() {
        return 2;
    }

    @Override
    public DrawingType getToolType() {
        return DrawingType.LINE;
    }

    /**
     * Unlike its sibling tools, this count is read live from the inherited point list, so it is 1
     * while only the first point exists and 0 while the list is empty.
     */
    @Override
    public int getPointCount() {
        return getPoints().size();
    }
}
