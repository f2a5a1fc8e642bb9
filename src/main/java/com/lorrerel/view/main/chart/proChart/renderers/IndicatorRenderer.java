/*
 * Draws one indicator's output into a chart window and widens that window's price range to fit it.
 * draw() clips to the plot rectangle and paints visible levels, overlay bands, filter lines
 * (histogram or curve) and two-line marker areas, pushing price labels into the window's layer
 * items. onScaleChanged() grows the shared min and max holders over the same sources. Both read
 * the main price renderer's data. The curve and area routines walk the price states from last to
 * first, starting at the x of the last state's date and stepping left one x-scale per state. Label
 * colours and sizes come from four lazily evaluated provider lambdas.
 */
package com.lorrerel.view.main.chart.proChart.renderers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.utils.DoubleHolder;
import com.lorrerel.utils.canvas.CanvasDrawingKt;
import com.lorrerel.utils.canvas.PaintConfig;
import com.lorrerel.utils.canvas.StringPlateData;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.panel.ChartColor;
import com.lorrerel.utils.panel.LineStyle;
import com.lorrerel.view.main.chart.ChartBase;
import com.lorrerel.view.main.chart.ChartCanvasView;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.proChart.ProChart;
import com.lorrerel.view.main.chart.proChart.RendererIndicatorPlate;
import com.lorrerel.view.main.chart.proChart.hittest.CoordinateMapper;
import com.lorrerel.view.main.chart.proChart.hittest.PointerPriority;
import com.lorrerel.view.main.chart.proChart.hittest.PriceLabel;
import com.lorrerel.view.main.chart.proChart.model.ChartScale;
import com.lorrerel.view.main.chart.proChart.model.ChartSeriesData;
import com.lorrerel.view.main.chart.proChart.model.ChartViewState;
import com.lorrerel.view.main.chart.proChart.model.LinearScale;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorInterLine;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorLine;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorMarker2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorRange;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.RenderStyle;
import com.lorrerel.view.main.chart.proChart.series.ValueSeries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class IndicatorRenderer extends BaseRenderer {
    private final RectF bounds2;
    private final StringPlateData labelStyle;
    private final PointF tempPoint;
    private final PaintConfig linePaint;
    /**
     * These four lazies run their provider against the chart's context on first read and keep that
     * value for the life of the renderer, so a theme change after first use is not seen here.
     */
    private final Lazy textColor;
    private final Lazy backgroundColor;
    private final Lazy scaleTextSize;
    private final Lazy plateScaleOffset;
    /**
     * Paths and paint configs are shared by every draw call and rebuilt or recoloured by each
     * routine before it draws, so none of them holds state between calls that callers can depend
     * on.
     */
    private final Path curvePath;
    private final Path areaPath;
    private final PaintConfig fillPaint;
    private final PaintConfig rectStyle;
    private final Path hLinePath;
    private final Path histogramPath;
    private final Path rangeUpperPath;
    private final RectF rectBounds;
    private ProChart chart;
    /**
     * Stays 0 unless the indicator lives in a separate window. Zero selects main-window behaviour:
     * the active price scale is applied and values at or below zero are dropped. Non-zero passes a
     * null scale and allows negative values.
     */
    private int windowCount;
    private boolean initialized;
    private com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer indicatorModule;

    /**
     * Chooses the area colour by scanning the paired points in order. The first pair whose ys
     * differ decides it: upper below lower on screen (larger y) gives colorUp, otherwise
     * colorDown. For example, ys (50,50) then (40,60) give colorDown. SIMPLE style, or pairs that
     * are all equal, give colorUp. The loop runs over lower's size, so upper must have at least as
     * many points, which drawIndicator keeps by always adding in pairs.
     */
    private final int pickFillColor(RenderStyle renderStyle, ArrayList<PointF> upper, ArrayList<PointF> lower,
                            int colorUp, int colorDown) {
        if (renderStyle == RenderStyle.SIMPLE) return colorUp;
        int size = lower.size();
        for (int i = 0; i < size; i++) {
            if (upper.get(i).y > lower.get(i).y) return colorUp;
            if (upper.get(i).y < lower.get(i).y) return colorDown;
        }
        return colorUp;
    }

    /**
     * Fills the closed polygon formed by points1 followed by points2 walked backwards. An empty
     * points1 draws nothing.
     */
    private final void fillArea(Canvas canvas, int color, ArrayList<PointF> points1,
                                ArrayList<PointF> points2) {
        if (!(points1.size() > 0)) return;
        ArrayList list = new ArrayList();
        list.addAll(points1);
        ArrayList list2 = list;
        list2.addAll(CollectionsKt.reversed(points2));
        // The result runs out along one line and back along the other, closing at the start: for
        // A1 A2 A3 and B1 B2 B3 the outline is A1 A2 A3 B3 B2 B1 A1.
        list.add(points1.get(0));
        CanvasDrawingKt.pathFromPoints(areaPath, list);
        fillPaint.setColor2(color);
        fillPaint.setStyle2(Paint.Style.FILL);
        canvas.drawPath(areaPath, fillPaint.getPaint());
    }

    /**
     * Strokes one polyline through the points with the given colour, width and dash style, using
     * the shared curvePath and linePaint.
     */
    private final void strokeCurve(Canvas canvas, LineStyle dashStyle, ArrayList<PointF> points,
                           int color, float lineWidth, boolean inflect) {
        CanvasDrawingKt.pathFromPoints(curvePath, points);
        linePaint.setColor2(color);
        linePaint.setStrokeWidth2(lineWidth);
        linePaint.setDashStyle(dashStyle);
        // The round join is only ever set here and never reset, so after one call with inflect the
        // shared paint keeps round joins.
        if (inflect) linePaint.setStrokeJoin2(Paint.Join.ROUND);
        canvas.drawPath(curvePath, linePaint.getPaint());
    }

    /**
     * Draws each valid bar of buffer as a vertical line from the value's y down (or up) to the y
     * of zeroValue. Bars are mapped right to left from the last price state, one x-scale apart. It
     * returns early if there is no buffer, main window, last state, date or coordinate mapper.
     */
    private final void drawHistogram(Canvas canvas, ChartViewport window, boolean allowNegative, ChartSeriesData series, ValueSeries buffer, double zeroValue, IndicatorPen2 pen, int visibleStart, int timeShift, int barOffset, LinearScale scale, double missingValue) {
        if (buffer == null) return;
        CoordinateMapper cursorInfo = window.getCursorInfo();
        // With no mapper the baseline falls back to y 0, the top of the canvas.
        float zero = cursorInfo != null ? cursorInfo.priceToY(zeroValue) : 0f;
        if (chart.getMainWindow() == null) return;
        ChartViewState screenData = (ChartViewState) CollectionsKt.lastOrNull((List) series.getPriceRange().getStates());
        if (screenData == null) return;
        Date date = screenData.getDate();
        if (date == null) return;
        long time = date.getTime();
        CoordinateMapper cursorInfo2 = window.getCursorInfo();
        if (cursorInfo2 == null) return;
        // The last state's date in milliseconds gives the x of the rightmost slot, and half the
        // x-scale then moves each line to the centre of its slot.
        float screenMax = cursorInfo2.indexToX((double) time);
        float barX = (float) (window.getXScale() / 2);
        Paint paint = pen.createPaint();
        ArrayList<ChartViewState> screenData2 = series.getPriceRange().getStates();
        int index2 = screenData2.size() - 1;
        if (0 > index2) return;
        while (true) {
            ChartViewState state = screenData2.get(index2);
            Intrinsics.checkNotNullExpressionValue(state, "screenData[i]");
            // The state's visible count is shifted back by the time shift and the offset. For
            // example, visibleCount 120, timeShift 2 and offset 5 read bar 113 of the buffer.
            int bar = state.getVisibleCount() - timeShift - barOffset;
            double priceValue = buffer.valueAt(bar);
            // A bar is drawn only if it is inside the buffer, at or after visibleStart, and not a
            // missing or NaN value. Values at or below zero also need allowNegative. With
            // missingValue NaN, the != test always passes, and only the isNaN check filters those
            // values.
            if (bar < buffer.size() && bar >= visibleStart && bar != -1 && (priceValue > 0 || allowNegative) && priceValue != missingValue && !Double.isNaN(priceValue)) {
                double cookedPrice = scale == null ? priceValue : scale.forward(priceValue);
                CoordinateMapper cursorInfo3 = window.getCursorInfo();
                float pricePos = cursorInfo3 != null ? cursorInfo3.priceToY(cookedPrice) : 0f;
                if (!Float.isNaN(pricePos)) {
                    float startX = screenMax + barX;
                    CanvasDrawingKt.drawLinePath(canvas, histogramPath, paint, startX, pricePos, startX, zero);
                    screenMax -= (float) window.getXScale();
                }
            } else {
                screenMax -= (float) window.getXScale();
            }
            if (index2 == 0) return;
            index2--;
        }
    }

    /**
     * Builds a polyline from linePrimary, bar by bar right to left, and strokes it in pieces. A
     * piece ends at an invalid value, or where lineSecondary's value differs from its next bar.
     * Points sit at the slot centres. The whole call is skipped without a mapper, with empty data,
     * or when there is no main window or last dated state.
     */
    private final void drawSeriesCurve(Canvas canvas, ValueSeries linePrimary, ValueSeries lineSecondary, ChartViewport window, boolean allowNegative, ChartSeriesData series, int visibleStart, double missingValue, float lineWidth, int lineColor, LineStyle dashStyle, boolean inflect, boolean isHistogram, int timeShift, int barOffset, LinearScale scale) {
        CoordinateMapper cursorInfo = window.getCursorInfo();
        if (cursorInfo == null) return;
        if (linePrimary == null) return;
        if (linePrimary.size() == 0) return;
        ArrayList<PointF> chunk = new ArrayList<>();
        if (chart.getMainWindow() == null) return;
        ChartViewState screenData = (ChartViewState) CollectionsKt.lastOrNull((List) series.getPriceRange().getStates());
        if (screenData == null) return;
        Date date = screenData.getDate();
        if (date == null) return;
        float currentX = cursorInfo.indexToX((double) date.getTime());
        double halfWidth = window.getXScale() / 2;
        ArrayList<ChartViewState> screenData2 = series.getPriceRange().getStates();
        int index2 = screenData2.size() - 1;
        if (0 > index2) return;
        while (true) {
            ChartViewState state = screenData2.get(index2);
            Intrinsics.checkNotNullExpressionValue(state, "screenData[i]");
            int bar = state.getVisibleCount() - timeShift - barOffset;
            // A negative bar index lies before the series starts, so the slot is only skipped.
            if (bar < 0) {
                currentX -= (float) window.getXScale();
            } else {
                double value1 = linePrimary.valueAt(bar);
                boolean breakLine = false;
                if (lineSecondary != null) {
                    double val2 = lineSecondary.valueAt(bar);
                    int nextBar = bar + 1;
                    // At the last bar of lineSecondary, its next value falls back to the current
                    // one, so no break is made there.
                    boolean flattened = val2 == (lineSecondary.size() > nextBar ? lineSecondary.valueAt(nextBar) : val2);
                    // the side series changes here, so the curve is split into a new piece
                    if (!flattened && chunk.size() > 1) {
                        strokeCurve(canvas, dashStyle, chunk, lineColor, lineWidth, inflect);
                        chunk.clear();
                    }
                }
                // This is the same validity rule as the histogram. A value whose y comes out NaN
                // is not added as a point.
                if (bar < linePrimary.size() && bar >= visibleStart && bar != -1 && (value1 > 0 || allowNegative) && value1 != missingValue && !Double.isNaN(value1)) {
                    double mapped = scale == null ? value1 : scale.forward(value1);
                    CoordinateMapper cursorInfo1 = window.getCursorInfo();
                    Float yValue = cursorInfo1 != null ? cursorInfo1.priceToY(mapped) : null;
                    if (yValue != null && Float.isNaN(yValue)) {
                        breakLine = true;
                    }
                    if (!breakLine) {
                        float x = (float) (currentX + halfWidth);
                        PointF newPoint = new PointF(x, yValue == null ? 0f : yValue);
                        // A point at exactly the same pixel as the previous one is dropped, so the
                        // path holds no zero-length segments.
                        if (chunk.size() != 0) {
                            PointF lastPoint = chunk.get(chunk.size() - 1);
                            Intrinsics.checkNotNullExpressionValue(lastPoint, "curvePoints[curvePoints.size - 1]");
                            float dx = Math.abs(lastPoint.x - newPoint.x);
                            float dy = Math.abs(lastPoint.y - newPoint.y);
                            if (dx > 0f || dy > 0f) {
                                chunk.add(newPoint);
                            }
                        } else {
                            chunk.add(newPoint);
                        }
                        currentX -= (float) window.getXScale();
                    }
                } else {
                    // An invalid bar closes the current piece. A lone point is discarded because
                    // it cannot form a line. With isHistogram, gaps do not split the line and
                    // points keep accumulating across them.
                    if (!isHistogram && chunk.size() > 1) {
                        strokeCurve(canvas, dashStyle, chunk, lineColor, lineWidth, inflect);
                        chunk.clear();
                    } else if (!isHistogram && chunk.size() == 1) {
                        chunk.clear();
                    }
                    currentX -= (float) window.getXScale();
                }
            }
            if (index2 == 0) break;
            index2--;
        }
        // Whatever is left after the oldest state is stroked, but only if it has at least two
        // points.
        if (chunk.size() <= 1) return;
        strokeCurve(canvas, dashStyle, chunk, lineColor, lineWidth, inflect);
    }

    /**
     * Widens minValue and maxValue with the values of buffer sourceId, walking startOffset down to
     * endOffset - 1 inclusive. Each step reads bar startOffset - offset2 - offset3. For example,
     * start 100 and end 60 visit 41 positions. With offsets 2 and 5 these read bars 93 down to 53.
     * An empty range returns at once.
     */
    private final void expandRange(DoubleHolder minValue, DoubleHolder maxValue, int startOffset, int endOffset, int offset2, int offset3, com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer instance, int sourceId, LinearScale scale) {
        ValueSeries buffer = (ValueSeries) instance.getBuffers().get(sourceId);
        Intrinsics.checkNotNullExpressionValue(buffer, "indicator.dataSets.get(sourceID)");
        ValueSeries series = buffer;
        int index = endOffset - 1;
        if (index > startOffset) return;
        while (true) {
            int bar = startOffset - offset2 - offset3;
            // Positions past the buffer's end are skipped. A NaN value fails both comparisons, so
            // it never moves either bound.
            if (bar < series.size()) {
                double priceValue = series.valueAt(bar);
                double priceNew = scale == null ? priceValue : scale.forward(priceValue);
                if (priceNew < minValue.getValue()) {
                    minValue.setValue(priceNew);
                }
                if (priceNew > maxValue.getValue()) {
                    maxValue.setValue(priceNew);
                }
            }
            if (startOffset == index) return;
            startOffset--;
        }
    }

    /**
     * These unwrap the lazies. The first call triggers the provider's resource lookup.
     */
    private final int getTextColor() {
        return ((Number) textColor.getValue()).intValue();
    }

    private final int getBackgroundColor() {
        return ((Number) backgroundColor.getValue()).intValue();
    }

    private final float getScaleTextSize() {
        return ((Number) scaleTextSize.getValue()).floatValue();
    }

    private final float getPlateScaleOffset() {
        return ((Number) plateScaleOffset.getValue()).floatValue();
    }

    /**
     * Draws two series as lines with the area between them filled, splitting the area wherever the
     * lines cross or the data has a gap. The upper and lower points for a bar are always added
     * together, so both chunks keep equal sizes. Fill colours come from colorOverride1 or
     * colorOverride2, or from the COLOR_11 fallback when an override is null. Both series must be
     * non-null and non-empty.
     */
    public final void drawIndicator(Canvas canvas, ValueSeries primaryData, ValueSeries secondaryData, ChartViewport window, ChartSeriesData cashItemSeries, int visibleStart, double missingValue, IndicatorPen2 upperPen, IndicatorPen2 lowerPen, Integer colorOverride1, Integer colorOverride2, boolean inflect, boolean isHistogram, int startOffset, int endOffset, LinearScale scale, RenderStyle type) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(window, "window");
        Intrinsics.checkNotNullParameter(cashItemSeries, "cashItemSeries");
        Intrinsics.checkNotNullParameter(upperPen, "upperPen");
        Intrinsics.checkNotNullParameter(lowerPen, "lowerPen");
        Intrinsics.checkNotNullParameter(type, "type");
        CoordinateMapper cursorInfo = window.getCursorInfo();
        if (cursorInfo == null) return;
        if (primaryData == null) return;
        if (primaryData.size() == 0) return;
        if (secondaryData == null) return;
        if (secondaryData.size() == 0) return;
        ArrayList<ChartViewState> screenData = cashItemSeries.getPriceRange().getStates();
        ArrayList<PointF> upperChunk = new ArrayList<>();
        ArrayList<PointF> lowerChunk = new ArrayList<>();
        if (chart.getMainWindow() == null) return;
        ChartViewState screenData2 = (ChartViewState) CollectionsKt.lastOrNull((List) cashItemSeries.getPriceRange().getStates());
        if (screenData2 == null) return;
        Date date = screenData2.getDate();
        if (date == null) return;
        float currentX = cursorInfo.indexToX((double) date.getTime());
        double halfWidth = window.getXScale() / 2.0f;
        int fallback = ChartColor.COLOR_11.getColor();
        int index2 = screenData.size() - 1;
        if (0 <= index2) {
            while (true) {
                ChartViewState state = screenData.get(index2);
                Intrinsics.checkNotNullExpressionValue(state, "screenData[i]");
                // startOffset and endOffset are only summed, so their order does not matter.
                // draw() passes the line's time shift and the narrowed getTime2() value.
                int bar = state.getVisibleCount() - endOffset - startOffset;
                if (bar < primaryData.size() && bar >= visibleStart && bar != -1) {
                    double upper0 = primaryData.valueAt(bar);
                    double lower0 = secondaryData.valueAt(bar);
                    double upperVal = scale == null ? upper0 : scale.forward(upper0);
                    double lowerVal = scale == null ? lower0 : scale.forward(lower0);
                    float upperY = cursorInfo.priceToY(upperVal);
                    float lowerY = cursorInfo.priceToY(lowerVal);
                    // A bar is used only when both of its ys are real numbers. Otherwise nothing
                    // is added and this branch leaves x unchanged.
                    if (!Float.isNaN(upperY) && !Float.isNaN(lowerY)) {
                        float xPos = (float) (currentX + halfWidth);
                        PointF upperPoint = new PointF(xPos, upperY);
                        PointF lowerPoint = new PointF(xPos, lowerY);
                        if (upperChunk.size() > 0) {
                            PointF prevUpper = (PointF) CollectionsKt.last((List) upperChunk);
                            PointF prevLower = (PointF) CollectionsKt.last((List) lowerChunk);
                            float x1 = prevUpper.x;
                            float x2 = upperPoint.x;
                            float y1 = prevUpper.y;
                            float y2 = upperPoint.y;
                            float x3 = prevLower.x;
                            float x4 = lowerPoint.x;
                            float y3 = prevLower.y;
                            float y4 = lowerPoint.y;
                            // The crossing point is solved from the two-point form of each line,
                            // through the previous and current upper points and the previous and
                            // current lower points. Adjacent slots share the same x step, so the
                            // lower line's dx is non-zero whenever the xScale is.
                            float upperDx = x2 - x1;
                            float lowerDx = x4 - x3;
                            float lowerCross = x4 * y3 - x3 * y4;
                            float lowerDy = y3 - y4;
                            // intersection of the lines through the last upper and lower segments
                            float interpX = (x2 * y1 - x1 * y2 - upperDx / lowerDx * lowerCross) / (y1 - y2 - upperDx * lowerDy / lowerDx);
                            float interpY = (lowerCross - lowerDy * interpX) / lowerDx;
                            // The crossing point is checked against the segment endpoints with 1
                            // pixel of slack on each bound, so a crossing that lands exactly on a
                            // slot still counts.
                            if ((interpY <= y1 + 1.0F && interpY >= y2 - 1.0F || interpY >= y1 - 1.0F && interpY <= y2 + 1.0F)
                                    && interpY <= y3 + 1.0F && interpY >= y4 - 1.0F || interpY >= y3 - 1.0F
                                    && interpY <= y4 + 1.0F && (interpX <= x1 + 1.0F && interpX >= x2 - 1.0F
                                    || interpX >= x1 - 1.0F && interpX <= x2 + 1.0F) && interpX <= x3 + 1.0F
                                    && interpX >= x4 - 1.0F || interpX >= x3 - 1.0F && interpX <= x4 + 1.0F) {
                                // the lines cross: close the current area at the crossing and start a new one there
                                PointF crossPoint = new PointF(interpX, interpY);
                                upperChunk.add(crossPoint);
                                lowerChunk.add(crossPoint);
                                fillArea(canvas, Integer.valueOf(pickFillColor(type, upperChunk, lowerChunk, colorOverride1 == null ? fallback : colorOverride1, colorOverride2 == null ? fallback : colorOverride2)), upperChunk, lowerChunk);
                                strokeCurve(canvas, upperPen.getDashStyle(), upperChunk, upperPen.getColor(), upperPen.getLineWidth().getDpWidth(), inflect);
                                strokeCurve(canvas, lowerPen.getDashStyle(), lowerChunk, lowerPen.getColor(), lowerPen.getLineWidth().getDpWidth(), inflect);
                                upperChunk.clear();
                                lowerChunk.clear();
                                upperChunk.add(crossPoint);
                                lowerChunk.add(crossPoint);
                            }
                        }
                        // Both points are appended together on every path, which keeps the two
                        // chunks index-aligned for fillArea and pickFillColor.
                        upperChunk.add(upperPoint);
                        lowerChunk.add(lowerPoint);
                        currentX -= (float) window.getXScale();
                    }
                } else {
                    // In a gap, the colour is chosen from the last pair only, and type is not
                    // consulted: upper drawn lower on screen picks colorOverride1, otherwise
                    // colorOverride2.
                    if (!isHistogram && upperChunk.size() > 1) {
                        Integer sideColor = ((PointF) CollectionsKt.last((List) upperChunk)).y > ((PointF) CollectionsKt.last((List) lowerChunk)).y ? colorOverride1 : colorOverride2;
                        fillArea(canvas, sideColor != null ? sideColor : fallback, upperChunk, lowerChunk);
                        strokeCurve(canvas, upperPen.getDashStyle(), upperChunk, upperPen.getColor(), upperPen.getLineWidth().getDpWidth(), inflect);
                        strokeCurve(canvas, lowerPen.getDashStyle(), lowerChunk, lowerPen.getColor(), lowerPen.getLineWidth().getDpWidth(), inflect);
                        upperChunk.clear();
                        lowerChunk.clear();
                    }
                    currentX -= (float) window.getXScale();
                }
                if (index2 == 0) {
                    break;
                }
                index2--;
            }
        }
        // The final piece is drawn only when it has at least two pairs.
        if (upperChunk.size() <= 1) return;
        fillArea(canvas, Integer.valueOf(pickFillColor(type, upperChunk, lowerChunk, colorOverride1 == null ? fallback : colorOverride1, colorOverride2 == null ? fallback : colorOverride2)), upperChunk, lowerChunk);
        strokeCurve(canvas, upperPen.getDashStyle(), upperChunk, upperPen.getColor(), upperPen.getLineWidth().getDpWidth(), inflect);
        strokeCurve(canvas, lowerPen.getDashStyle(), lowerChunk, lowerPen.getColor(), lowerPen.getLineWidth().getDpWidth(), inflect);
    }

    /**
     * Paints the indicator into currentWindow in a fixed order: levels, overlay bands, filter
     * lines, then marker areas. Later items draw on top of earlier ones. It needs both the window
     * and the main price data, and does nothing if either is missing.
     */
    @Override
    public void draw(ChartCanvasView layer, Canvas canvas, ChartViewport currentWindow, ChartWindowManager windowManager) {
        LinearScale scale;
        Intrinsics.checkNotNullParameter(layer, "layer");
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        if (currentWindow == null) return;
        ProChartStyleRenderer mainPriceRenderer = chart.getMainPriceRenderer();
        ChartSeriesData series = mainPriceRenderer == null ? null : mainPriceRenderer.getChartData();
        if (series == null) return;
        // Only an indicator on the main window maps its values through the chart's active scale,
        // so its curves follow the price axis. Histograms always get a null scale below.
        if (windowCount == 0) {
            scale = chart.getCashItemSeriesSettings().getActiveScale();
        } else {
            scale = null;
        }
        // The main data's getTime2() value, narrowed to int, is passed to every routine as the bar
        // offset. It stays 0 when there is no main data.
        long version = 0;
        ProChartStyleRenderer mainPriceRenderer2 = chart.getMainPriceRenderer();
        ChartSeriesData series2;
        if (mainPriceRenderer2 != null && (series2 = mainPriceRenderer2.getChartData()) != null) {
            version = series2.getTime2();
        }
        // Everything below is clipped to the plot rectangle. The matching restore at the end must
        // stay paired with this save.
        canvas.save();
        canvas.clipRect(currentWindow.getPlotRect());
        Iterable<IndicatorMarker2> level = indicatorModule.getLevels();
        Collection<IndicatorMarker2> visibleLevels = new ArrayList();
        for (IndicatorMarker2 marker : level) {
            if (marker.isVisible()) {
                visibleLevels.add(marker);
            }
        }
        // Each visible level is drawn as a full-width horizontal line at its raw value, without
        // the scale. It may also get a name tag at the right edge and a price label added to the
        // window's layer items.
        for (IndicatorMarker2 marker : visibleLevels) {
            if (currentWindow.getCursorInfo() == null) {
                continue;
            }
            float height = currentWindow.getCursorInfo().priceToY(marker.getValue().doubleValue());
            if (marker.isShowLineNames()) {
                tempPoint.set(currentWindow.getPlotRect().right, height);
                CanvasDrawingKt.drawLabel$default(canvas, labelStyle, marker.getName(), tempPoint, getTextColor(), getScaleTextSize(), getBackgroundColor(), false, 64, null);
            }
            bounds2.set(currentWindow.getPlotRect().left, height, currentWindow.getPlotRect().right, height);
            CanvasDrawingKt.drawLinePath(canvas, hLinePath, marker.getPen().createPaint(), bounds2.left, bounds2.top, bounds2.right, bounds2.top);
            if (marker.isShowLineMarker()) {
                PriceLabel priceLabel = new PriceLabel(PointerPriority.SecondaryPriority.INSTANCE, marker.getValue().doubleValue(), marker.getPen().getColor(), NumberFormatter.formatNumber(marker.getValue(), indicatorModule.getCore().getPrecision(), null, null, 6, null), null, null, null, 0, 0, 496, null);
                currentWindow.getLayerItems().add(priceLabel);
            }
        }
        // Each overlay fills the band between its two values. The top edge takes the pen of the
        // larger value and the bottom edge the pen of the smaller. When the values are equal, both
        // edges use the lower pen. Two price labels, one for each value, are always added.
        for (IndicatorRange range : indicatorModule.getOverlays()) {
            double firstPrice = Math.min(range.getUpperValue(), range.getLowerValue());
            double secondPrice = Math.max(range.getUpperValue(), range.getLowerValue());
            float firstY = 0f;
            if (currentWindow.getCursorInfo() != null) {
                CoordinateMapper cursorInfo = currentWindow.getCursorInfo();
                if (cursorInfo != null) firstY = cursorInfo.priceToY(firstPrice);
            }
            float secondY = 0f;
            if (currentWindow.getCursorInfo() != null) {
                CoordinateMapper cursorInfo2 = currentWindow.getCursorInfo();
                if (cursorInfo2 != null) secondY = cursorInfo2.priceToY(secondPrice);
            }
            // Top is the y of the larger price and bottom the y of the smaller. With no mapper,
            // both fall back to 0.
            rectBounds.set(currentWindow.getPlotRect().left, secondY, currentWindow.getPlotRect().right, firstY);
            rectStyle.setColor2(range.getBackground().getColor());
            rectStyle.setStyle2(Paint.Style.FILL);
            canvas.drawRect(rectBounds, rectStyle.getPaint());
            IndicatorPen2 pen = range.getUpperValue() > range.getLowerValue() ? range.getUpperPen() : range.getLowerPen();
            CanvasDrawingKt.drawLinePath(canvas, rangeUpperPath, pen.createPaint(), rectBounds.left, rectBounds.top, rectBounds.right, rectBounds.top);
            IndicatorPen2 pen2 = range.getUpperValue() < range.getLowerValue() ? range.getUpperPen() : range.getLowerPen();
            CanvasDrawingKt.drawLinePath(canvas, rangeUpperPath, pen2.createPaint(), rectBounds.left, rectBounds.bottom, rectBounds.right, rectBounds.bottom);
            PriceLabel high = new PriceLabel(PointerPriority.SecondaryPriority.INSTANCE, range.getUpperValue(), range.getUpperPen().getColor(), NumberFormatter.formatValue(range.getUpperValue(), indicatorModule.getCore().getPrecision(), null, 2, null), null, null, null, 0, 0, 496, null);
            currentWindow.getLayerItems().add(high);
            PriceLabel low = new PriceLabel(PointerPriority.SecondaryPriority.INSTANCE, range.getLowerValue(), range.getLowerPen().getColor(), NumberFormatter.formatValue(range.getLowerValue(), indicatorModule.getCore().getPrecision(), null, 2, null), null, null, null, 0, 0, 496, null);
            currentWindow.getLayerItems().add(low);
        }
        for (IndicatorLine line : indicatorModule.getFilters()) {
            Integer sideIndex = line.getSideSourceIndex();
            ValueSeries sideBuffer = sideIndex == null ? null : (ValueSeries) indicatorModule.getBuffers().get(sideIndex.intValue());
            // Histograms start at bar 0, treat NaN as missing, and apply no scale.
            if (line.isHistogram()) {
                ValueSeries buffer = (ValueSeries) indicatorModule.getBuffers().get(line.getDataSourceIndex());
                double zeroBase = line.getZeroLine();
                IndicatorPen2 histogramPen = line.getPen();
                boolean allowNegative = windowCount != 0;
                drawHistogram(canvas, currentWindow, allowNegative, series, buffer, zeroBase, histogramPen, 0, line.getTimeShift(), (int) version, null, Double.NaN);
            } else {
                ValueSeries mainCurve = (ValueSeries) indicatorModule.getBuffers().get(line.getDataSourceIndex());
                ValueSeries guideCurve = sideBuffer;
                ChartViewport window = currentWindow;
                boolean allowNegative = windowCount != 0;
                double p1 = line.getPen().getLineWidth().getDpWidth();
                // Curves start at bar 0 and treat NaN as missing. They always use round joins and
                // split the line at gaps.
                drawSeriesCurve(canvas, mainCurve, guideCurve, window, allowNegative, series, 0, Double.NaN, (float) p1, line.getPen().getColor(), line.getPen().getDashStyle(), true, false, line.getTimeShift(), (int) version, scale);
            }
        }
        for (IndicatorInterLine line : indicatorModule.getMarkers()) {
            ValueSeries primary = (ValueSeries) indicatorModule.getBuffers().get(line.getDataSourceUpperIndex());
            ValueSeries secondary = (ValueSeries) indicatorModule.getBuffers().get(line.getDataSourceLowerIndex());
            ChartViewport window = currentWindow;
            IndicatorPen2 primaryPen = line.getUpperPen();
            IndicatorPen2 secondaryPen = line.getLowerPen();
            int bg1 = line.getBackground1().getColor();
            int bg2 = line.getBackground2().getColor();
            drawIndicator(canvas, primary, secondary, window, series, 0, Double.NaN, primaryPen, secondaryPen, bg1, bg2, true, false, line.getTimeShift(), (int) version, scale, line.getType());
        }
        canvas.restore();
    }

    /**
     * Grows min and max so that visible levels, every filter and marker buffer over the visible
     * bar span, and overlay bounds all fit. It returns false, changing nothing, when there is no
     * main price data or main window, and true otherwise.
     */
    @Override
    public boolean onScaleChanged(DoubleHolder min, DoubleHolder max, Map<Double, Float> topOffsets, Map<Double, Float> bottomOffsets, ChartViewport window) {
        Intrinsics.checkNotNullParameter(min, "min");
        Intrinsics.checkNotNullParameter(max, "max");
        Intrinsics.checkNotNullParameter(topOffsets, "topOffsets");
        Intrinsics.checkNotNullParameter(bottomOffsets, "bottomOffsets");
        Intrinsics.checkNotNullParameter(window, "window");
        ProChartStyleRenderer mainPriceRenderer = chart.getMainPriceRenderer();
        ChartSeriesData series = mainPriceRenderer == null ? null : mainPriceRenderer.getChartData();
        if (series == null) return false;
        ChartViewport mainWindow = chart.getMainWindow();
        if (mainWindow == null) return false;
        // The span is derived from the main window's x offset and visible range. For example, an
        // offset of 100.0 and a range of 40.0 give bars 100 down to 60.
        int startTrim = (int) mainWindow.getXOffset();
        int endTrim = (int) (mainWindow.getXOffset() - mainWindow.getVisibleXRange());
        ChartScale mainSeries = chart.getMainSeries();
        // Here the offset comes from the main series' getTime2(), not the price renderer's data
        // used in draw().
        long version = mainSeries == null ? 0L : mainSeries.getTime2();
        LinearScale scale = null;
        if (windowCount == 0) {
            scale = series.getSettings().getActiveScale();
        }
        Iterable<IndicatorMarker2> level = indicatorModule.getLevels();
        Collection<IndicatorMarker2> visibleLevels = new ArrayList();
        for (IndicatorMarker2 marker : level) {
            if (marker.isVisible()) {
                visibleLevels.add(marker);
            }
        }
        // A level that extends the range also records the plate offset under the new bound. This
        // adds padding so the level's tag does not sit flush with the edge.
        for (IndicatorMarker2 marker : visibleLevels) {
            if (marker.getValue().doubleValue() < min.getValue()) {
                min.setValue(marker.getValue().doubleValue());
                bottomOffsets.put(Double.valueOf(min.getValue()), Float.valueOf(getPlateScaleOffset()));
            }
            if (marker.getValue().doubleValue() > max.getValue()) {
                max.setValue(marker.getValue().doubleValue());
                topOffsets.put(Double.valueOf(max.getValue()), Float.valueOf(getPlateScaleOffset()));
            }
        }
        for (IndicatorLine line : indicatorModule.getFilters()) {
            com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer host = indicatorModule;
            expandRange(min, max, startTrim, endTrim, line.getTimeShift(), (int) version, host, line.getDataSourceIndex(), scale);
        }
        // Both buffers of a two-line marker count, so the filled area between them fits as well.
        for (IndicatorInterLine line : indicatorModule.getMarkers()) {
            com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer host = indicatorModule;
            expandRange(min, max, startTrim, endTrim, line.getTimeShift(), (int) version, host, line.getDataSourceUpperIndex(), scale);
            expandRange(min, max, startTrim, endTrim, line.getTimeShift(), (int) version, host, line.getDataSourceLowerIndex(), scale);
        }
        // Overlay bounds are compared as raw values, without the scale, and add no padding
        // offsets.
        for (IndicatorRange axis : indicatorModule.getOverlays()) {
            if (axis.getLowerValue() < min.getValue()) {
                min.setValue(axis.getLowerValue());
            }
            if (axis.getUpperValue() < min.getValue()) {
                min.setValue(axis.getUpperValue());
            }
            if (axis.getLowerValue() > max.getValue()) {
                max.setValue(axis.getLowerValue());
            }
            if (axis.getUpperValue() > max.getValue()) {
                max.setValue(axis.getUpperValue());
            }
        }
        return true;
    }

    public final ProChart getChart() {
        return this.chart;
    }

    public final int getWindowCount() {
        return this.windowCount;
    }

    public final boolean isInitialized() {
        return this.initialized;
    }

    public final com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer getIndicatorModule() {
        return this.indicatorModule;
    }

    @Override
    public boolean isFullyVisible() {
        return true;
    }

    /**
     * Builds a new RendererIndicatorPlate bound to this renderer on each call.
     */
    public final RendererIndicatorPlate createPanel() {
        Context context = chart.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "chart.context");
        return new RendererIndicatorPlate(context, this);
    }

    /**
     * Stores the module and chart, then sets up lazy providers and shared drawing objects.
     * windowCount is computed last.
     */
    public IndicatorRenderer(com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer indicatorModule, ProChart chartBase) {
        super((ChartBase) chartBase);
        Intrinsics.checkNotNullParameter(indicatorModule, "indicatorModule");
        Intrinsics.checkNotNullParameter(chartBase, "chartBase");
        this.indicatorModule = indicatorModule;
        chart = chartBase;
        textColor = LazyKt.lazy((Function0) new TextColorProvider(chartBase));
        backgroundColor = LazyKt.lazy((Function0) new BackgroundColorProvider(chartBase));
        scaleTextSize = LazyKt.lazy((Function0) new ScaleTextSizeProvider(chartBase));
        plateScaleOffset = LazyKt.lazy((Function0) new PlateScaleOffsetProvider(chartBase));
        bounds2 = new RectF();
        tempPoint = new PointF();
        hLinePath = new Path();
        labelStyle = new StringPlateData(null, null, null, 7, null);
        rectBounds = new RectF();
        rectStyle = new PaintConfig(0, 0f, null, false, null, null, null, 127, null);
        rangeUpperPath = new Path();
        histogramPath = new Path();
        linePaint = new PaintConfig(0, 0f, null, false, null, null, null, 127, null);
        curvePath = new Path();
        areaPath = new Path();
        fillPaint = new PaintConfig(0, 0f, null, false, null, null, null, 127, null);
        // For a separate-window indicator, windowCount becomes the number of windows in the
        // container at this moment, or 0 when the container or its list is null. It is not updated
        // later.
        if (!indicatorModule.getCore().isSeparatedWindow()) return;
        ChartWindowManager windows = chart.getWindowContainer();
        int count = 0;
        if (windows != null) {
            List<ChartViewport> windowList = windows.getWindows();
            if (windowList != null) count = windowList.size();
        }
        windowCount = count;
    }
}
