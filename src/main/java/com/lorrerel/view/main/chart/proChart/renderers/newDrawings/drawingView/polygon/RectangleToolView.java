/*
 * Draws an axis-aligned rectangle defined by two opposite corners, points 0 and 1, with points 2
 * and 3 holding the derived corners (x0, y1) and (x1, y0). onFinishCreationTool sets those derived
 * corners on the core points. draw sets them on the screen points and caches the four corners in
 * perimeter order for filling, stroking, selection and hit testing. When a corner is dragged
 * through updateAdditionalPoints or edited in the properties panel, updatePoint moves its two
 * neighbours so the shape stays rectangular. getProperties builds the panel rows: a title, one
 * editable row per point with separators, then padding.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.polygon;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.utils.canvas.CanvasDrawingKt;
import com.lorrerel.utils.panel.LineDrawing;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.proChart.hittest.GeometryUtils;
import com.lorrerel.view.main.chart.proChart.model.ChartSeriesData;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.ToolView;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingPoint;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingTitle;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.PointValues;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class RectangleToolView extends ToolView {
    /**
     * Screen-space corners in the order 0, (x0, y1), 1, (x1, y0), rebuilt by draw and read by
     * drawSelection, drawAllPoints and isSelectCheck, so those show the geometry of the last draw.
     */
    private List<PointF> points = new ArrayList();

    public RectangleToolView(Drawing core) {
        super(core);
    }

    // Moves the two neighbouring corners so that the four points stay a rectangle
    private final void updatePoint(int pointIndex) {
        int correspondingLength;
        // Negative or out-of-range indices leave every point unchanged.
        if ((pointIndex >= 0) && (getCore().getPoints().size() > pointIndex)) {
        } else {
            return;
        }
        final PointValues point = getCore().getPoints().get(pointIndex);
        Pair pair;
        // The first of each pair is the corner that must share the moved point's y, the second the
        // one that must share its x. Example: with 0 at (10, 50) and 1 at (30, 20), corners 2 and
        // 3 are (10, 20) and (30, 50); moving 0 to (12, 55) sets 3 to (30, 55) and 2 to (12, 20).
        switch (pointIndex) {
            case 0:
                pair = new Pair(3, 2);
                break;
            case 1:
                pair = new Pair(2, 3);
                break;
            case 2:
                pair = new Pair(1, 0);
                break;
            case 3:
                pair = new Pair(0, 1);
                break;
            // An index above 3 maps both neighbours to point 0, which then takes both coordinates
            // of the moved point.
            default:
                pair = new Pair(0, 0);
                break;
        }
        final int intValue = ((Number)pair.getFirst()).intValue();
        correspondingLength = ((Number)pair.getSecond()).intValue();
        final PointValues point2 = getCore().getPoints().get(intValue);
        // Only y is copied to the first neighbour; its x stays.
        point2.setValue(1, point.getValue(1));
        getCore().getPoints().get(intValue).setValue(0, point2.getValue(0));
        getCore().getPoints().get(intValue).setValue(1, point2.getValue(1));
        final PointValues point3 = getCore().getPoints().get(correspondingLength);
        // Only x is copied to the second neighbour; its y stays.
        point3.setValue(0, point.getValue(0));
        getCore().getPoints().get(correspondingLength).setValue(0, point3.getValue(0));
        getCore().getPoints().get(correspondingLength).setValue(1, point3.getValue(1));
    }

    @Override
    public void draw(Canvas canvas, ChartViewport chartViewport) {
        getPoints().clear();
        // Example: screen points 0 at (10, 50) and 1 at (30, 20) give cached corners (10, 50),
        // (10, 20), (30, 20), (30, 50), a perimeter order in which consecutive entries, and the
        // last with the first, form the edges.
        getPoints().add(new PointF((float)getScreenPoints().get(0).getValue(0), (float)getScreenPoints().get(0).getValue(1)));
        getPoints().add(new PointF((float)getScreenPoints().get(0).getValue(0), (float)getScreenPoints().get(1).getValue(1)));
        getPoints().add(new PointF((float)getScreenPoints().get(1).getValue(0), (float)getScreenPoints().get(1).getValue(1)));
        getPoints().add(new PointF((float)getScreenPoints().get(1).getValue(0), (float)getScreenPoints().get(0).getValue(1)));
        // Screen points 2 and 3 are overwritten with the derived corners, so anything reading
        // getScreenPoints sees them in line with 0 and 1; this needs at least four screen points.
        getScreenPoints().get(2).setValue(0, getScreenPoints().get(0).getValue(0));
        getScreenPoints().get(2).setValue(1, getScreenPoints().get(1).getValue(1));
        getScreenPoints().get(3).setValue(0, getScreenPoints().get(1).getValue(0));
        getScreenPoints().get(3).setValue(1, getScreenPoints().get(0).getValue(1));
        CanvasDrawingKt.drawPolygon(canvas, getFillPen(), getPoints(), Paint.Style.FILL);
        CanvasDrawingKt.drawPolygon$default(canvas, getPen(), getPoints(), null, 4, null);
        super.draw(canvas, chartViewport);
    }

    @Override
    public void drawAllPoints(Canvas canvas, ChartViewport chartViewport) {
        // Handles go at the four cached corners, including the derived ones.
        Iterator < PointF > iterator = getPoints().iterator();
        while (iterator.hasNext()) {
            PointF pointF = iterator.next();
            drawPoint(canvas, chartViewport, pointF.x, pointF.y);
        }
    }

    @Override
    public void drawSelection(Canvas canvas, ChartViewport chartViewport) {
        // Edges use the cached corners, with i + 1 wrapping to 0 at the end to close the outline;
        // the cached list must have at least getPointCount() entries.
        int correspondingLength = getCore().getPointCount();
        int next;
        for (int i = 0; i < correspondingLength; i = next) {
            next = i + 1;
            int other = next % getCore().getPointCount();
            drawSelectedLine(canvas, chartViewport, getPoints().get(i).x, getPoints().get(i).y, getPoints().get(other).x, getPoints().get(other).y);
        }
        CanvasDrawingKt.drawPolygon$default(canvas, getPen(), getPoints(), null, 4, null);
        drawAllPoints(canvas, chartViewport);
    }

    public final List<PointF> getPoints() {
        return this.points;
    }

    @Override
    public List<Identifiable> getProperties() {
        // Without symbol info for the drawing's symbol, no rows are shown.
        final SymbolInfo symbolInfo = ApiManager.INSTANCE.getSessionManager().getRepositoryManager().getSymbolInfos().get(getCore().getSymbolId());
        if (symbolInfo == null) {
            return new ArrayList();
        } else {
            final List list = new ArrayList();
            list.add(new DrawingTitle(null, getCore().getToolType().name(), 1, null));
            int index = 0;
            // Rows run title, then point 0, separator, point 1, and so on, with no separator after
            // the last point, then two padding lines.
            for (Object item : getCore().getPoints().getPoints()) {
                final PointValues pointValues = (PointValues)item;
                // index changes every iteration, so each callback gets its own copy through the
                // constructor.
                final class PointChangedCallback extends Lambda implements Function1 {
                    final int pointIndex;

                    PointChangedCallback(int pointIndex) {
                        super(1);
                        this.pointIndex = pointIndex;
                    }

                    @Override
                    public Object invoke(final Object point) {
                        invoke((PointValues)point);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Copies the edited x and y into the core point, then moves the neighbouring
                     * corners so the rectangle holds.
                     */
                    public final void invoke(final PointValues point) {
                        getCore().getPoints().get(pointIndex).setValue(0, point.getValue(0));
                        getCore().getPoints().get(pointIndex).setValue(1, point.getValue(1));
                        updatePoint(pointIndex);
                    }
                }
                list.add(new DrawingPoint(null, pointValues, symbolInfo, false, false, new PointChangedCallback(index), false, 89, null));
                if (getCore().getPoints().getPoints().size() - 1 != index) {
                    list.add(new LineDrawing.CenterLine(null, 1, null));
                }
                index++;
            }
            list.add(new LineDrawing.PaddingLine(null, 1, null));
            list.add(new LineDrawing.PaddingLine(null, 1, null));
            return list;
        }
    }

    @Override
    public boolean isSelectCheck(float x, float y, RectF screenRect) {
        // Uses the cached corners from the last draw; with none cached the result is false.
        int correspondingLength = points.size();
        int next;
        for (int i = 0; i < correspondingLength; i = next) {
            next = i + 1;
            int other = next % points.size();
            // Distance is measured to each bounded edge segment; any edge within getHitTestSize()
            // or an area hit selects the tool.
            if (GeometryUtils.INSTANCE.squaredDistanceToSegment(CollectionsKt.mutableListOf(new Double[]{(double)points.get(i).x, (double)points.get(i).y}), CollectionsKt.mutableListOf(new Double[]{(double)points.get(other).x, (double)points.get(other).y}), x, y) <= getHitTestSize() || isSelectedArea(screenRect, x, y)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onFinishCreationTool(ChartViewport chartViewport, ChartWindowManager chartWindowManager, ChartSeriesData chartSeriesData) {
        // Sets the derived corners on the core points from corners 0 and 1 once creation ends,
        // using the same formulas as draw.
        getCore().getPoints().get(2).setValue(0, getCore().getPoints().get(0).getValue(0));
        getCore().getPoints().get(2).setValue(1, getCore().getPoints().get(1).getValue(1));
        getCore().getPoints().get(3).setValue(0, getCore().getPoints().get(1).getValue(0));
        getCore().getPoints().get(3).setValue(1, getCore().getPoints().get(0).getValue(1));
    }

    @Override
    public Path selectionArea() {
        // Rebuilt from screen points 0 and 1 rather than the cached list, so the area is correct
        // even before any draw.
        final List points = new ArrayList();
        points.add(new PointF((float)getScreenPoints().get(0).getValue(0), (float)getScreenPoints().get(0).getValue(1)));
        points.add(new PointF((float)getScreenPoints().get(0).getValue(0), (float)getScreenPoints().get(1).getValue(1)));
        points.add(new PointF((float)getScreenPoints().get(1).getValue(0), (float)getScreenPoints().get(1).getValue(1)));
        points.add(new PointF((float)getScreenPoints().get(1).getValue(0), (float)getScreenPoints().get(0).getValue(1)));
        Path path = new Path();
        CanvasDrawingKt.pathFromPoints(path, points);
        return path;
    }

    public final void setPoints(List<PointF> points) {
        this.points = points;
    }

    @Override
    public void updateAdditionalPoints(ChartViewport chartViewport, int pointIndex, ChartSeriesData chartSeriesData) {
        // Any index is passed through; updatePoint ignores out-of-range ones.
        updatePoint(pointIndex);
    }
}
