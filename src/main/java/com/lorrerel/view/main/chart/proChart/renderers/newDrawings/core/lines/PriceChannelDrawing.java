/*
 * Declares the price channel tool. It needs three points, reports a fixed point count of three and
 * does not change the inherited ray type.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.lines;

import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingType;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing;

public final class PriceChannelDrawing extends Drawing {

    @Override
    public int requiredPoints() {
        return 3;
    }

    @Override
    public DrawingType getToolType() {
        return DrawingType.PRICE_CHANNEL;
    }

    @Override
    public int getPointCount() {
        return 3;
    }
}
