/*
 * Draws a horizontal scroll knob along the bottom of the chart while the user scrolls it, sized
 * and placed from the main series length and the visible range. onTouchEvent records the x offset
 * at touch down and marks a touch as active. onViewportChanged then turns each horizontal pixel
 * offset into bars, adds it up and pushes the new position to the chart. draw shows the knob only
 * while scrolling is flagged. It also stores the chart bounds, which onViewportChanged needs
 * before it will act. Lifting the finger, the end of a scroll, or a new touch down clears or stops
 * scrolling and triggers a redraw.
 */
package com.lorrerel.view.main.chart.proChart.renderers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.Scroller;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.main.chart.ChartBase;
import com.lorrerel.view.main.chart.ChartCanvasView;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.proChart.XYChartBase;
import com.lorrerel.view.main.chart.proChart.model.ChartScale;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollbarRenderer extends BaseRenderer {
    private final RectF knobRect;
    private final XYChartBase chart;
    private final Paint knobPaint;
    private final float paddingTop;
    private final float buttonMargin;
    private final float minKnobWidth;
    /**
     * Set by draw; until draw has run with non-null bounds, onViewportChanged does nothing.
     */
    private RectF bounds3;
    private boolean scrolling;
    private double scrollOffset;
    /**
     * x offset at touch down; scrollOffset adds up the bars moved since then, and their sum is the
     * target position.
     */
    private double downPosition;
    private boolean touchActive;

    public ScrollbarRenderer(ChartBase chartBase) {
        super(chartBase);

        this.paddingTop = chartBase.getContext().getResources().getDimension(R.dimen.chart_scroller_padding_top);
        this.chart = chartBase instanceof XYChartBase ? (XYChartBase) chartBase : null;
        this.buttonMargin = chartBase.getContext().getResources().getDimension(R.dimen.chart_scroller_margin_button);
        this.minKnobWidth = chartBase.getContext().getResources().getDimension(R.dimen.chart_scroller_min_knob_width);
        this.knobPaint = new Paint();
        this.knobPaint.setStyle(Paint.Style.FILL);
        this.knobPaint.setColor(-7829368);
        this.knobPaint.setAntiAlias(true);
        this.knobRect = new RectF();
    }

    /**
     * The knob width is plot width times visible width over total content width, where content is
     * xScale times all bars plus the bars allowed to the right. Example: plot 400, xScale 10, 150
     * bars + 10 gives 400*400/1600 = 100. It never drops below minKnobWidth and fills the plot
     * when the series is empty.
     */
    private final float computeKnobWidth() {
        XYChartBase chart = this.chart;
        if (chart == null) return this.minKnobWidth;
        ChartScale series = chart.getMainSeries();
        if (series == null) return this.minKnobWidth;
        int barsToRightBar = this.chart.getBarsToRightBars();
        ChartViewport viewport = this.chart.getMainWindow();
        if (viewport == null) return this.minKnobWidth;
        RectF rect = viewport.getPlotRect();
        if (rect == null) return this.minKnobWidth;
        if (series.getCount() == 0) return rect.width();
        float raw = (rect.width() * rect.width()) / ((float) this.chart.getXScale() * (series.getCount() + barsToRightBar));
        return Math.max(this.minKnobWidth, raw);
    }

    /**
     * Maps xOffset from the range [visibleXRange, total bars] onto [plot left, plot right minus
     * knob width]. Example: left 0, width 400, knob 100, total 160, visible 40, xOffset 100 gives
     * 300*60/120 = 150.
     */
    private final float computeKnobX() {
        XYChartBase chart = this.chart;
        if (chart == null) return this.minKnobWidth;
        ChartScale series = chart.getMainSeries();
        if (series == null) return this.minKnobWidth;
        ChartWindowManager windowContainer = this.chart.getWindowContainer();
        if (windowContainer == null) {
            return this.minKnobWidth;
        }
        ChartViewport viewport = windowContainer.getMainWindow();
        if (viewport == null) {
            return this.minKnobWidth;
        }
        int barsToRightBar = this.chart.getBarsToRightBars();
        ChartViewport mainWindow = this.chart.getMainWindow();
        if (mainWindow == null) return this.minKnobWidth;
        RectF rect = mainWindow.getPlotRect();
        if (rect == null) return this.minKnobWidth;
        float knobWidth = computeKnobWidth();
        return rect.left + (((rect.width() - knobWidth) * ((float) viewport.getXOffset() - (float) viewport.getVisibleXRange())) / ((float) (series.getCount() + barsToRightBar) - (float) viewport.getVisibleXRange()));
    }

    public final void reset() {
        this.scrolling = false;
        this.touchActive = false;
    }

    @Override
    public void draw(ChartCanvasView layer, Canvas canvas, ChartViewport viewport, ChartWindowManager windowContainer) {
        Intrinsics.checkNotNullParameter(layer, "layer");
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        if (this.chart == null) {
            return;
        }
        if (!isInteractive() || viewport == null) {
            return;
        }
        RectF chartBounds = this.chart.getBounds();
        this.bounds3 = chartBounds;
        if (chartBounds == null) {
            return;
        }
        if (this.scrolling) {
            float x = computeKnobX();
            float w = computeKnobWidth();

            // A knob wider than the plot is not drawn.
            if (w > viewport.getPlotRect().width()) {
                return;
            }
            // The knob sits in a strip at the bottom of the chart, buttonMargin high, inset by
            // paddingTop at both top and bottom.
            float boundsTop = chartBounds.bottom - this.buttonMargin + this.paddingTop;
            this.knobRect.set(x, boundsTop, x + w, chartBounds.bottom - this.paddingTop);
            canvas.drawRect(this.knobRect, this.knobPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Every event marks a touch as active, which lets onViewportChanged act on the offsets
        // that follow.
        this.touchActive = true;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ChartViewport viewport;
            double offset = 0.0d;
            XYChartBase chart = this.chart;
            if (!(chart == null || (viewport = chart.getMainWindow()) == null)) {
                offset = viewport.getXOffset();
            }
            this.downPosition = offset;
            this.scrollOffset = 0.0d;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.scrolling = false;
            XYChartBase chart = this.chart;
            if (chart != null) {
                chart.invalidateChart();
            }
        }
        // Always returns false, so it never claims the event.
        return false;
    }

    @Override
    public boolean onViewportChanged(int horizontalOffset, int maxHorizontalOffset, boolean inLoadFlag) {
        ChartViewport viewport;
        RectF chartBounds = this.bounds3;
        if (chartBounds == null) {
            return true;
        }

        if (this.touchActive) {
            // While inLoadFlag is set the knob is hidden, and this pass ends the touch-driven
            // scroll.
            this.scrolling = !inLoadFlag;
            double value = horizontalOffset;
            double width = chartBounds.width();
            double range = 1.0d;
            XYChartBase rangeChart = this.chart;

            if (!(rangeChart == null || (viewport = rangeChart.getMainWindow()) == null)) {
                range = viewport.getVisibleXRange();
            }
            // Turns a pixel offset into bars using width / range pixels per visible bar. Example:
            // width 400, range 40 gives 10 px per bar, so 25 px is 2.5 bars.
            double step = value / (width / range);

            this.scrollOffset += step;
            XYChartBase chart = this.chart;

            // Redraws only when checkAndSetI1 returns true for the new position.
            if (chart != null && chart.checkAndSetI1(this.downPosition + this.scrollOffset, true, null, true, false)) {
                this.chart.invalidateChart();
            }

            if (!this.scrolling) {
                XYChartBase finishedChart = this.chart;
                if (finishedChart != null) {
                    finishedChart.invalidateChart();
                }
                this.touchActive = false;
            }
        }
        return true;
    }

    @Override
    public boolean onTouchDown(MotionEvent event) {
        boolean isScrolling;
        Intrinsics.checkNotNullParameter(event, "event");
        Scroller scroller = this.chart != null ? this.chart.getScroller() : null;
        // Reports whether a touch interrupts a scroll in progress, either the knob showing or an
        // unfinished Scroller. The scroll is stopped and the chart redrawn either way.
        if (this.scrolling || (scroller != null && !scroller.isFinished())) {
            isScrolling = true;
        } else {
            isScrolling = false;
        }

        XYChartBase chart = this.chart;
        if (chart != null) {
            chart.stopScroll();
        }

        XYChartBase redrawTarget = this.chart;
        if (redrawTarget != null) {
            redrawTarget.invalidateChart();
        }

        return isScrolling;
    }
}
