/*
 * Describes a vertical line tool anchored by one point. requiredPoints and getPointCount both
 * return one, and getToolType reports VERTICAL_LINE.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.lines;

import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingType;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing;

public final class VerticalLineDrawing extends Drawing {

    @Override
    public int requiredPoints() {
        return 1;
    }

    @Override
    public DrawingType getToolType() {
        return DrawingType.VERTICAL_LINE;
    }

    @Override
    public int getPointCount() {
        return 1;
    }
}
