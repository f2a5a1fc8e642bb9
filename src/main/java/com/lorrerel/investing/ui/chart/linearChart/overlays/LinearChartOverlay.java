/*
 * Draws the linear comparison chart's series and its touch selection on a ChartBase. draw clips to
 * the plot rect. For each series in the linear model, it strokes the line, then marks the point at
 * the series' rank and queues its price label on the window. onTouchEvent turns a pointer's X into
 * touchIndex, capped at the main symbol's rank, and invalidates the chart; the next draw dims each
 * line after that index and adds a crosshair and a top label box with every series' value and the
 * point's date. touchIndex and the shared paints, recolored per series before each use, link the
 * touch and draw paths, while onScaleChanged copies the main series' min and max into the caller's
 * holders.
 */
package com.lorrerel.investing.ui.chart.linearChart.overlays;

import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.MotionEvent;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.ui.chart.ChartPeriod;
import com.lorrerel.investing.ui.chart.linearChart.ChartPoint;
import com.lorrerel.investing.ui.chart.linearChart.ChartSeries;
import com.lorrerel.investing.ui.chart.linearChart.InvestingBaseLinearChart;
import com.lorrerel.investing.ui.chart.linearChart.InvestingLinearChart;
import com.lorrerel.investing.ui.chart.linearChart.LinearChartMapper;
import com.lorrerel.investing.ui.chart.linearChart.LinearChartModel;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.utils.DoubleHolder;
import com.lorrerel.utils.VibrateType;
import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.DateStyle;
import com.lorrerel.utils.canvas.PaintConfig;
import com.lorrerel.utils.panel.LineStyle;
import com.lorrerel.view.main.chart.ChartBase;
import com.lorrerel.view.main.chart.ChartCanvasView;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.proChart.XYChartBase;
import com.lorrerel.view.main.chart.proChart.hittest.CoordinateMapper;
import com.lorrerel.view.main.chart.proChart.hittest.PointerPriority;
import com.lorrerel.view.main.chart.proChart.hittest.PriceLabel;
import com.lorrerel.view.main.chart.proChart.renderers.BaseRenderer;
import com.lorrerel.view.main.chart.proChart.model.ChartScale;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;

import static com.lorrerel.utils.extension.ContextKt.performHapticFeedback;
import static com.lorrerel.utils.extension.ContextKt.resolveAttributeData;
import static com.lorrerel.utils.extension.NumberFormatter.dpToPx;
import static com.lorrerel.utils.canvas.CanvasDrawingKt.drawLinePath;
import static com.lorrerel.utils.canvas.CanvasDrawingKt.pathFromPoints;

public final class LinearChartOverlay extends BaseRenderer {

    /**
     * Resolved from the chart background attribute and passed as the background of every queued
     * PriceLabel.
     */
    private final int backgroundColor;

    /// Padding and sizing dimensions
    private final float labelHeight = dpToPx(32);
    /**
     * Radius of every dot drawn on the lines and inside the selection label; the label reserves 2
     * * pointRadius per entry.
     */
    private final float pointRadius = dpToPx(4);
    private float strokeWidth = dpToPx(2);
    private final float cornerRadius = dpToPx(5);
    private final float labelRadius = dpToPx(6);

    /// Index of the bar currently selected by the user (null = no selection)
    private Integer touchIndex = null;

    /**
     * Text color for a selected value of exactly zero; positive and negative values take the
     * colors of positivePaint and negativePaint.
     */
    private int primaryTextColor;
    /**
     * Color of the date row at the bottom of the selection label.
     */
    private int secondaryTextColor;

    /// Linear scale helper for pixel/index/price conversions
    private final LinearChartMapper linearScale;

    /// Paints
    private final PaintConfig linePaint;
    /**
     * Fills the selection label box with the chart background before linePaint draws over the same
     * rounded rect.
     */
    private final PaintConfig labelBackgroundPaint;
    /**
     * Shared by both line halves of every series, so each half is drawn before pathFromPoints is
     * handed the path again.
     */
    private final Path linePath;

    /**
     * Drawn first under every dot in the background color, so the line beneath does not show
     * through the dot.
     */
    private final PaintConfig pointOutlinePaint;
    private final PaintConfig pointFillPaint;

    /**
     * Recolored to each series' id before every use, so it holds the color of whichever series was
     * drawn last; set its color before drawing with it.
     */
    private final PaintConfig seriesLinePaint;
    /**
     * Alpha 96 of 255, about 38% opacity, marks the part of a line past the selected index.
     */
    private final PaintConfig dimmedLinePaint;

    /**
     * Only its color is read, to tint negative values in the selection label.
     */
    private final PaintConfig negativePaint;
    private final PaintConfig positivePaint;

    /**
     * Vertical crosshair at the selected index, drawn 1dp wide with LineStyle.SHAPED.
     */
    private final PaintConfig crosshairPaint;
    private final Path crosshairPath;

    /**
     * Scratch rect that every getTextBounds call overwrites; read it only right after measuring.
     */
    private final Rect textBounds;

    /**
     * Gap on each side of a label entry, and also the gap between an entry's dot center and its
     * text.
     */
    private final float labelPadding;
    /**
     * Vertical nudge that moves the value row down and the date row up from the quarter lines of
     * the label box.
     */
    private final float labelInset;
    private final float textSize;

    /// TextPaint used for all label drawing
    private final TextPaint textPaint;

    /**
     * Resolves all theme colors from the chart's context and builds every paint once. The mapper
     * used for touch handling is also taken here from the main window, so it stays null when the
     * chart is not an InvestingLinearChart or its cursor info is not a LinearChartMapper, and
     * onTouchEvent then ignores every event.
     */
    public LinearChartOverlay(final ChartBase chartBase) {
        super(chartBase);
        backgroundColor = resolveAttributeData(chartBase.getContext(), R.attr.color_chart_background, null, false, 6, null);

        primaryTextColor = resolveAttributeData(chartBase.getContext(), R.attr.color_primary_text, null, false, 6, null);
        secondaryTextColor = resolveAttributeData(chartBase.getContext(), R.attr.color_secondary_text, null, false, 6, null);
        // Each step of this cast chain yields null instead of throwing when the type does not
        // match.
        ChartViewport mainWindow = chartBase instanceof InvestingLinearChart ? ((InvestingLinearChart) chartBase).getMainWindow() : null;
        CoordinateMapper cursorInfo = mainWindow == null ? null : mainWindow.getCursorInfo();
        linearScale = cursorInfo instanceof LinearChartMapper ? (LinearChartMapper) cursorInfo : null;

        linePaint = new PaintConfig(resolveAttributeData(chartBase.getContext(), R.attr.investing_chart_line_color, null, false, 6, null),
                dpToPx(1), null, false, null, null, null, 124, null);

        labelBackgroundPaint = new PaintConfig(resolveAttributeData(chartBase.getContext(), R.attr.color_chart_background, null, false, 6, null),
                dpToPx(1), null, false, null, Paint.Style.FILL, null, 92, null);

        linePath = new Path();

        pointOutlinePaint = new PaintConfig(resolveAttributeData(chartBase.getContext(), R.attr.color_chart_background, null, false, 6, null),
                strokeWidth, null, false, Paint.Join.ROUND, null, null, 108, null);

        pointOutlinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // CornerPathEffect rounds the joins of paths drawn with these paints; every series paint
        // gets the same cornerRadius.
        pointOutlinePaint.getPaint().setPathEffect(new CornerPathEffect(cornerRadius));

        pointFillPaint = new PaintConfig(resolveAttributeData(chartBase.getContext(), R.attr.investing_chart_line_color, null, false, 6, null),
                strokeWidth, null, false, Paint.Join.ROUND, null, null, 108, null);

        pointFillPaint.setStyle(Paint.Style.FILL);
        pointFillPaint.getPaint().setPathEffect(new CornerPathEffect(cornerRadius));

        seriesLinePaint = new PaintConfig(resolveAttributeData(chartBase.getContext(),
                R.attr.investing_chart_line_color, null, false, 6, null),
                strokeWidth, null, false, Paint.Join.ROUND, null, null, 108, null);

        seriesLinePaint.getPaint().setPathEffect(new CornerPathEffect(cornerRadius));

        dimmedLinePaint = new PaintConfig(resolveAttributeData(chartBase.getContext(),
                R.attr.investing_chart_line_color, null, false, 6, null),
                strokeWidth, null, false, Paint.Join.ROUND, null, null, 108, null);

        dimmedLinePaint.getPaint().setPathEffect(new CornerPathEffect(cornerRadius));

        // Paint.setColor also replaces alpha, so the draw methods set 96 again after each recolor;
        // this value holds only until the first recolor.
        dimmedLinePaint.getPaint().setAlpha(96);

        negativePaint = new PaintConfig(resolveAttributeData(chartBase.getContext(),
                R.attr.investing_chart_negative_line_color, null, false, 6, null),
                strokeWidth, null, false, Paint.Join.ROUND, null, null, 108, null);

        negativePaint.getPaint().setPathEffect(new CornerPathEffect(cornerRadius));

        positivePaint = new PaintConfig(resolveAttributeData(chartBase.getContext(),
                R.attr.investing_chart_positive_line_color, null, false, 6, null),
                strokeWidth, null, false, Paint.Join.ROUND, null, null, 108, null);

        positivePaint.getPaint().setPathEffect(new CornerPathEffect(cornerRadius));

        crosshairPaint = new PaintConfig(resolveAttributeData(chartBase.getContext(),
                R.attr.investing_chart_line_color, null, false, 6, null),
                dpToPx(1), LineStyle.SHAPED, false, null, null, null, 120, null);

        textBounds = new Rect();

        labelPadding = dpToPx(6);
        labelInset = dpToPx(1);

        // Values and dates share this size, and all label widths below are measured with it.
        textSize = chartBase.getContext().getResources().getDimension(R.dimen.investing_chart_plate_text_size);
        textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        crosshairPath = new Path();
    }

    /**
     * Builds the date text for the selection label. It looks up the series of the chart's main
     * symbol and returns an empty string if the symbol, the series or its rank is missing. When
     * the selected index equals that rank, the point's weight is read as the timestamp; otherwise
     * its price is, either way as epoch milliseconds. An empty result still makes
     * drawSelectionLabel reserve 2 * labelPadding and draw an empty date.
     */
    private String formatLabelDate(ChartPoint point, int rank, InvestingLinearChart chart) {
        SymbolID key = getChartBase().getSymbolID();
        if (key == null) return "";
        InvestingLinearChart owner = getChartBase() instanceof InvestingLinearChart ? (InvestingLinearChart) getChartBase() : null;
        LinearChartModel linearSeries = owner == null ? null : owner.getLinearSeries();
        Map<SymbolID, ChartSeries> seriesMap = linearSeries == null ? null : linearSeries.getSeriesMap();
        ChartSeries series = seriesMap == null ? null : seriesMap.get(key);
        if (series == null) return "";
        Integer mainRank = series.getRank();
        if (mainRank == null) return "";
        double timestamp;
        if (rank == mainRank) {
            timestamp = point.getWeight();
        } else {
            timestamp = point.getPrice();
        }
        /// For intervals of 1 month or longer, show only the date; otherwise show date + time
        return chart.getInvestingChartInterval().ordinal() >= ChartPeriod.ONE_MONTH.ordinal()
                ? DateExtensionsKt.formatDate$default(new java.sql.Date((long) (timestamp)), DateStyle.SHORT, null, null, 6, null)
                : DateExtensionsKt.formatDateTime$default(new java.sql.Date((long) (timestamp)), DateStyle.SHORT, DateStyle.SHORT, null, null, 12, null);
    }

    /**
     * Marks one series at its rank index. It draws a dot at that point's high, queues a
     * top-priority PriceLabel on the window and, when the chart has a test object, stores the
     * formatted price under the symbol's long value. It returns early if the chart is not an
     * InvestingLinearChart, the window has no mapper, the rank is null or past the last point, or
     * the high is null.
     */
    private void drawSeriesPoint(final Canvas canvas, ChartViewport window, final ChartSeries series, SymbolID symbolID) {
        final InvestingLinearChart linearChart = getChartBase() instanceof InvestingLinearChart ? (InvestingLinearChart) getChartBase() : null;
        if (linearChart == null) return;

        CoordinateMapper chartConvertor = window == null ? null : window.getCursorInfo();
        if (chartConvertor == null) return;

        final Integer rank = series.getRank();
        if (rank == null) return;

        // The series id serves as the ARGB color of its line, dot and price label.
        seriesLinePaint.getPaint().setColor(series.getId());

        dimmedLinePaint.getPaint().setColor(series.getId());
        // Re-applied because setColor just replaced the alpha with the id's own.
        dimmedLinePaint.getPaint().setAlpha(96);

        List<ChartPoint> points = series.getPoints();
        if (rank >= points.size()) return;

        // With no selection the dot is solid; with one, it is dimmed once the rank is at or past
        // the selected index. Example: rank 30 with touchIndex 30 gives dimmedLinePaint, with
        // touchIndex 31 gives seriesLinePaint.
        PaintConfig paint = touchIndex == null ? seriesLinePaint : (rank >= touchIndex ? dimmedLinePaint : seriesLinePaint);

        final ChartPoint point = CollectionsKt.getOrNull(points, rank);
        if (point == null) return;

        final Double value = point.getHigh();
        if (value == null) return;

        final float chartX = chartConvertor.indexToX(rank);
        final float chartY = chartConvertor.priceToY(value);

        drawPointDot(new PointF(chartX, chartY), paint, canvas);

        final String priceLabel = linearChart.getNumberFormatter().format(value);

        final ArrayList<PriceLabel> layerItems = window.getLayerItems();

        // The label takes the chosen paint's alpha, so a dimmed dot also gets a label at alpha 96.
        layerItems.add(new PriceLabel(PointerPriority.TopPriority.INSTANCE,
                value, series.getId(), priceLabel, null, null, null,
                backgroundColor, paint.getPaint().getAlpha(), 112, null));

        InvestingBaseLinearChart baseChart = getChartBase() instanceof InvestingBaseLinearChart ? (InvestingBaseLinearChart) (getChartBase()) : null;
        if (baseChart != null) {
            com.lorrerel.core.chart.model.ChartSeries testObject = baseChart.getTestObject();
            if (testObject != null) {
                final Map<Long, String> label = testObject.getValueByTime();
                if (label != null) {
                    label.put(symbolID.getLongValue(), priceLabel);
                }
            }
        }
    }

    /**
     * Draws the selection at index: a crosshair, a dot on each series at that index, and a rounded
     * box at the top of the canvas with one colored entry per series and the date below them. A
     * first pass measures and places dots and a second pass draws the text; both apply the same
     * filters to the same ids, so their entry counts match.
     */
    private void drawSelectionLabel(final Canvas canvas, ChartViewport window, final LinearChartModel linearSeries, final int index) {
        final InvestingLinearChart linearChart = getChartBase() instanceof InvestingLinearChart ? (InvestingLinearChart) getChartBase() : null;
        if (linearChart == null) return;

        CoordinateMapper chartConvertor = window == null ? null : window.getCursorInfo();
        LinearChartMapper linearScale = chartConvertor instanceof LinearChartMapper ? (LinearChartMapper) chartConvertor : null;
        if (linearScale == null) return;

        final float chartX = linearScale.indexToX(index);

        // The crosshair runs from the plot bottom up to labelHeight below the plot top.
        drawLinePath(canvas, this.crosshairPath, crosshairPaint.getPaint(), chartX,
                window.getPlotRect().bottom, chartX, window.getPlotRect().top + labelHeight);

        // Iterated twice, once to measure and once to draw, so it must yield the same ids in the
        // same order both times.
        final Iterable<SymbolID> linearSeriesIds = linearChart.getAllSymbolIds$app_CFIMultiAssetRelease();

        float labelWidth = 0.0f;
        int colorPointsCount = 0;

        for (final SymbolID symbolID : linearSeriesIds) {
            final ChartSeries labelSeries = linearSeries.getSeriesMap().get(symbolID);
            if (labelSeries == null) continue;

            final List<ChartPoint> points = labelSeries.getPoints();
            if (points == null) continue;

            final ChartPoint point = CollectionsKt.getOrNull(points, index);
            if (point == null) continue;

            final Double value = point.getHigh();
            if (value == null) continue;

            final float price = linearScale.priceToY(value);
            final String label = linearChart.getNumberFormatter().format(value);
            textPaint.getTextBounds(label, 0, label.length(), textBounds);

            // Each entry needs room for a dot, padding on both sides and its text. Example with
            // padding 6dp, radius 4dp and text 40dp wide: 8 + 12 + 40 = 60dp, so two series need
            // 120dp.
            labelWidth += (pointRadius * 2) + labelPadding + labelPadding + (textBounds.width());

            seriesLinePaint.getPaint().setColor(labelSeries.getId());
            // Marks the series' own point on the crosshair, always with the solid paint.
            drawPointDot(new PointF(chartX, price), seriesLinePaint, canvas);

            colorPointsCount += 1;
        }

        // Stays null when the first series has no point at index, which skips the date row.
        Ref.ObjectRef<String> dateLabel = new Ref.ObjectRef<>();

        // The date comes from the first series in the map's iteration order, which need not be the
        // main symbol's series.
        final ChartSeries dateSeries = CollectionsKt.firstOrNull(linearSeries.getSeriesMap().values());
        // Like the per-series loops, this uses getOrNull, so an index beyond this series' points
        // leaves the date out.
        final ChartPoint selectedPoint = dateSeries == null ? null : CollectionsKt.getOrNull(dateSeries.getPoints(), index);
        if (selectedPoint != null) {
            final String label = formatLabelDate(selectedPoint, index, linearChart);
            textPaint.getTextBounds(label, 0, label.length(), textBounds);
            // The box is as wide as the wider of the entries row and the padded date.
            labelWidth = Float.max(labelWidth, labelPadding * 2 + (textBounds.width()));
            dateLabel.element = label;
        }

        final float maxLabelLeft = window.getPlotRect().right - labelWidth;
        // Centers the box on the crosshair, then clamps it between x=0 and the plot's right edge.
        // Example with right 400 and width 200: chartX 50 gives -50, raised to 0; chartX 380 gives
        // 280, lowered to 200, so the box ends at 400. If the box is wider than the plot,
        // maxLabelLeft is negative and wins.
        final float startX = Float.min(Float.max(chartX - labelWidth / 2, 0f), maxLabelLeft);
        final float endX = startX + labelWidth;

        // The box spans from 1dp to labelHeight in canvas coordinates, regardless of the plot
        // rect's top.
        final RectF backgroundRect = new RectF(startX, dpToPx(1), endX, labelHeight);

        canvas.drawRoundRect(backgroundRect, labelRadius, labelRadius, labelBackgroundPaint.getPaint());
        canvas.drawRoundRect(backgroundRect, labelRadius, labelRadius, linePaint.getPaint());

        // The value row sits a quarter of the box height down, plus labelInset. For a box from 1dp
        // to 32dp the height is 31dp, so centerY is 1 + 7.75 + 1 = 9.75dp.
        float centerY = backgroundRect.top + backgroundRect.height() / 4f + labelInset;
        float cursor = startX;

        for (final SymbolID symbolID : linearSeriesIds) {
            final ChartSeries labelSeries = linearSeries.getSeriesMap().get(symbolID);
            if (labelSeries == null) continue;

            final List<ChartPoint> points = labelSeries.getPoints();
            if (points == null) continue;

            final ChartPoint point = CollectionsKt.getOrNull(points, index);
            if (point == null) continue;

            final Double value = point.getHigh();
            if (value == null) continue;

            final String label = linearChart.getNumberFormatter().format(value);

            textPaint.getTextBounds(label, 0, label.length(), textBounds);

            // Example with cursor 0, padding 6dp and radius 4dp: left is 6, the dot center is 10,
            // and the text begins at 16dp.
            float left = cursor + this.labelPadding;
            float pointLeft = left + pointRadius;

            pointFillPaint.setColor(labelSeries.getId());
            canvas.drawCircle(pointLeft, centerY, pointRadius, pointFillPaint.getPaint());

            /// Text starts after the point
            float right = pointLeft + labelPadding;

            // Adding half the text height to the row center puts the baseline so the text sits
            // roughly centered on the dot.
            float bottom = centerY + textBounds.height() / 2;
            textPaint.setColor(value > 0d ? positivePaint.getColor() : value < 0d ? negativePaint.getColor() : primaryTextColor);

            canvas.drawText(label, right, bottom, textPaint);
            // Each entry advances by an equal share of the total width, not by its own measured
            // width. colorPointsCount is at least 1 here, because this line runs only for entries
            // the first loop also counted.
            cursor += labelWidth / colorPointsCount;
        }

        final String dateLabelString = dateLabel.element;
        if (dateLabelString != null) {
            textPaint.getTextBounds(dateLabelString, 0, dateLabelString.length(), textBounds);

            // Centers the date horizontally in the box.
            final float left = backgroundRect.left + backgroundRect.width() / 2 - textBounds.width() / 2;
            // The date row sits a quarter of the height up from the bottom, less labelInset, and
            // half the text height is added for the baseline; for the 1dp to 32dp box its center
            // is near 23.25dp.
            final float bottom = (backgroundRect.bottom - backgroundRect.height() / 4f - labelInset) + textBounds.height() / 2;

            textPaint.setColor(secondaryTextColor);
            canvas.drawText(dateLabelString, (float)left, (float)bottom, textPaint);
        }
    }

    /**
     * Draws the background-colored disc with pointOutlinePaint, then the given paint's circle on
     * top at the same center and radius.
     */
    private void drawPointDot(final PointF point, final PaintConfig paint, final Canvas canvas) {
        canvas.drawCircle(point.x, point.y, pointRadius, pointOutlinePaint.getPaint());
        canvas.drawCircle(point.x, point.y, pointRadius, paint.getPaint());
    }

    /**
     * Splits the series into two polylines at touchIndex. Points up to the index are drawn with
     * seriesLinePaint and points from it on with dimmedLinePaint, so the index itself is in both
     * lists and the halves meet. With no selection, maxIndex is Integer.MAX_VALUE and the dimmed
     * list stays empty. Afterwards, the test object, if any, receives the series through
     * loadVisibleBars.
     */
    private void drawSeriesLine(final Canvas canvas, ChartViewport window, final ChartSeries series, SymbolID symbolID) {
        CoordinateMapper chartConvertor = window == null ? null : window.getCursorInfo();
        if (chartConvertor == null) return;

        List<ChartPoint> points = series.getPoints();

        List<PointF> selectedPoints = new ArrayList<>();
        List<PointF> unselectedPoints = new ArrayList<>();

        int maxIndex = touchIndex == null ? Integer.MAX_VALUE : touchIndex;

        for (int index : RangesKt.until(0, points.size())) {
            ChartPoint point = points.get(index);
            // X is plotRect.left plus (index + 1) steps of the window's xScale. Example: left 0
            // and xScale 10 put index 0 at 10 and index 3 at 40.
            float x = (float) (window.getPlotRect().left + (index + 1) * window.getXScale());
            Double high = point.getHigh();
            // A null high drops only that point, and its neighbors are joined directly.
            if (high == null) continue;
            float y = (float) (chartConvertor.priceToY(high));

            PointF pointF = new PointF(x, y);
            // Example: touchIndex 5 puts indices 0 to 5 in the solid list and 5 onward in the
            // dimmed one.
            if (index <= maxIndex) {
                selectedPoints.add(pointF);
            }
            if (index >= maxIndex) {
                unselectedPoints.add(pointF);
            }
        }

        seriesLinePaint.getPaint().setColor(series.getId());
        dimmedLinePaint.getPaint().setColor(series.getId());
        dimmedLinePaint.getPaint().setAlpha(96);

        canvas.drawPath(pathFromPoints(linePath, selectedPoints),
                seriesLinePaint.getPaint());

       canvas.drawPath(pathFromPoints(linePath, unselectedPoints),
               dimmedLinePaint.getPaint());

        InvestingBaseLinearChart linearChart = getChartBase() instanceof InvestingBaseLinearChart ? (InvestingBaseLinearChart) getChartBase() : null;
        if (linearChart != null) {
            com.lorrerel.core.chart.model.ChartSeries testObject = linearChart.getTestObject();
            if (testObject != null) {
                testObject.loadVisibleBars(series, symbolID);
            }
        }
    }

    /**
     * For each series in the linear model, draws the line before the point so the dot sits on top,
     * then draws the selection label last, over all series. Drawing is clipped to the plot rect,
     * and the try/finally restores the canvas even if a drawing call throws.
     */
    @Override
    public void draw(final ChartCanvasView layer, final Canvas canvas, final ChartViewport window, ChartWindowManager windows) {
        InvestingLinearChart linearChart = getChartBase() instanceof InvestingLinearChart ? (InvestingLinearChart) getChartBase() : null;
        if (linearChart == null) return;

        if (window == null) return;

        final RectF plotRect = window.getPlotRect();

        final int restoreCount = canvas.save();
        canvas.clipRect(plotRect);

        try {
            for (final Map.Entry<SymbolID, ChartSeries> entrySeries : linearChart.getLinearSeries().getSeriesMap().entrySet()) {
                final SymbolID symbolID = entrySeries.getKey();
                final ChartSeries chartSeries = entrySeries.getValue();
                drawSeriesLine(canvas, window, chartSeries, symbolID);
                drawSeriesPoint(canvas, window, chartSeries, symbolID);
            }
            // touchIndex is read into a local once, so the null check and the index passed on use
            // the same value.
            Integer touchIndex1 = touchIndex;
            if (touchIndex1 != null) {
                final int touchIndex = touchIndex1;
                drawSelectionLabel(canvas, window, linearChart.getLinearSeries(), touchIndex);
            }
        } finally {
            canvas.restoreToCount(restoreCount);
        }
    }

    /**
     * Maps touches to touchIndex. DOWN dims the point layout to 0.37 alpha. DOWN and MOVE convert
     * each pointer's X to an index capped at the main series' rank, and vibrate and invalidate
     * when it changes. UP and CANCEL clear the selection, restore alpha 1 and invalidate. Every
     * path returns false.
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        final LinearChartMapper linearScale = this.linearScale;
        if (linearScale == null) return false;

        final SymbolID symbolID = getChartBase().getSymbolID();
        if (symbolID == null) return false;

        InvestingLinearChart investingChart = getChartBase() instanceof InvestingLinearChart ? (InvestingLinearChart) getChartBase() : null;
        if (investingChart == null) return false;

        LinearChartModel linearSeries = investingChart.getLinearSeries();
        Map<SymbolID, ChartSeries> seriesMap = linearSeries == null ? null : linearSeries.getSeriesMap();
        ChartSeries chartSeries = seriesMap == null ? null : seriesMap.get(symbolID);
        if (chartSeries == null) return false;

        Integer maxIndexTmp = chartSeries.getRank();
        // A missing rank leaves the index uncapped.
        int maxIndex = maxIndexTmp == null ? Integer.MAX_VALUE : maxIndexTmp;

        if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN) {
            try {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                   if (getChartBase() instanceof InvestingLinearChart) {
                       ((InvestingLinearChart) getChartBase()).setPointLayoutAlpha(0.37f);
                   }
                }

                boolean indexChanged = false;
                // With several pointers, the last one whose index differs wins. Example: rank 40
                // and a pointer mapping to 55 selects 40.
                for (final int pointIndex : RangesKt.until(0, event.getPointerCount())) {
                    /// Convert screen X coordinate to nearest index
                    final int index = Math.min(linearScale.pixelXToIndex(event.getX(pointIndex)), maxIndex);
                    if (touchIndex == null || touchIndex != index) {
                        // A negative index is skipped, so a touch left of the first point keeps
                        // the previous selection.
                        if (index < 0) {
                            continue;
                        }

                        touchIndex = index;
                        indexChanged = true;
                    }
                }

                // Vibration and redraw happen only when the index moved, so a MOVE within the same
                // index does neither.
                if (indexChanged) {
                    performHapticFeedback(getChartBase(), VibrateType.VIBRATE_CHART_BAR_CHANGE);
                    if (getChartBase() instanceof InvestingLinearChart) {
                        ((XYChartBase) getChartBase()).invalidateChart();
                    }

                    return false;
                }
            } catch (final Exception e) {
                /// Errors while handling the touch are ignored
            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            /// Clear selection so the label and crosshair disappear after finger lifts or the gesture is cancelled
            touchIndex = null;
            if (getChartBase() instanceof InvestingLinearChart) {
                ((InvestingLinearChart) getChartBase()).setPointLayoutAlpha(1f);
                ((XYChartBase) getChartBase()).invalidateChart();
            }
        }

        return false;
    }

    /**
     * Overrides the value range from the chart's main series when it is a LinearChartModel, and
     * returns true; otherwise it returns false and leaves min and max alone. Each bound is copied
     * only if it differs from Double.MAX_VALUE for the minimum or -Double.MAX_VALUE for the
     * maximum, so a bound still at that value keeps the caller's setting.
     */
    @Override
    public boolean onScaleChanged(DoubleHolder min, DoubleHolder max, Map<Double, Float> topOffsets, Map<Double, Float> bottomOffsets, ChartViewport window) {
        InvestingLinearChart linearChart = getChartBase() instanceof InvestingLinearChart ? (InvestingLinearChart) getChartBase() : null;

        ChartScale scale = null;
        if (linearChart != null) {
            scale = linearChart.getMainSeries();
        }
        LinearChartModel resultScale = scale instanceof LinearChartModel ? (LinearChartModel) scale : null;

        if (resultScale == null) return false;

        if (resultScale.getMinValue() != Double.MAX_VALUE) {
            min.setValue(resultScale.getMinValue());
        }
        if (resultScale.getMaxValue() != -Double.MAX_VALUE) {
            max.setValue(resultScale.getMaxValue());
        }
        return true;
    }

}
