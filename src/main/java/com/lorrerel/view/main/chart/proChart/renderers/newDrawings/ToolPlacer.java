/*
 * Turns a series of chart touches into a Drawing and hands it to a chart window's renderer once
 * enough touches arrive. setDrawingType builds the drawing through toolBuilder; until it or
 * createDrawing runs, touches only pile up in clickPoints. Each onTouch finds the window under the
 * point and lets placePoints convert the touch to a bar index and price, written into the drawing
 * from that touch's index onward. It then records the touch and attaches that window. When the
 * touch count equals the drawing's getPointCount, commitDrawing passes the drawing to the attached
 * window's DrawingToolsRenderer and, if one took it, clears all state; a fresh drawing follows
 * only when the caller marks the touch finished.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings;

import android.graphics.PointF;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.proChart.ProChart;
import com.lorrerel.view.main.chart.proChart.hittest.CoordinateMapper;
import com.lorrerel.view.main.chart.proChart.model.ScaleMode;
import com.lorrerel.view.main.chart.proChart.renderers.DrawingToolsRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.ToolView;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for touches on the chart and
 * assembles a drawing from them.
 */
public final class ToolPlacer implements DrawingController {

    /**
     * Builds a new drawing for a tool type; setDrawingType and createDrawing both call it.
     */
    private final Function1<DrawingType, Drawing> toolBuilder;

    /**
     * Defaults to LINE, but no drawing exists until setDrawingType or createDrawing runs.
     */
    private DrawingType toolType;
    /**
     * Touches recorded so far; its size is the index of the point that the next touch places.
     */
    private List<PointF> clickPoints;
    private Drawing currentDrawing;
    /**
     * Window of the last touch that landed in one; commitDrawing sends the drawing to this
     * window's renderer.
     */
    private ChartViewport window;
    private ProChart chart;

    public ToolPlacer(
            ProChart chart,
            Function1<? super DrawingType, ? extends Drawing> toolBuilder
    ) {
        Intrinsics.checkNotNullParameter(chart, "chart");
        Intrinsics.checkNotNullParameter(toolBuilder, "toolBuilder");
        this.chart = chart;
        this.toolBuilder = (Function1<DrawingType, Drawing>) toolBuilder;
        this.clickPoints = (List) new ArrayList<PointF>();
        this.toolType = DrawingType.LINE;
    }

    /**
     * Moves every point from the given one up to the last visible point
     * of the current drawing to the touched position.
     */
    private final void placePoints(ToolView toolView, ChartViewport chartViewport, PointF pointF, int selectedPoint) {
        PointValues pl;
        // Without a mapper the touch places nothing, though onTouch still records it.
        CoordinateMapper cursorInfo = chartViewport.getCursorInfo();
        if (cursorInfo == null) {
            return;
        }
        // Runs before the visible count is read, so a point appended here is included in the loop
        // below.
        advanceStep(selectedPoint);
        // Only the main window follows the series scale mode; other windows treat the y value as
        // an absolute price.
        ScaleMode scaleMode = Intrinsics.areEqual(chartViewport, this.chart.getMainWindow()) ? this.chart.getCashItemSeriesSettings().getScaleMode() : ScaleMode.ABSOLUTE;
        Drawing currentDrawing = getSettings();
        int n2 = currentDrawing != null ? currentDrawing.getVisiblePointCount() : 0;
        // A touch beyond the visible points places nothing, e.g. a fourth touch when two points
        // are visible.
        if (selectedPoint > n2) {
            return;
        }
        Drawing currentDrawing3 = getSettings();
        int pointCount = currentDrawing3 != null ? currentDrawing3.getVisiblePointCount() : 0;
        // Every later visible point also moves to this touch, so points not yet touched sit on the
        // latest one. With getPointCount 2 and one point at creation, touch 0 writes point 0;
        // touch 1 appends point 1 in advanceStep and then writes it.
        for (int i = selectedPoint; i < pointCount; ++i) {
            PointSeries pointSeries;
            Drawing currentDrawing1 = getSettings();
            if (currentDrawing1 != null && (pointSeries = currentDrawing1.getPointList()) != null) {
                // getPointList is a deep copy, so the edited point has to be stored back through
                // setPoint below.
                pl = pointSeries.getPoint(i);
            } else {
                pl = null;
            }
            final float x2 = pointF.x;
            double aDouble = cursorInfo.yToPrice(pointF.y);
            switch (scaleMode) {
                case RELATIVE: {
                    // inverse turns the scaled axis value back into a price before it is stored.
                    aDouble = this.chart.getCashItemSeriesSettings().getPercentScale().inverse(aDouble);
                    break;
                }
                case LOG: {
                    aDouble = this.chart.getCashItemSeriesSettings().getLogScale().inverse(aDouble);
                    break;
                }
                default: {
                    break;
                }
            }
            if (pl != null) {
                // Value 0 gets the bar index under x and value 1 the price under y.
                pl.setValue(0, cursorInfo.xToIndex(x2));
            }
            if (pl != null) {
                pl.setValue(1, aDouble);
            }
            if (pl != null) {
                Drawing currentDrawing5 = getSettings();
                if (currentDrawing5 != null) {
                    PointSeries points2 = currentDrawing5.getPoints();
                    if (points2 != null) {
                        points2.setPoint(i, pl);
                    }
                }
            }
            if (toolView != null) {
                // Reports how many touches have been placed, a value that is the same on each pass
                // of this loop.
                toolView.setPlacedPoints(selectedPoint + 1);
            }
        }
    }

    private final boolean isComplete() {
        // Compares touches with the full getPointCount, not the visible count; with no drawing the
        // target is 0, which never matches once onTouch has added a touch.
        final int n = this.clickPoints.size();
        final Drawing currentDrawing = this.getSettings();
        int n2 = 0;
        if (currentDrawing != null) {
            n2 = currentDrawing.getPointCount();
        }
        return n == n2;
    }

    private final void reset() {
        this.clickPoints.clear();
        // Detaches the window and drops the drawing, so later touches only accumulate until a new
        // drawing is built.
        this.attach(null);
        this.setCurrentDrawing(null);
    }

    private final boolean finish() {
        this.commitDrawing();
        return true;
    }

    private final void commitDrawing() {
        final Drawing currentDrawing = this.getSettings();
        Unit added = null;
        if (currentDrawing != null) {
            final ChartViewport chart = this.getChart();
            if (chart != null) {
                final DrawingToolsRenderer seriesRenderer = chart.getSeriesRenderer();
                if (seriesRenderer != null) {
                    seriesRenderer.addTool(currentDrawing, true);
                    added = Unit.INSTANCE;
                }
            }
        }
        // With no attached window or no renderer nothing is reset, so the drawing and the recorded
        // touches remain.
        if (added == null) {
            return;
        }
        this.reset();
    }

    private final void createDrawing() {
        // Uses the last type set, which is LINE by default.
        this.setCurrentDrawing(this.toolBuilder.invoke(this.toolType));
    }

    @Override
    public Drawing getSettings() {
        return this.currentDrawing;
    }

    /**
     * Appends one point when step n has reached the visible count and the total still has room.
     * With getPointCount() 3 and 1 visible, n=1 appends (1 < 3); with 2 visible, n=2 appends too (2 <
     * 3), so the final touch has a point to place.
     */
    public final void advanceStep(final int n) {
        final Drawing currentDrawing = this.getSettings();
        boolean atVisibleCount = false;
        if (currentDrawing != null && n == currentDrawing.getVisiblePointCount()) {
            atVisibleCount = true;
        }
        if (atVisibleCount) {
            final Drawing currentDrawing2 = this.getSettings();
            if (n < ((currentDrawing2 != null) ? currentDrawing2.getPointCount() :  0)) {
                final Drawing currentDrawing3 = this.getSettings();
                if (currentDrawing3 != null) {
                    currentDrawing3.appendPoint(1);
                }
            }
        }
    }

    @Override
    public void attach(final ChartViewport window) {
        this.window = window;
    }

    public void setCurrentDrawing(final Drawing currentDrawing) {
        this.currentDrawing = currentDrawing;
    }

    @Override
    public void setDrawingType(final DrawingType toolType) {
        Intrinsics.checkNotNullParameter(toolType, "type");
        this.toolType = toolType;
        // Replaces any drawing in progress with a new one, while touches already recorded stay.
        this.setCurrentDrawing(this.toolBuilder.invoke(toolType));
    }

    @Override
    public boolean onTouch(final ToolView toolView, final PointF pointF, final boolean finished) {
        Intrinsics.checkNotNullParameter(pointF, "clickPoint");
        final ChartWindowManager windowContainer = this.chart.getWindowContainer();
        if (windowContainer != null) {
            final ChartViewport findWindowAt = windowContainer.findWindowAt(pointF);
            if (findWindowAt != null) {
                // Placing runs before the touch is added, so clickPoints.size() is this touch's
                // index.
                this.placePoints(toolView, findWindowAt, pointF, this.clickPoints.size());
                this.clickPoints.add(pointF);
                // Attaching follows placing, so a commit triggered by this touch goes to the
                // window that this touch landed in.
                this.attach(findWindowAt);
                final boolean complete = this.isComplete();
                boolean createNext = false;
                if (complete) {
                    // finish() always returns true, so a new drawing follows only when finished is set.
                    if (this.finish() && finished) {
                        createNext = true;
                    }
                    if (createNext) {
                        this.createDrawing();
                    }
                }
                // True means the touch landed in a window and was recorded.
                return true;
            }
        }
        // A touch outside every window, or made when there is no window container, is not
        // recorded.
        return false;
    }

    @Override
    public ChartViewport getChart() {
        return this.window;
    }
}
