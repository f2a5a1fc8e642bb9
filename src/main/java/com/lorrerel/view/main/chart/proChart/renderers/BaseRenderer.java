/*
 * Base for chart layers that draw onto a canvas and may answer touch and scale events. Each
 * renderer holds its chart and a bounds rect that starts empty and is replaced through setBounds.
 * Subclasses must implement draw; every other hook has a default: onViewportChanged answers true,
 * while onScaleChanged and each touch method answer false, meaning the event is not consumed.
 * isInteractive reports a flag fixed to true in the constructor, and isFullyVisible answers true
 * unless overridden.
 */
package com.lorrerel.view.main.chart.proChart.renderers;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.lorrerel.utils.DoubleHolder;
import com.lorrerel.view.main.chart.ChartBase;
import com.lorrerel.view.main.chart.ChartCanvasView;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseRenderer {
    private final ChartBase chartBase;

    /**
     * setBounds stores the caller's rect itself, so later changes the caller makes to that rect
     * change these bounds too.
     */
    private RectF bounds;
    private final boolean visibleFlag;

    public abstract void draw(ChartCanvasView chartCanvasView, Canvas c, ChartViewport chartViewport, ChartWindowManager chartWindowManager);

    public final void setBounds(RectF rectF) {
        Intrinsics.checkNotNullParameter(rectF, "<set-?>");
        this.bounds = rectF;
    }

    public boolean onViewportChanged(int i, int j, boolean flag) {
        return true;
    }

    public boolean onScaleChanged(DoubleHolder min, DoubleHolder max, Map<Double, Float> topOffsets, Map<Double, Float> bottomOffsets, ChartViewport window) {
        Intrinsics.checkNotNullParameter(min, "min");
        Intrinsics.checkNotNullParameter(max, "max");
        Intrinsics.checkNotNullParameter(topOffsets, "topOffsets");
        Intrinsics.checkNotNullParameter(bottomOffsets, "bottomOffsets");
        Intrinsics.checkNotNullParameter(window, "window");
        return false;
    }

    public boolean onTouchDown(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return false;
    }

    public boolean onTouchMove(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return false;
    }

    public boolean onTouchUp(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return false;
    }

    public boolean isFullyVisible() {
        return true;
    }

    public boolean isInteractive() {
        return this.visibleFlag;
    }

    public boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return false;
    }

    public BaseRenderer(ChartBase chartBase) {
        Intrinsics.checkNotNullParameter(chartBase, "chartBase");
        // Stored before any subclass field initializer runs, which is what lets subclasses read
        // getChartBase while initializing their fields.
        this.chartBase = chartBase;
        this.bounds = new RectF();
        this.visibleFlag = true;
    }

    public final ChartBase getChartBase() {
        return this.chartBase;
    }

    /** The same rect as getBounds2. */
    public final RectF getBounds() {
        return getBounds2();
    }

    public final RectF getBounds2() {
        return this.bounds;
    }
}
