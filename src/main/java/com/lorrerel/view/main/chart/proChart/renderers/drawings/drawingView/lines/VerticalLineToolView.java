/*
 * Renders and hit-tests a vertical line at the x of screen point 0, spanning the plot from top to
 * bottom. Only point 0 is read, and its y matters only to the finiteness check.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.lines;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import kotlin.collections.CollectionsKt;

import com.lorrerel.utils.canvas.CanvasDrawingKt;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.proChart.hittest.GeometryUtils;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.DataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.ToolView;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.lines.VerticalLineDrawing;

import java.util.List;

public final class VerticalLineToolView extends ToolView {
    @Override
    public void draw(Canvas canvas, ChartViewport chartViewport) {
        // When checkFiniteMagnitude returns true for point 0's x and y, the method returns before
        // drawing the line or calling super.draw.
        if (this.checkFiniteMagnitude((float) ((Number) this.getScreenPoints().get(0).getPoint().get(0)).doubleValue(), (float) ((Number) this.getScreenPoints().get(0).getPoint().get(1)).doubleValue())) {
            return;
        }
        // the line always spans the whole plot height
        CanvasDrawingKt.drawLinePath(canvas, new Path(), this.getPen().getPaint(), (float) ((Number) this.getScreenPoints().get(0).getPoint().get(0)).doubleValue(), chartViewport.getPlotRect().top, (float) ((Number) this.getScreenPoints().get(0).getPoint().get(0)).doubleValue(), chartViewport.getPlotRect().bottom);
        // Runs after the line, so whatever the base draws lands on top of it.
        super.draw(canvas, chartViewport);
    }

    @Override
    public void drawSelectedLine(Canvas canvas, ChartViewport chartViewport, float startX, float startY, float endX, float endY) {
        // The incoming startY and endY are replaced with the plot's top and bottom, while the x
        // values pass through unchanged.
        super.drawSelectedLine(canvas, chartViewport, startX, chartViewport.getPlotRect().top, endX, chartViewport.getPlotRect().bottom);
    }

    @Override
    public boolean isSelectCheck(float x, float y, RectF screenRect) {
        // The segment runs from (x0, 0) to (x0, screenRect height); for example, x0 = 100 and a
        // tap at (104, 50) give a squared distance of 16.
        double squaredDistance = GeometryUtils.INSTANCE.squaredDistanceToLine(CollectionsKt.mutableListOf(new Double[]{(double) this.getScreenPoints().get(0).getPoint().get(0), 0.0}), CollectionsKt.mutableListOf(new Double[]{(double) this.getScreenPoints().get(0).getPoint().get(0), (double) screenRect.height()}), x, y);
        // The squared distance is compared directly with getHitTestSize, so with a size of 20 the
        // tap above, at 16, selects the line.
        return squaredDistance <= (double) this.getHitTestSize();
    }

    @Override
    public Drawing createNewToolCore() {
        return this.importSettings((Drawing) new VerticalLineDrawing());
    }

    public VerticalLineToolView(DataCacheTool dataCacheTool) {
        super(dataCacheTool);
    }
}
