/*
 * Draws a vertical price axis beside the chart's plot area and turns touches on that axis into
 * vertical rescaling of the viewport. draw frames the scale, chooses a tick step so labels are not
 * crowded, then steps from a rounded start value up to the maximum price, drawing grid lines,
 * ticks and labels. One-finger drags zoom the range around its centre, and two-finger pinches move
 * the top and bottom of the range separately. Gesture state (drag start, pinch points and the
 * min/max captured at gesture start) is shared across onTouchEvent, onSingleTouch and handlePinch,
 * and is cleared on up or cancel. A tap released inside the scale turns autoscale back on.
 */
package com.lorrerel.view.main.chart.proChart.renderers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.canvas.CanvasDrawingKt;
import com.lorrerel.view.main.chart.ChartBase;
import com.lorrerel.view.main.chart.ChartCanvasView;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.proChart.ProChart;
import com.lorrerel.view.main.chart.proChart.XYChartBase;
import com.lorrerel.view.main.chart.proChart.hittest.CoordinateMapper;
import com.lorrerel.view.main.chart.proChart.renderers.formatters.ValueFormatter;

import kotlin.jvm.internal.Intrinsics;

public final class PriceScaleRenderer extends ScaleRenderer {
    /**
     * Reused by every drawLinePath call for the frame edge and the tick marks.
     */
    private final Path tickPath;
    private final RectF lastRect;
    private final Rect textBounds;

    /**
     * Lower bound returned by computeScaleWidth, also used when no window is set.
     */
    private final float minScaleWidth;
    private final float addToMaxWidth;
    private float scaleXOffset;
    private float scaleYOffset;
    /**
     * Length of each tick mark drawn from the scale's left edge toward the labels.
     */
    private float scaleNail;

    /**
     * Used by touch handling and computeScaleWidth; draw uses its own window parameter instead.
     */
    private ChartViewport window;
    private ValueFormatter formatter;
    private boolean dragging;
    private float lastTop;
    private float lastBottom;
    private float dragFraction;
    private PointF dragStart;
    private double dragStartMax;
    /**
     * dragStartMin and dragStartMax snapshot the range when a drag begins, so each move is applied
     * to that snapshot rather than piling onto the last move.
     */
    private double dragStartMin;
    private double dragDelta;
    private PointF pinchTop;
    private PointF pinchBottom;
    private double pinchStartMax;
    private double pinchStartMin;

    public PriceScaleRenderer(ChartBase chartBase, ValueFormatter numberFormatter) {
        super(chartBase);
        this.tickPath = new Path();
        this.lastRect = new RectF();
        this.textBounds = new Rect();
        this.formatter = numberFormatter;
        this.minScaleWidth = chartBase.getContext().getResources().getDimension(R.dimen.chart_price_min_scale_width);
        this.addToMaxWidth = chartBase.getContext().getResources().getDimension(R.dimen.chart_price_add_to_max_width);
        this.scaleXOffset = chartBase.getContext().getResources().getDimension(R.dimen.chart_price_scale_x_offset);
        this.scaleYOffset = chartBase.getContext().getResources().getDimension(R.dimen.chart_price_scale_y_offset);
        this.scaleNail = chartBase.getContext().getResources().getDimension(R.dimen.chart_price_scale_nail);
    }

    @Override
    public void draw(ChartCanvasView layer, Canvas canvas, ChartViewport window, ChartWindowManager windowContainer) {
        Intrinsics.checkNotNullParameter(layer, "layer");
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        if (window == null) {
            return;
        }

        final CoordinateMapper mapper = window.getCursorInfo();
        if (mapper == null) {
            return;
        }

        // Drawing happens only while interactive and when the current bounds differ from lastRect.
        if (isInteractive() && !Intrinsics.areEqual(getBounds2(), this.lastRect)) {
            Paint paint = getPrimarySettings().getScalePaint();
            // "Aq" has both a tall letter and a descender, so its bounds give a full line height
            // for spacing and vertically centring labels.
            paint.getTextBounds("Aq", 0, "Aq".length(), this.textBounds);
            final int textHeight = this.textBounds.height();

            canvas.drawRect(getBounds2().left, getBounds2().top, getBounds2().right, getBounds2().bottom, getSecondarySettings().getFramePaint());
            CanvasDrawingKt.drawLinePath(canvas, this.tickPath, getPrimarySettings().getGridLine().getPaint(), getBounds2().left, getBounds2().top, getBounds2().left, getBounds2().bottom);

            double minValue = window.getMinValue();
            double maxValue = window.getMaxValue();
            if (minValue == maxValue) {
                ChartBase chartBase = getChartBase();
                if (chartBase instanceof ProChart) {
                    ((XYChartBase) chartBase).invalidateChart(true, false);
                }
            }
            // Stops when either bound is at the extreme double values, is infinite, or the range
            // is empty, since ticks cannot be spaced over such a range.
            if (minValue == Double.MAX_VALUE || maxValue == (-Double.MAX_VALUE) || maxValue == minValue || Double.isInfinite(maxValue) || Double.isInfinite(minValue)) {
                return;
            }
            RectF plotRect = window.getPlotRect();
            canvas.save();
            // The clip runs from the plot's left edge to the scale's right edge, so grid lines and
            // labels share one clip.
            canvas.clipRect(plotRect.left, plotRect.top, getBounds2().right, plotRect.bottom);

            int counter = 0;
            lastBottom = getBounds2().bottom;
            lastTop = getBounds2().top;

            // The minimum pixel gap passed in is one label height plus scaleYOffset, which keeps
            // neighbouring labels from overlapping.
            double step = niceStep(maxValue, minValue, lastBottom, lastTop, textHeight + this.scaleYOffset);

            step = this.formatter.roundToTick(step);
            // The loop starts at minValue rounded to the step, so labels fall on whole multiples
            // of the step.
            double val = roundToStep(step, minValue);
            while (val < maxValue) {
                counter++;

                // Because lastBottom equals the bottom bound, yPos ends up as the rounded pixel Y
                // of the price; for example, priceToY 250.4 with bottom 600 gives rawY -350 and
                // yPos 250.
                float rawY = (float) Math.rint(mapper.priceToY(val)) - getBounds2().bottom;
                float yPos = lastBottom + rawY;

                if (yPos > getBounds2().top && yPos < getBounds2().bottom) {
                    // Grid lines and ticks are skipped for levels inside the top padding, but
                    // their labels can still be drawn.
                    if (window.getTopPadding() < yPos) {
                        canvas.drawLine(window.getPlotRect().left, yPos, window.getPlotRect().right, yPos, getPrimarySettings().getScaleGridLine().getPaint());
                        CanvasDrawingKt.drawLinePath(canvas, this.tickPath, getPrimarySettings().getGridLine().getPaint(), getBounds2().left, yPos, getBounds2().left + this.scaleNail, yPos);
                    }

                    String label = this.formatter.format(val);

                    if (yPos > this.scaleXOffset + textHeight / 2 && yPos <= (getBounds2().bottom - (textHeight / 2)) + this.scaleXOffset) {
                        // The baseline is set half a text height below the level, so the label is
                        // centred on its grid line. textHeight / 2 is integer division.
                        canvas.drawText(label, 0, label.length(), getBounds2().left + this.scaleXOffset, yPos + (textHeight / 2), getPrimarySettings().getScalePaint());
                    }
                }

                // Safety limit on the number of drawn levels
                if (counter > 1000) {
                    break;
                }
                val += step;
            }
            canvas.restore();
        }
    }

    /**
     * Returns null when the event has no pointer at index, so callers can bail out on events with
     * too few fingers.
     */
    private final PointF getTouchPoint(MotionEvent event, int index) {
        if (event.getPointerCount() <= index) {
            return null;
        }
        return new PointF(event.getX(index), event.getY(index));
    }

    private final void beginDrag(PointF point) {
        ChartViewport chartViewport = this.window;
        if (chartViewport == null) {
            return;
        }
        this.dragStartMax = chartViewport.getMaxValue();
        this.dragStartMin = chartViewport.getMinValue();
        this.dragging = true;
        this.dragStart = point;
    }

    /**
     * ACTION_DOWN starts a drag only inside the scale bounds; a move applies only while a drag is
     * active.
     */
    private final boolean onSingleTouch(MotionEvent event) {
        ChartViewport chartViewport = this.window;
        if (chartViewport == null) {
            return false;
        }

        PointF point = new PointF(event.getX(), event.getY());
        if (event.getAction() == MotionEvent.ACTION_DOWN && getBounds2().contains(point.x, point.y)) {
            beginDrag(point);
            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE && this.dragging) {
            PointF start = this.dragStart;
            if (start == null) {
                return false;
            }
            // Moving up gives a positive fraction, which narrows the range (zoom in); moving down
            // widens it. Example: range 100..200, height 500 px, 50 px up gives fraction 0.1 and
            // delta 5, so setRange receives 195 and 105.
            this.dragFraction = (start.y - point.y) / getBounds2().height();
            this.dragDelta = (this.dragFraction * (this.dragStartMax - this.dragStartMin)) / 2;

            // Autoscale is turned off first, so a manual range is not replaced straight away by an
            // automatic one.
            getChartBase().setAutoScale(false);
            double delta = this.dragDelta;
            chartViewport.setRange(this.dragStartMax - delta, this.dragStartMin + delta, null, false);
            return true;
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");

        // When one finger of a pinch lifts, the gesture carries on as a drag from the finger still
        // down, chosen as the pointer index that is not lifting.
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && this.pinchBottom != null) {
            this.pinchTop = null;
            this.pinchBottom = null;
            PointF point = getTouchPoint(event, event.getActionIndex() == 0 ? 1 : 0);
            if (point == null) {
                return false;
            }
            beginDrag(new PointF(point.x, point.y));
            return true;
        }

        // Up or cancel clears all gesture state. It reports the event as handled only if a drag or
        // pinch was in progress.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            boolean handled = false;
            if (this.dragging || this.pinchBottom != null) {
                handled = true;
            }
            this.dragging = false;
            this.dragStart = null;
            this.pinchTop = null;
            this.pinchBottom = null;
            return handled;
        }

        if (event.getPointerCount() == 2) {
            return handlePinch(event);
        }

        return onSingleTouch(event);
    }

    @Override
    public boolean onTouchDown(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Claims the gesture only when it starts inside the scale bounds.
        return getBounds2().contains(event.getX(), event.getY());
    }

    @Override
    public boolean onTouchUp(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (!getBounds2().contains(event.getX(), event.getY())) {
            return false;
        }

        // A release inside the scale hands range control back to autoscale and redraws.
        // invalidateChart is called only when the chart is an XYChartBase.
        getChartBase().setAutoScale(true);
        ChartBase chartBase = getChartBase();
        if (!(chartBase instanceof XYChartBase)) {
            chartBase = null;
        }
        if (chartBase != null) {
            ((XYChartBase) chartBase).invalidateChart();
        }
        return true;
    }

    /**
     * The first two-finger event only records the fingers and the starting range. Later events
     * move each end of the range by the finger that started nearest to it.
     */
    public final boolean handlePinch(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        ChartViewport chartViewport = this.window;
        if (chartViewport == null) {
            return false;
        }
        PointF t0 = getTouchPoint(event, 0);
        PointF t1 = getTouchPoint(event, 1);
        if (t0 == null || t1 == null) {
            return false;
        }

        if (this.pinchTop == null && this.pinchBottom == null) {
            PointF top = t0.y < t1.y ? t0 : t1;
            // When both fingers have the same y, both ternaries pick t1, so top and bottom are the
            // same point.
            PointF bottom = t0.y > t1.y ? t0 : t1;
            // A pinch can start outside the bounds if a one-finger drag on the scale was already
            // running; the drag is then dropped in favour of the pinch.
            if ((getBounds2().contains(top.x, top.y) && getBounds2().contains(bottom.x, bottom.y)) || this.dragging) {
                this.dragging = false;
                this.dragStart = null;
                this.pinchTop = top;
                this.pinchBottom = bottom;
                this.pinchStartMax = chartViewport.getMaxValue();
                this.pinchStartMin = chartViewport.getMinValue();
                return true;
            }
            return false;
        }

        PointF startTop = this.pinchTop;
        if (startTop == null) {
            return false;
        }
        PointF startBottom = this.pinchBottom;
        if (startBottom == null) {
            return false;
        }

        PointF top2 = t0.y < t1.y ? t0 : t1;
        PointF bottom2 = t0.y > t1.y ? t0 : t1;
        float topShift = (float) (startTop.y - top2.y);
        float bottomShift = (float) (startBottom.y - bottom2.y);
        float topFraction = topShift / getBounds2().height();

        float bottomFraction = bottomShift / getBounds2().height();
        // Each end moves by its finger's travel as a fraction of the scale height, times the
        // starting range, times 1.3. Example: range 100..200, height 500, top finger 50 px up
        // gives maxDelta 13, so the first setRange argument is 187; bottom finger 50 px down gives
        // minDelta -13, so the second is 113.
        double maxDelta = topFraction * (this.pinchStartMax - this.pinchStartMin) * 1.3d;
        double minDelta = bottomFraction * (this.pinchStartMax - this.pinchStartMin) * 1.3d;

        getChartBase().setAutoScale(false);
        chartViewport.setRange(this.pinchStartMax - maxDelta, this.pinchStartMin - minDelta, null, false);
        return true;
    }

    /**
     * Measures the formatted min and max labels and takes the wider. addToMaxWidth is added once
     * per candidate and again at the end. Example: widths 60 and 72 with add 8 give 88, or
     * minScaleWidth if larger.
     */
    public final float computeScaleWidth() {
        ChartViewport chartViewport = this.window;
        if (chartViewport == null) {
            return this.minScaleWidth;
        }

        float maxWidth = 0.0f;
        double[] values = {chartViewport.getMinValue(), chartViewport.getMaxValue()};

        for (int i = 0; i < 2; i++) {
            double value = values[i];
            String formatted = this.formatter.format(value);
            getPrimarySettings().getScalePaint().getTextBounds(formatted, 0, formatted.length(), this.textBounds);
            float candidate = this.textBounds.width() + this.addToMaxWidth;
            if (maxWidth < candidate) {
                maxWidth = candidate;
            }
        }

        return Math.max(this.minScaleWidth, maxWidth + this.addToMaxWidth);
    }

    public final void setFormatter(ValueFormatter valueFormatter) {
        Intrinsics.checkNotNullParameter(valueFormatter, "<set-?>");
        this.formatter = valueFormatter;
    }

    public final void setWindow(ChartViewport chartViewport) {
        this.window = chartViewport;
    }

    public final ValueFormatter getFormatter() {
        return this.formatter;
    }
}
