/*
 * Draws a polygon through all screen points, filled with the fill pen and then stroked with the
 * main pen. When selected, it is restroked with the highlight and halo pens before the handles are
 * drawn. draw rebuilds the cached points list on each call, and drawSelection reuses that list, so
 * it shows the geometry of the last draw. Hit testing checks every edge, including the closing
 * one, and the selection area.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.polygon;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.lorrerel.utils.canvas.CanvasDrawingKt;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.proChart.hittest.GeometryUtils;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.ToolView;

import java.util.ArrayList;
import java.util.List;

public final class PolygonToolView extends ToolView {
    /**
     * Screen-space copy of the vertices, rebuilt at the start of every draw and read by
     * drawSelection.
     */
    private List<PointF> points = new ArrayList();

    public PolygonToolView(Drawing core) {
        super(core);
    }

    @Override
    public void draw(Canvas canvas, ChartViewport chartViewport) {
        getPoints().clear();
        int count = getScreenPoints().size();
        for (int i = 0; i < count; i++) {
            getPoints().add(new PointF((float)getScreenPoints().get(i).getValue(0), (float)getScreenPoints().get(i).getValue(1)));
        }
        CanvasDrawingKt.drawPolygon(canvas, getFillPen(), getPoints(), Paint.Style.FILL);
        CanvasDrawingKt.drawPolygon$default(canvas, getPen(), getPoints(), null, 4, null);
        super.draw(canvas, chartViewport);
    }

    @Override
    public void drawSelection(Canvas canvas, ChartViewport chartViewport) {
        CanvasDrawingKt.drawPolygon$default(canvas, getPenHighlight(), getPoints(), null, 4, null);
        CanvasDrawingKt.drawPolygon$default(canvas, getPenHalo(), getPoints(), null, 4, null);
        drawAllPoints(canvas, chartViewport);
    }

    public final List<PointF> getPoints() {
        return this.points;
    }

    @Override
    public boolean isSelectCheck(float x, float y, RectF screenRect) {
        int correspondingLength = getScreenPoints().size();
        for (int i = 0; i < correspondingLength; i++) {
            // For the last vertex the modulo wraps to 0, so the edge from the last vertex back to
            // the first is tested too.
            int next = (i + 1) % getScreenPoints().size();
            // Any edge within getHitTestSize() of the touch, or a hit on the area, selects the
            // tool; with no screen points the loop never runs, the result is false and
            // isSelectedArea is not consulted.
            if (GeometryUtils.INSTANCE.squaredDistanceToLine(getScreenPoints().get(i).getValues(), getScreenPoints().get(next).getValues(), x, y) <= getHitTestSize() || isSelectedArea(screenRect, x, y)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Path selectionArea() {
        // Built from the screen points directly rather than the cached list, so the area does not
        // depend on a prior draw.
        final List points = new ArrayList();
        int count = getScreenPoints().size();
        for (int i = 0; i < count; i++) {
            points.add(new PointF((float)getScreenPoints().get(i).getValue(0), (float)getScreenPoints().get(i).getValue(1)));
        }
        Path path = new Path();
        CanvasDrawingKt.pathFromPoints(path, points);
        return path;
    }

    public final void setPoints(List<PointF> points) {
        this.points = points;
    }
}
