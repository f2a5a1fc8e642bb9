/*
 * Base for a draggable crosshair cursor over the chart's stacked windows, with the label drawing
 * and touch handling that subclasses share. showCursorOnPoint switches the renderer into dragging
 * mode and places the cursor at a given point or at the main plot's center. While dragging,
 * onTouchDown and onTouchMove claim events, and onTouchEvent moves the cursor by the finger's
 * offset from where it went down, clamped to the inset area spanned by all windows. hideCursor
 * leaves that mode and tells the chart listener to reset, and drawLabel paints a value tag on a
 * rounded background kept within given horizontal bounds.
 */
package com.lorrerel.view.main.chart.proChart.renderers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.VibrateType;
import com.lorrerel.utils.canvas.PointerShape;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.view.main.chart.ChartBase;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.proChart.XYChartBase;
import com.lorrerel.view.main.chart.proChart.hittest.CoordinateMapper;

import java.util.List;

public abstract class CursorRenderer extends BaseRenderer {
    /**
     * Read from resources in field initializers, which run after the BaseRenderer constructor has
     * stored the chart.
     */
    private final float lineInset = getChartBase().getContext().getResources().getDimension(R.dimen.chart_cursor_line_inset);
    private final float cursorWidth = getChartBase().getContext().getResources().getDimension(R.dimen.chart_cursor_width);
    private final float backgroundPadding = getChartBase().getContext().getResources().getDimension(R.dimen.chart_cursor_background_padding);
    private final float backgroundMarginTop = getChartBase().getContext().getResources().getDimension(R.dimen.chart_cursor_background_margin_top);
    private final Lazy crosshairBackgroundColor;
    private final Lazy crosshairTextColor;
    private final Paint textPaint;
    private final Paint backgroundPaint;
    private final Rect textBounds;
    private final PointerShape cursorData;
    private final RectF backgroundRect;
    private final RectF textRect;
    /**
     * True from showCursorOnPoint until hideCursor; it decides whether this renderer claims
     * touches.
     */
    private boolean dragging;
    private boolean snapEnabled;
    /**
     * Finger position at the last ACTION_DOWN seen while dragging.
     */
    private PointF dragStart;
    /**
     * Cursor point at that ACTION_DOWN. It is the same object as cursorPoint at that moment, but
     * each move installs a new PointF through setCursorPoint, so this one keeps the starting
     * position for the whole gesture.
     */
    private PointF dragOrigin;
    /**
     * Bar index of the last haptic pulse; null until the first snapped move, so that move always
     * vibrates.
     */
    private Integer lastBarIndex;
    private PointF cursorPoint = new PointF();

    private final RectF getBoundsLimit() {
        ChartViewport mainWindow;
        ChartBase chartBase = getChartBase();
        XYChartBase xYChartBase = chartBase instanceof XYChartBase ? (XYChartBase) chartBase : null;
        List<ChartViewport> list = null;
        if (xYChartBase != null) {
            ChartWindowManager windowContainer = xYChartBase.getWindowContainer();
            if (windowContainer != null) {
                list = windowContainer.getWindows();
            }
        }
        if (list == null) {
            // With no XY chart, no window container or no windows, the limit is an empty rect at
            // the origin, and a drag then pins the cursor to 0, 0.
            return new RectF();
        }
        // Windows are taken in list order: the first gives the left and top edges and the last
        // gives the right and bottom, so the area covers all windows when they are stacked top to
        // bottom in that order.
        ChartViewport firstWindow = (ChartViewport) CollectionsKt.firstOrNull(list);
        if (firstWindow == null) {
            return new RectF();
        }
        ChartViewport lastWindow = (ChartViewport) CollectionsKt.lastOrNull(list);
        if (lastWindow == null) {
            return new RectF();
        }
        RectF rect = new RectF(firstWindow.getPlotRect().left, firstWindow.getPlotRect().top, lastWindow.getPlotRect().right, lastWindow.getPlotRect().bottom);
        float inset = this.lineInset;
        // Example: a first plot of 0, 0, 1000, 400, a last plot of 0, 400, 1000, 600 and an inset
        // of 4 give 4, 4, 996, 596.
        rect.inset(inset, inset);
        return rect;
    }

    public PointF getCursorPoint() {
        return this.cursorPoint;
    }

    public final void drawLabel(Canvas canvas, float x, String textFormated, RectF bounds) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(textFormated, "textFormated");
        if (bounds == null) {
            return;
        }
        // Measures the text's tight bounds; textRect is sized to them, and padding is added
        // afterwards on the right and bottom only.
        this.textPaint.getTextBounds(textFormated, 0, textFormated.length(), this.textBounds);
        float textHeight = this.textBounds.height();
        float textWidth = this.textBounds.width();
        RectF textRect = this.textRect;
        float two = 2;
        // Centers the text on x, with the rect's top at bounds.top plus backgroundMarginTop.
        float left = x - (textWidth / two);
        textRect.set(left, bounds.top + this.backgroundMarginTop, textWidth + left, bounds.top + this.backgroundMarginTop + textHeight);
        // Keep the label inside the horizontal bounds
        if (this.textRect.left < bounds.left) {
            // Example: x 10 with width 40 and bounds.left 0 gives left -10, so the rect is moved
            // to 0 to 40.
            this.textRect.set(bounds.left, this.textRect.top, bounds.left + this.textRect.width(), this.textRect.top + this.textRect.height());
        } else if (this.textRect.right + (this.backgroundPadding * two) > bounds.right) {
            // Shifts the rect so the padded background ends exactly at bounds.right. Example:
            // bounds.right 500, padding 4, width 40 and x 490 give 470 to 510; 518 exceeds 500, so
            // the text rect becomes 452 to 492 and the background 452 to 500.
            this.textRect.set(bounds.right - (this.backgroundPadding * two) - this.textRect.width(), this.textRect.bottom - this.textRect.height(), bounds.right - (this.backgroundPadding * two), this.textRect.bottom);
        }
        // The background grows by twice the padding to the right and downward from the text rect's
        // top left corner.
        this.backgroundRect.set(this.textRect.left, this.textRect.top, this.textRect.right + (this.backgroundPadding * two), this.textRect.bottom + (this.backgroundPadding * two));
        canvas.drawRoundRect(this.backgroundRect, 2.0f, 2.0f, this.backgroundPaint);
        // The paint is center-aligned, so the text sits on the background's horizontal center,
        // with its baseline one padding above the background's bottom.
        canvas.drawText(textFormated, this.backgroundRect.centerX(), this.backgroundRect.bottom - this.backgroundPadding, this.textPaint);
    }

    public void setCursorPoint(PointF pointF) {
        Intrinsics.checkNotNullParameter(pointF, "<set-?>");
        this.cursorPoint = pointF;
    }

    public CursorRenderer(ChartBase chartBase) {
        super(chartBase);
        Intrinsics.checkNotNullParameter(chartBase, "chartBase");
        this.crosshairBackgroundColor = LazyKt.lazy(new CrosshairBackgroundColorSupplier(chartBase));
        this.crosshairTextColor = LazyKt.lazy(new CrosshairTextColorSupplier(chartBase));
        this.textPaint = new Paint();
        this.backgroundPaint = new Paint();
        this.textBounds = new Rect();
        this.textPaint.setAntiAlias(true);
        // Reading the colors here resolves both lazy theme attributes at construction, so the
        // paints carry the theme of the chart's context at that time.
        this.textPaint.setColor(getCrosshairTextColor());
        this.textPaint.setTextSize(chartBase.getContext().getResources().getDimension(R.dimen.chart_scale_text_size));
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.backgroundPaint.setStyle(Paint.Style.FILL);
        this.backgroundPaint.setColor(getCrosshairBackgroundColor());
        this.backgroundPaint.setAntiAlias(true);
        this.backgroundPaint.setStrokeWidth(this.cursorWidth);
        this.cursorData = new PointerShape(null, null, null, null, null, 31, null);
        this.backgroundRect = new RectF();
        this.textRect = new RectF();
        this.dragStart = new PointF();
        this.dragOrigin = new PointF();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Outside dragging mode no event is consumed, leaving it to other handlers.
        if (this.dragging) {
            // Recomputed on every event so the limit follows the current window layout.
            RectF boundsLimit = getBoundsLimit();
            int action = event.getAction();
            // Any other action during a drag is consumed
            // without moving the cursor.
            if (action != MotionEvent.ACTION_DOWN) {
                if (action != MotionEvent.ACTION_MOVE) {
                    return true;
                }
                // Moves the cursor by the finger's displacement since ACTION_DOWN. Example: origin
                // x 100, down at 50, now at 80 gives deltaX -30 and newX 130.
                float deltaX = this.dragStart.x - event.getX();
                float newX = this.dragOrigin.x - deltaX;
                float newY = this.dragOrigin.y - (this.dragStart.y - event.getY());
                // Each axis is clamped on its own, so the cursor slides along an edge while the
                // finger goes past it.
                if (newX > boundsLimit.right) {
                    newX = boundsLimit.right;
                } else if (newX < boundsLimit.left) {
                    newX = boundsLimit.left;
                }
                if (newY < boundsLimit.top) {
                    newY = boundsLimit.top;
                } else if (newY > boundsLimit.bottom) {
                    newY = boundsLimit.bottom;
                }
                setCursorPoint(new PointF(newX, newY));
                if (isSnapEnabled()) {
                    ChartBase chartBase = getChartBase();
                    XYChartBase xYChartBase = chartBase instanceof XYChartBase ? (XYChartBase) chartBase : null;
                    ChartWindowManager windowContainer = xYChartBase == null ? null : xYChartBase.getWindowContainer();
                    // A missing link in this chain ends the snap step, but the cursor has already
                    // moved and the event is still consumed.
                    if (windowContainer == null) {
                        return true;
                    }
                    ChartViewport mainWindow = windowContainer.getMainWindow();
                    CoordinateMapper cursorInfo = mainWindow == null ? null : mainWindow.getCursorInfo();
                    if (cursorInfo == null) {
                        return true;
                    }
                    // The main window's mapper turns the cursor x into an index, which scaleValue
                    // then maps and the int cast truncates toward zero to give the bar index
                    // compared below.
                    double index = cursorInfo.xToIndex(getCursorPoint().x);
                    ChartViewport mainWindow2 = windowContainer.getMainWindow();
                    CoordinateMapper cursorInfo2 = mainWindow2 != null ? mainWindow2.getCursorInfo() : null;
                    if (cursorInfo2 == null) {
                        return true;
                    }
                    int barIndex = (int) cursorInfo2.scaleValue(index);
                    // Vibrate once each time the cursor moves onto another bar
                    if (this.lastBarIndex == null || this.lastBarIndex.intValue() != barIndex) {
                        ContextKt.performHapticFeedback((View) getChartBase(), VibrateType.VIBRATE_CHART_BAR_CHANGE);
                        this.lastBarIndex = Integer.valueOf(barIndex);
                    }
                }
            } else {
                // A down during dragging starts a new gesture from wherever the cursor now is, so
                // the cursor keeps its place instead of jumping to the finger.
                this.dragStart.x = event.getX();
                this.dragStart.y = event.getY();
                this.dragOrigin = getCursorPoint();
            }
            return true;
        }
        return false;
    }

    public final float getLineInset() {
        return this.lineInset;
    }

    @Override
    public boolean onTouchDown(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Claims the down only while the cursor is in dragging mode.
        return this.dragging;
    }

    public final float getCursorWidth() {
        return this.cursorWidth;
    }

    public final float getBackgroundPadding() {
        return this.backgroundPadding;
    }

    public final int getCrosshairBackgroundColor() {
        return ((Number) this.crosshairBackgroundColor.getValue()).intValue();
    }

    public final int getCrosshairTextColor() {
        return ((Number) this.crosshairTextColor.getValue()).intValue();
    }

    public boolean isSnapEnabled() {
        return this.snapEnabled;
    }

    @Override
    public boolean onTouchMove(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return this.dragging;
    }

    public final PointerShape getCursorData() {
        return this.cursorData;
    }

    public final void hideCursor() {
        // Cleared before the listener runs, so a listener that checks isDragging already sees the
        // cursor as hidden.
        this.dragging = false;
        ChartBase chartBase = getChartBase();
        XYChartBase xYChartBase = chartBase instanceof XYChartBase ? (XYChartBase) chartBase : null;
        if (xYChartBase != null) {
            ChartBase.ChartListener chartListener = xYChartBase.getChartListener();
            if (chartListener != null) {
                chartListener.onReset();
            }
        }
    }

    public void onCursorCleared() {
    }

    public final boolean isDragging() {
        return this.dragging;
    }

    // Entry point for calls of showCursorOnPoint that use the default argument
    public static void showCursorOnPointDefault(CursorRenderer cursorRenderer, PointF pointF, int mask, Object marker) {
        // Any non-null marker is rejected with UnsupportedOperationException.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showCursorOnPoint");
        }
        // Bit 1 of mask marks the point as omitted, so the cursor is placed as if null were
        // passed, at the main plot's center.
        if ((mask & 1) != 0) {
            pointF = null;
        }
        cursorRenderer.showCursorOnPoint(pointF);
    }

    public final void showCursorOnPoint(PointF pointF) {
        ChartViewport mainWindow;
        // Set before the point is chosen, so touches are claimed from this call on.
        this.dragging = true;
        ChartBase chartBase = getChartBase();
        XYChartBase xYChartBase = chartBase instanceof XYChartBase ? (XYChartBase) chartBase : null;
        RectF plotRect;
        // Falls back to an empty rect when there is no XY chart, main window or plot rect, in
        // which case the default point is 0, 0.
        if (xYChartBase == null || (mainWindow = xYChartBase.getMainWindow()) == null || (plotRect = mainWindow.getPlotRect()) == null) {
            plotRect = new RectF();
        }
        // Example: a main plot of 0, 0, 1000, 600 and a null point place the cursor at 500, 300. A
        // given point is stored as is, without clamping to the bounds limit.
        setCursorPoint(pointF == null ? new PointF(plotRect.centerX(), plotRect.centerY()) : pointF);
    }

    static final class CrosshairBackgroundColorSupplier extends Lambda<Integer> implements Function0<Integer> {

        private final ChartBase chartBase;

        public CrosshairBackgroundColorSupplier(ChartBase chartBase) {
            super(0);
            this.chartBase = chartBase;
        }

        public final Integer getBackgroundColor() {
            Context context = this.chartBase.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "chartBase.context");
            // Resolves the theme attribute against the chart's context.
            return ContextKt.resolveAttributeData$default(context, R.attr.color_chart_crosshair_background, null, false, 6, null);
        }

        @Override
        public Integer invoke() {
            return getBackgroundColor();
        }
    }

    static final class CrosshairTextColorSupplier extends Lambda<Integer> implements Function0<Integer> {

        private final ChartBase chartBase;

        public CrosshairTextColorSupplier(ChartBase chartBase) {
            super(0);
            this.chartBase = chartBase;
        }

        public final Integer getTextColor() {
            Context context = this.chartBase.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "chartBase.context");
            return ContextKt.resolveAttributeData$default(context, R.attr.color_chart_crosshair_text, null, false, 6, null);
        }

        @Override
        public Integer invoke() {
            return getTextColor();
        }
    }
}
