/*
 * Draws a polygon through all screen points of a drawing, optionally filled, along with its
 * selection outline and hit area. draw rebuilds the cached points list on every call, and
 * drawSelection reuses that list, so the highlight follows the shape from the latest draw. New
 * drawings are TriangleDrawing instances.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.polygon;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.lorrerel.utils.canvas.CanvasDrawingKt;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.DataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.FillableDataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.ToolView;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.polygon.TriangleDrawing;

import java.util.ArrayList;
import java.util.List;

public class PolygonToolView extends ToolView {

    /**
     * Per-draw cache of screen points as PointF objects; it is transient so it is not serialized,
     * and draw refills it each time.
     */
    private transient List<PointF> points = (List) (new ArrayList());

    @Override
    public void draw(Canvas canvas, ChartViewport chartViewport) {
        Object points1;
        PointF pointF;
        // Cleared first so that points from an earlier frame, or from a drawing with more points,
        // do not linger.
        this.points.clear();
        int count = this.getScreenPoints().getCount();

        for (int i = 0; i < count; ++i) {
            points1 = this.points;
            pointF = new PointF((float) ((Number) this.getScreenPoints().get(i).getPoint().get(0)).doubleValue(), (float) ((Number) this.getScreenPoints().get(i).getPoint().get(1)).doubleValue());
            ((List) points1).add(pointF);
        }

        points1 = this.getDataCacheTool();
        FillableDataCacheTool fillableTool;
        // Only a FillableDataCacheTool carries the fill flag; for any other data cache tool, draw
        // stops after rebuilding the points and before painting anything.
        if (points1 instanceof FillableDataCacheTool) {
            fillableTool = (FillableDataCacheTool) points1;
        } else {
            fillableTool = null;
        }

        FillableDataCacheTool tool = fillableTool;
        if (tool == null) {
            return;
        } else {
            if (tool.getFill()) {
                // The fill goes first so the outline drawn next stays visible over it.
                CanvasDrawingKt.drawPolygon(canvas, this.getFillPen(), this.points, Paint.Style.FILL);
            }

            // outline drawn with the default paint style
            CanvasDrawingKt.drawPolygon$default(canvas, this.getPen(), this.points, (Paint.Style) null, 4, (Object) null);
            super.draw(canvas, chartViewport);
        }
    }

    @Override
    public void drawSelection(Canvas canvas, ChartViewport chartViewport) {
        // Both outlines use the points cached by the last draw, so before any draw has run the
        // list is empty.
        CanvasDrawingKt.drawPolygon$default(canvas, this.getPenHighlight(), this.points, (Paint.Style) null, 4, (Object) null);
        CanvasDrawingKt.drawPolygon$default(canvas, this.getPenHalo(), this.points, (Paint.Style) null, 4, (Object) null);
        this.drawAllPoints(canvas, chartViewport);
    }

    @Override
    public boolean isSelectCheck(float x, float y, RectF screenRect) {
        int count = this.getScreenPoints().getCount();

        for (int i = 0; i < count; ++i) {
            if (this.isSelectedArea(screenRect, x, y)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public Drawing createNewToolCore() {
        return this.importSettings((Drawing) new TriangleDrawing());
    }

    public final List<PointF> getPoints() {
        return this.points;
    }

    public final void setPoints(List<PointF> points) {
        this.points = points;
    }

    @Override
    public void gsonPostProcess() {
        super.gsonPostProcess();
        // Gson skips transient fields, and an object it creates without running this constructor
        // would hold null here, so a new empty list is set.
        this.points = (List) (new ArrayList());
    }

    @Override
    public Path selectionArea() {
        // Built from the screen points directly rather than from the cached list, so it works even
        // before draw has run.
        ArrayList list = new ArrayList();
        int count = this.getScreenPoints().getCount();

        for (int i = 0; i < count; ++i) {
            ArrayList pointList = list;
            PointF point = new PointF((float) ((Number) this.getScreenPoints().get(i).getPoint().get(0)).doubleValue(), (float) ((Number) this.getScreenPoints().get(i).getPoint().get(1)).doubleValue());
            pointList.add(point);
        }

        Path path = new Path();
        // pathFromPoints adds the points to the empty Path, and a fresh Path is returned on each
        // call.
        CanvasDrawingKt.pathFromPoints(path, list);
        return path;
    }

    public PolygonToolView(DataCacheTool dataCacheTool) {
        super(dataCacheTool);
    }
}
