/*
 * Draws a vertical line at the x of the first screen point, spanning the plot rect from top to
 * bottom. Its selection highlight and hit test use that same full-height line. draw returns before
 * drawing anything, including super.draw, when checkFiniteMagnitude is true for the first point.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.lines;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import kotlin.collections.CollectionsKt;

import com.lorrerel.utils.canvas.CanvasDrawingKt;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.proChart.hittest.GeometryUtils;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.ToolView;

public final class VerticalLineToolView extends ToolView {
    public VerticalLineToolView(Drawing core) {
        super(core);
    }

    @Override
    public void draw(Canvas canvas, ChartViewport chartViewport) {
        if (checkFiniteMagnitude((float)getScreenPoints().get(0).getValue(0), (float)getScreenPoints().get(0).getValue(1))) {
            return;
        }
        CanvasDrawingKt.drawLinePath(canvas, new Path(), getPen().getPaint(), (float)getScreenPoints().get(0).getValue(0), chartViewport.getPlotRect().top, (float)getScreenPoints().get(0).getValue(0), chartViewport.getPlotRect().bottom);
        super.draw(canvas, chartViewport);
    }

    @Override
    public void drawSelectedLine(Canvas canvas, ChartViewport chartViewport, float lineX, float lineY, float lineReX, float lineReY) {
        // Incoming y values are ignored and replaced by the plot rect's top and bottom, so the
        // highlight matches the drawn line.
        super.drawSelectedLine(canvas, chartViewport, lineX, chartViewport.getPlotRect().top, lineReX, chartViewport.getPlotRect().bottom);
    }

    @Override
    public boolean isSelectCheck(float x, float y, RectF screenRect) {
        // The test line runs from y 0 to the screen rect's height at the point's x; the returned
        // squared distance is compared directly with getHitTestSize().
        return GeometryUtils.INSTANCE.squaredDistanceToLine(CollectionsKt.mutableListOf(new Double[]{Double.valueOf(getScreenPoints().get(0).getValue(0)), Double.valueOf(0.0d)}), CollectionsKt.mutableListOf(new Double[]{Double.valueOf(getScreenPoints().get(0).getValue(0)), Double.valueOf(screenRect.height())}), x, y) <= getHitTestSize();
    }
}
