/*
 * Draws a rectangle chart tool from two opposite anchor corners, screen points 0 and 1, and keeps
 * the other two corners, 2 and 3, derived from them. Each draw rebuilds the four-corner list
 * `points` in screen coordinates and writes corners 2 and 3 back into the screen points. Selection
 * drawing, handle drawing and hit testing then read that list, so they see the corners from the
 * last draw. The properties panel edits the stored points, and after one corner changes,
 * updatePoint moves its two neighbours so the shape stays axis-aligned. onFinishCreationTool
 * applies the same corner derivation to the stored points when creation ends.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.polygon;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.utils.canvas.CanvasDrawingKt;
import com.lorrerel.utils.panel.LineDrawing;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.proChart.model.ChartSeriesData;
import com.lorrerel.view.main.chart.proChart.hittest.GeometryUtils;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingPoint;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.PointValues;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingTitle;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.DataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.FillableDataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.ScreenPoint;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.ToolView;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.polygon.RectangleDrawing;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RectangleToolView extends ToolView {

    /**
     * Corners in drawing order (x0,y0), (x0,y1), (x1,y1), (x1,y0), refilled by draw. The field is
     * transient, so Gson skips it and gsonPostProcess supplies a new list after loading.
     */
    private transient List<PointF> points=new ArrayList();

    public final List<PointF> getPoints() {
        return points;
    }

    @Override
    public void draw(Canvas canvas, ChartViewport ww) {
        // The list is cleared first so repeated draws do not pile up corners. For anchors (10,20)
        // and (50,80) it becomes (10,20), (10,80), (50,80), (50,20).
        this.points.clear();
        this.points.add(new PointF((float) getScreenPoints().get(0).get(0), (float) getScreenPoints().get(0).get(1)));
        this.points.add(new PointF((float) getScreenPoints().get(0).get(0), (float) getScreenPoints().get(1).get(1)));
        this.points.add(new PointF((float) getScreenPoints().get(1).get(0), (float) getScreenPoints().get(1).get(1)));
        this.points.add(new PointF((float) getScreenPoints().get(1).get(0), (float) getScreenPoints().get(0).get(1)));

        // Corners 2 and 3 are derived from the two anchor corners
        getScreenPoints().get(2).set(0, getScreenPoints().get(0).get(0));
        // With the anchors above, screen point 2 becomes (10,80) and point 3 becomes (50,20), the
        // second and fourth corners. The screen point list must therefore hold at least four
        // entries.
        getScreenPoints().get(2).set(1, getScreenPoints().get(1).get(1));
        getScreenPoints().get(3).set(0, getScreenPoints().get(1).get(0));
        getScreenPoints().get(3).set(1, getScreenPoints().get(0).get(1));

        // Only a FillableDataCacheTool carries the fill flag. For any other cache the method
        // returns here, after the corners are rebuilt but before the outline and the base class
        // drawing.
        FillableDataCacheTool dataCacheTool=getDataCacheTool() instanceof FillableDataCacheTool ? (FillableDataCacheTool) getDataCacheTool() : null;
        if(dataCacheTool==null){
            return;
        }

        // The fill is painted first so the outline stroked next stays on top of it.
        if(dataCacheTool.getFill()){
            CanvasDrawingKt.drawPolygon(canvas, getFillPen(), this.points, Paint.Style.FILL);
        }
        CanvasDrawingKt.drawPolygon$default(canvas, getPen(), this.points, null, 4, null);
        super.draw(canvas, ww);
    }

    @Override
    public void drawAllPoints(Canvas canvas, ChartViewport ww) {
        // Draws a handle at each corner from the last draw; before any draw the list is empty and
        // nothing is drawn.
        Iterator it = this.points.iterator();
        while (it.hasNext()) {
            PointF pointF = (PointF) it.next();
            drawPoint(canvas, ww, pointF.x, pointF.y);
        }
    }

    @Override
    public void drawSelection(Canvas canvas, ChartViewport ww) {
        // Walks pointLevel edges, joining corner i to i+1 and wrapping the last one back to corner
        // 0; with 4 this gives edges 0-1, 1-2, 2-3 and 3-0. `points` must hold at least pointLevel
        // corners, or get throws.
        int count = getDataCacheTool().getPointLevel();
        for (int i = 0; i < count; i++) {
            int j = i + 1;
            if (j >= getDataCacheTool().getPointLevel()) {
                j = 0;
            }
            drawSelectedLine(canvas, ww, this.points.get(i).x, this.points.get(i).y, this.points.get(j).x, this.points.get(j).y);
        }
        CanvasDrawingKt.drawPolygon$default(canvas, getPen(), this.points, null, 4, null);
        drawAllPoints(canvas, ww);
    }

    @Override
    public List<Object> getProperties() {
        ArrayList<Object> list = new ArrayList<>();

        // The panel stays empty unless the tool has an assigned symbol whose info the repository
        // currently holds.
        SymbolID assignedSymbolId = getDataCacheTool().getAssignedSymbolId();
        if(assignedSymbolId == null){
            return list;
        }

        SymbolInfo symbol = ApiManager.INSTANCE.getSessionManager().getRepositoryManager().getSymbolInfos().get(assignedSymbolId);

        if(symbol == null){
            return list;
        }

        // Rows built: a title with the tool type's name, then one point row per stored point with
        // a center line between consecutive rows but not after the last, then two padding lines.
        list.add(new DrawingTitle(null, getDataCacheTool().getToolType().getName(), 1, null));

        Iterator<ScreenPoint> it = getDataCacheTool().getPoints().getValue().iterator();
        int i = 0;
        while (it.hasNext()) {
            final ScreenPoint screenPoint = it.next();
            int next = i + 1;
            // i counts up from 0 and goes negative only after int overflow, which throws.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // Mask 89: a new id, time and price editable, no rounding. The row edits a copy of the
            // point; the edited values are written back into the stored point.
            list.add(new DrawingPoint(null, new PointValues(screenPoint.getPoint()), symbol, false, false, new Function1<PointValues, Unit>() {
                @Override
                public Unit invoke(PointValues newPoint) {
                    // Writes edited values 0 and 1 into the stored point, then realigns its
                    // neighbouring corners. indexOf finds the point's position; if it is not
                    // found, the -1 index makes updatePoint do nothing.
                    screenPoint.set(0, newPoint.getValue(0));
                    screenPoint.set(1, newPoint.getValue(1));
                    RectangleToolView.this.updatePoint(RectangleToolView.this.getDataCacheTool().getPoints().getValue().indexOf(screenPoint));
                    return Unit.INSTANCE;
                }
            }, false, 89, null));
            if (getDataCacheTool().getPoints().getValue().size() - 1 != i) {
                list.add(new LineDrawing.CenterLine(null, 1, null));
            }
            i = next;
        }

        list.add(new LineDrawing.PaddingLine(null, 1, null));
        list.add(new LineDrawing.PaddingLine(null, 1, null));

        return list;
    }

    @Override
    public void gsonPostProcess() {
        super.gsonPostProcess();
        this.points = new ArrayList();
    }

    @Override
    public boolean isSelectCheck(float x, float y, RectF screenRect) {
        // A point hits when its squared distance to any edge, wrapping from the last corner back
        // to the first, is within getHitTestSize, or when isSelectedArea accepts it. With an empty
        // corner list the loop never runs and the result is false.
        int count = this.points.size();
        int i = 0;
        while (i < count) {
            int j = i + 1;
            if (j >= this.points.size()) {
                j = 0;
            }
            if (GeometryUtils.INSTANCE.squaredDistanceToSegment(CollectionsKt.listOf(Double.valueOf((double) this.points.get(i).x), Double.valueOf((double) this.points.get(i).y)), CollectionsKt.listOf(Double.valueOf((double) this.points.get(j).x), Double.valueOf((double) this.points.get(j).y)), x, y) <= getHitTestSize()) {
                return true;
            }
            if (isSelectedArea(screenRect, x, y)) {
                return true;
            }
            i++;
        }
        return false;
    }

    @Override
    public Drawing createNewToolCore() {
        return importSettings(new RectangleDrawing());
    }

    @Override
    public void onFinishCreationTool(ChartViewport chartViewport, ChartWindowManager chartWindowManager, ChartSeriesData series) {
        // Same derivation as in draw, applied to the stored points instead of the screen points:
        // point 2 takes the x of 0 and the y of 1, and point 3 takes the x of 1 and the y of 0.
        getDataCacheTool().getPoints().get(2).set(0, getDataCacheTool().getPoints().get(0).get(0));
        getDataCacheTool().getPoints().get(2).set(1, getDataCacheTool().getPoints().get(1).get(1));
        getDataCacheTool().getPoints().get(3).set(0, getDataCacheTool().getPoints().get(1).get(0));
        getDataCacheTool().getPoints().get(3).set(1, getDataCacheTool().getPoints().get(0).get(1));
    }

    @Override
    public void updateAdditionalPoints(ChartViewport ww, int pointIndex, ChartSeriesData seriesData) {
        // Dragging one corner only requires its two neighbours to move.
        updatePoint(pointIndex);
    }

    public final void setPoints(List<PointF> list) {
        this.points = list;
    }

    // Moves the two neighbouring corners so the shape stays a rectangle after a corner was dragged
    private final void updatePoint(int pointIndex) {
        Pair<Integer, Integer> pair;
        // An index below 0, or at least the point count, leaves all points unchanged.
        if (pointIndex >= 0 && getDataCacheTool().getPoints().getCount() > pointIndex) {
            ScreenPoint screenPoint = getDataCacheTool().getPoints().get(pointIndex);
            // The pair names the neighbour that shares the dragged point's y, then the one that
            // shares its x. With 0=(x0,y0), 1=(x1,y1), 2=(x0,y1), 3=(x1,y0), dragging 0 to (15,25)
            // sets the y of point 3 to 25 and the x of point 2 to 15.
            switch (pointIndex) {
                case 0:
                    pair = new Pair<>(Integer.valueOf(3), Integer.valueOf(2));
                    break;
                case 1:
                    pair = new Pair<>(Integer.valueOf(2), Integer.valueOf(3));
                    break;
                case 2:
                    pair = new Pair<>(Integer.valueOf(1), Integer.valueOf(0));
                    break;
                case 3:
                    pair = new Pair<>(Integer.valueOf(0), Integer.valueOf(1));
                    break;
                default:
                    // Any index past 3 that is still in range maps both roles to point 0, which
                    // then takes the dragged point's y and x.
                    pair = new Pair<>(Integer.valueOf(0), Integer.valueOf(0));
                    break;
            }
            int intValue = pair.getFirst().intValue();
            int intValue2 = pair.getSecond().intValue();
            ScreenPoint screenPoint2 = getDataCacheTool().getPoints().get(intValue);
            screenPoint2.set(1, screenPoint.get(1));
            getDataCacheTool().getPoints().get(intValue).set(0, screenPoint2.get(0));
            getDataCacheTool().getPoints().get(intValue).set(1, screenPoint2.get(1));
            ScreenPoint screenPoint3 = getDataCacheTool().getPoints().get(intValue2);
            screenPoint3.set(0, screenPoint.get(0));
            getDataCacheTool().getPoints().get(intValue2).set(0, screenPoint3.get(0));
            getDataCacheTool().getPoints().get(intValue2).set(1, screenPoint3.get(1));
        }
    }

    @Override
    public Path selectionArea() {
        // Builds the same four corners as draw, but into a fresh list taken straight from the
        // screen points, so the area does not depend on `points` or on a prior draw.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new PointF((float) getScreenPoints().get(0).get(0), (float) getScreenPoints().get(0).get(1)));
        arrayList.add(new PointF((float) getScreenPoints().get(0).get(0), (float) getScreenPoints().get(1).get(1)));
        arrayList.add(new PointF((float) getScreenPoints().get(1).get(0), (float) getScreenPoints().get(1).get(1)));
        arrayList.add(new PointF((float) getScreenPoints().get(1).get(0), (float) getScreenPoints().get(0).get(1)));
        Path path=new Path();
        CanvasDrawingKt.pathFromPoints(path, arrayList);
        return path;
    }

    /**
     * The cache passed in holds the stored points, pointLevel and fill setting that this view
     * reads.
     */
    public RectangleToolView(DataCacheTool dataCacheTool) {
        super(dataCacheTool);
    }
}
