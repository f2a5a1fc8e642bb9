/*
 * Describes a horizontal line tool anchored by one point. requiredPoints and getPointCount both
 * return one, and the inherited ray type is left at whatever Drawing sets.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.lines;

import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingType;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing;

public final class HorizontalLineDrawing extends Drawing {
    @Override
    public int requiredPoints() {
        return 1;
    }

    @Override
    public DrawingType getToolType() {
        return DrawingType.HORIZONTAL_LINE;
    }

    @Override
    public int getPointCount() {
        return 1;
    }
}
