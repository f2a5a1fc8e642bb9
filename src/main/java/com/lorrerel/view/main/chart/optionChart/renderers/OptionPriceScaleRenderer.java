/*
 * Draws the horizontal value axis of an option chart: a background, two border lines, then stepped
 * tick labels, each with a vertical grid line across every viewport. computeWidth measures the
 * formatted first and last x values of the first option series to size one label slot. draw passes
 * that slot width to niceStep to choose a spacing, which the formatter then rounds. Ticks start at
 * the series minimum aligned by roundToStep and advance until maxX or the plot's right edge.
 * Labels that would crowd the previously drawn label are skipped, but their grid lines are still
 * drawn. lastWidth carries state between computeWidth calls.
 */
package com.lorrerel.view.main.chart.optionChart.renderers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import kotlin.collections.CollectionsKt;

import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.canvas.CanvasDrawingKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.view.main.chart.ChartBase;
import com.lorrerel.view.main.chart.ChartCanvasView;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.optionChart.OptionChart;
import com.lorrerel.view.main.chart.proChart.hittest.CoordinateMapper;
import com.lorrerel.view.main.chart.proChart.renderers.TimeScaleRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.formatters.ValueFormatter;
import com.lorrerel.view.main.optionMaster.analytics.OptionDataSeriesItem;

import java.util.List;

public final class OptionPriceScaleRenderer extends TimeScaleRenderer {
    /**
     * Copy of the style's text paint with center alignment, so drawText at a tick's x centers the
     * label on it.
     */
    private final Paint paint;
    /**
     * One Path reused by every drawLinePath call in this renderer.
     */
    private final Path path;
    private ValueFormatter numberFormatter;
    private float scaleXOffset;
    private final float minScaleWidth;
    private final float addToMaxWidth;
    private float labelSpacing;
    private float labelTopMargin;
    /**
     * Width last returned by computeWidth, used to ignore small shrinks between calls.
     */
    private float lastWidth;

    /**
     * Returns the wider formatted value plus scaleXOffset on both sides, plus addToMaxWidth, but
     * never less than minScaleWidth. For example, label widths 40 and 52 with an offset of 4 give
     * 60; adding 10 gives 70; with a minimum of 50 the result is 70.
     */
    public final float computeWidth(final double fMinXStart, final double fMaxXEnd) {
        float width = 0.0f;
        double[] array;
        for (int length = (array = new double[] { fMinXStart, fMaxXEnd }).length, i = 0; i < length; ++i) {
            final double value = array[i];
            final String text = this.numberFormatter.format(value);
            // Measures into the shared getTextBounds2 rect, which is overwritten on each pass of
            // the loop.
            this.getStyle().getTextPaint().getTextBounds(text, 0, text.length(), this.getTextBounds2());
            final float widthWithOffset = this.getTextBounds2().width() + this.scaleXOffset * 2.0f;
            if (width < widthWithOffset) {
                width = widthWithOffset;
            }
        }
        final float out = width + this.addToMaxWidth;
        final float max = Math.max(this.minScaleWidth, out);
        // keep the previous width while it only slightly exceeds the new one
        if (this.lastWidth > max && this.lastWidth - max < NumberFormatter.dpToPx(3)) {
            // With 3dp equal to 6px, a lastWidth of 74 against a new max of 70 returns 74. A new
            // max of 60 replaces it, and any growth always replaces it.
            return this.lastWidth;
        }
        // Stores the new width so the next call compares against it.
        return this.lastWidth = max;
    }

    /**
     * Returns early unless the chart is an OptionChart and the window, the container and the
     * cursor mapper all exist. The background and borders are drawn before the empty-series check,
     * so a chart with no series still shows a blank scale.
     */
    @Override
    public void draw(final ChartCanvasView layer, final Canvas canvas, final ChartViewport window, final ChartWindowManager windowsContainer) {
        final ChartBase chartBase = this.getChartBase();
        OptionChart optionChart = null;
        if (chartBase instanceof OptionChart) {
            optionChart = (OptionChart)chartBase;
        }
        if (optionChart == null) {
            return;
        }
        if (window == null) {
            return;
        }
        if (windowsContainer == null) {
            return;
        }
        final CoordinateMapper cursorInfo = window.getCursorInfo();
        if (cursorInfo == null) {
            return;
        }
        final RectF plotRect = window.getPlotRect();
        canvas.drawRect(this.getBounds2().left, this.getBounds2().top, this.getBounds2().right, this.getBounds2().bottom, this.getStyle().getBackgroundPaint());
        // Border along the top of the scale, from its left edge to the plot's right edge.
        CanvasDrawingKt.drawLinePath(canvas, this.path, this.getStyle().getBorderLine().getPaint(), this.getBounds2().left, this.getBounds2().top, plotRect.right, this.getBounds2().top);
        // Second border along the top of the plot rect.
        CanvasDrawingKt.drawLinePath(canvas, this.path, this.getStyle().getBorderLine().getPaint(), this.getBounds2().left, plotRect.top, plotRect.right, plotRect.top);
        if (optionChart.getOptionSeries().getItems().size() == 0) {
            return;
        }
        // The first and last x of the first series bound the labels measured by computeWidth; a
        // missing item yields 0.
        final OptionDataSeriesItem optionDataSeriesItem = CollectionsKt.firstOrNull(optionChart.getOptionSeries().getItems().get(0).getItems());
        double xStart = 0.0;
        if (optionDataSeriesItem != null) {
            xStart = optionDataSeriesItem.getX();
        }
        final OptionDataSeriesItem optionDataSeriesItem2 = CollectionsKt.lastOrNull(optionChart.getOptionSeries().getItems().get(0).getItems());
        double xEnd = 0.0;
        if (optionDataSeriesItem2 != null) {
            xEnd = optionDataSeriesItem2.getX();
        }
        // Main window x scale (1.0 without a main window) times the first series' item count; for
        // example, 2.5 × 40 items gives 100.
        double xScale = 0.0;
        if (optionChart.getOptionSeries().getItems().size() > 0) {
            double xScale2;
            if (windowsContainer.getMainWindow() != null) {
                xScale2 = windowsContainer.getMainWindow().getXScale();
            }
            else {
                xScale2 = 1.0;
            }
            xScale = xScale2 * optionChart.getOptionSeries().getItems().get(0).getItems().size();
        }
        // niceStep receives the x range, the scaled width and the label slot from computeWidth,
        // and the formatter then rounds the step to a tick size.
        final double spacing = this.niceStep(xEnd, xStart, (float)xScale, (float)0.0, this.computeWidth(xStart, xEnd));
        final double roundedTick = this.numberFormatter.roundToTick(spacing);
        final double minX = optionChart.getOptionSeries().getMinX();
        final double maxX = optionChart.getOptionSeries().getMaxX();
        // The first tick value is aligned to the rounded step starting from the series minimum.
        double value = this.roundToStep(roundedTick, minX);
        final RectF rectF = new RectF();
        final RectF rectF2 = new RectF();
        int watchDog = 0;
        while (value < maxX) {
            ++watchDog;
            final float indexToX = cursorInfo.valueToX(value);
            // Written as a negation so that a NaN x also ends the loop.
            if (!(indexToX < plotRect.right)) {
                break;
            }
            final List<ChartViewport> windows = windowsContainer.getWindows();
            // Grid lines are drawn through every window's plot rect, including for ticks whose
            // label is skipped below.
            for (int size = windows.size(), i = 0; i < size; ++i) {
                final RectF plotRect2 = windowsContainer.getWindows().get(i).getPlotRect();
                CanvasDrawingKt.drawLinePath(canvas, this.path, this.getStyle().getGridLine().getPaint(), indexToX, plotRect2.top, indexToX, plotRect2.bottom);
            }
            final String text = this.numberFormatter.format(value);
            this.paint.getTextBounds(text, 0, text.length(), this.getTextBounds2());
            // Label box centered on the tick, placed labelTopMargin below the scale's top. It is
            // compared with rectF2, the box of the last drawn label.
            rectF.set(indexToX - this.getTextBounds2().width() / 2, this.getBounds2().top + this.labelTopMargin, this.getTextBounds2().width() / 2 + indexToX, this.getBounds2().top + this.labelTopMargin + this.getTextBounds2().height());
            final RectF bounds = this.getBounds2();
            // Clips to the scale's bounds so labels near the ends do not spill out. The finally
            // block restores the canvas even if drawing throws.
            final int save = canvas.save();
            canvas.clipRect(bounds);
            try {
                // skip labels that would overlap the previously drawn one
                if (rectF2.isEmpty() || rectF.left > rectF2.right + this.labelSpacing) {
                    // The baseline sits at the box bottom. For example, if the previous label
                    // ended at 100 and labelSpacing is 16px, this label's left edge must exceed
                    // 116.
                    canvas.drawText(text, indexToX, this.getBounds2().top + this.labelTopMargin + this.getTextBounds2().height(), this.paint);
                    rectF2.set(rectF);
                    // A short tick mark, 3dp long, drops from the label box top at the tick x.
                    CanvasDrawingKt.drawLinePath(canvas, this.path, this.getStyle().getGridLine().getPaint(), indexToX, rectF.top, indexToX, rectF.top + NumberFormatter.dpToPx(3));
                }
            } finally {
                canvas.restoreToCount(save);
            }
            value += roundedTick;
            // guard against drawing too many ticks
            if (watchDog > 1000) {
                // Leaves after 1001 ticks. This also ends the loop when roundedTick is zero and
                // value never grows.
                return;
            }
        }
    }
    
    public final ValueFormatter getNumberFormatter() {
        return this.numberFormatter;
    }
    
    /**
     * Slot sizes come from dimension resources. labelSpacing (8dp) is the minimum gap between
     * labels and labelTopMargin (4dp) is the label's offset below the scale top.
     */
    public OptionPriceScaleRenderer(final ChartBase chartBase, final ValueFormatter numberFormatter) {
        super(chartBase);
        this.numberFormatter = numberFormatter;
        this.minScaleWidth = this.getChartBase().getContext().getResources().getDimension(R.dimen.chart_price_min_scale_width);
        this.addToMaxWidth = this.getChartBase().getContext().getResources().getDimension(R.dimen.chart_price_add_to_max_width);
        this.scaleXOffset = this.getChartBase().getContext().getResources().getDimension(R.dimen.chart_price_scale_x_offset);
        this.labelSpacing = NumberFormatter.dpToPx(8);
        this.labelTopMargin = NumberFormatter.dpToPx(4);
        this.path = new Path();
        (this.paint = new Paint(this.getStyle().getTextPaint())).setTextAlign(Paint.Align.CENTER);
    }
}
