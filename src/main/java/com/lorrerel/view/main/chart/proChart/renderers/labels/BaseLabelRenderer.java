package com.lorrerel.view.main.chart.proChart.renderers.labels;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.lorrerel.utils.canvas.PaintConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One block of a chart label (text, icon or input). Sizes, colours and paints are suppliers, read
 * each time the block is drawn. draw places the block at a start point and records its bounds,
 * which onTap then tests.
 */
public abstract class BaseLabelRenderer {

    private final RectF bounds = new RectF();
    private Function0<Float> widthSupplier;
    private Function0<Float> heightSupplier;
    private Function0<Float> radiusXSupplier = () -> 0.0F;
    private Function0<Float> radiusYSupplier = () -> 0.0F;
    private Function0<Integer> textColorSupplier;
    private Function0<PaintConfig> fillSupplier;
    private Function0<PaintConfig> strokeSupplier;
    /** Shown only while this answers true; always shown when unset. */
    private Function0<Boolean> visibleSupplier;
    private Function0<Unit> onClick;

    public abstract void draw(PointF startPoint, Canvas canvas);

    /**
     * Runs the click action when the point falls inside the block as last drawn; returns whether
     * the tap was taken.
     */
    public boolean onTap(PointF point) {
        if (onClick != null && isVisible() && bounds.contains(point.x, point.y)) {
            onClick.invoke();
            return true;
        }
        return false;
    }

    public boolean isVisible() {
        Boolean visible = visibleSupplier != null ? visibleSupplier.invoke() : null;
        return visible == null || visible;
    }

    public final RectF getBounds() {
        return bounds;
    }

    public final Function0<Float> getWidthSupplier() {
        return widthSupplier;
    }

    public final Function0<Float> getHeightSupplier() {
        return heightSupplier;
    }

    public final Function0<Float> getRadiusXSupplier() {
        return radiusXSupplier;
    }

    public final Function0<Float> getRadiusYSupplier() {
        return radiusYSupplier;
    }

    public final Function0<Integer> getTextColorSupplier() {
        return textColorSupplier;
    }

    public final Function0<PaintConfig> getFillSupplier() {
        return fillSupplier;
    }

    public final Function0<PaintConfig> getStrokeSupplier() {
        return strokeSupplier;
    }

    public final BaseLabelRenderer setWidth(Function0<Float> init) {
        this.widthSupplier = init;
        return this;
    }

    public final BaseLabelRenderer setHeight(Function0<Float> init) {
        this.heightSupplier = init;
        return this;
    }

    /** The same corner radius on both axes. */
    public final BaseLabelRenderer setRadius(Function0<Float> init) {
        this.radiusXSupplier = init;
        this.radiusYSupplier = init;
        return this;
    }

    public final BaseLabelRenderer setTextColor(Function0<Integer> init) {
        this.textColorSupplier = init;
        return this;
    }

    public final BaseLabelRenderer setFill(Function0<PaintConfig> init) {
        this.fillSupplier = init;
        return this;
    }

    public final BaseLabelRenderer setStroke(Function0<PaintConfig> init) {
        this.strokeSupplier = init;
        return this;
    }

    /** The block shows only while the supplier answers true (e.g. while its tool is moved). */
    public final BaseLabelRenderer setMoving(Function0<Boolean> init) {
        this.visibleSupplier = init;
        return this;
    }

    public final BaseLabelRenderer setVisibleWhen(Function0<Boolean> init) {
        return setMoving(init);
    }

    public final BaseLabelRenderer setVisibleProvider(Function0<Boolean> init) {
        return setMoving(init);
    }

    public final BaseLabelRenderer setOnClick(Function0<Unit> init) {
        this.onClick = init;
        return this;
    }

    public final BaseLabelRenderer setOnTap(Function0<Unit> init) {
        return setOnClick(init);
    }
}
