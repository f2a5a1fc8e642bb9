package com.lorrerel.view.main.chart.proChart.renderers.labels;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;

import com.lorrerel.utils.canvas.CanvasDrawingKt;
import com.lorrerel.utils.canvas.PaintConfig;
import com.lorrerel.utils.extension.TextPaintUtilsKt;

import kotlin.jvm.functions.Function0;

/**
 * A text block of a chart label: a rounded plate (fill and border) with its text centred in it.
 * The plate is at least as wide as the width supplier says, else as wide as the text plus padding
 * on both sides.
 */
public class TextLabelRenderer extends BaseLabelRenderer {

    private Function0<String> text;
    private Function0<PaintConfig> textPaint;
    private Function0<Float> textSize;
    private Function0<Float> padding;
    private Function0<Boolean> enabled;

    private final Rect textBounds = new Rect();
    private final Path clipPath = new Path();

    public TextLabelRenderer() {
    }

    @Override
    public void draw(PointF startPoint, Canvas canvas) {
        if (!isVisible()) {
            getBounds().setEmpty();
            return;
        }
        String value = text != null ? text.invoke() : null;
        if (value == null) value = "";
        PaintConfig style = textPaint != null ? textPaint.invoke() : null;
        if (style == null) style = new PaintConfig();
        Paint paint = style.getPaint();
        Float size = textSize != null ? textSize.invoke() : null;
        if (size != null) paint.setTextSize(size);
        Integer color = getTextColorSupplier() != null ? getTextColorSupplier().invoke() : null;
        if (color != null) paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.getTextBounds(value, 0, value.length(), textBounds);

        Float pad = padding != null ? padding.invoke() : null;
        float horizontalPadding = pad != null ? pad : 0.0F;
        Float minWidth = getWidthSupplier() != null ? getWidthSupplier().invoke() : null;
        float width = Math.max(minWidth != null ? minWidth : 0.0F, textBounds.width() + 2 * horizontalPadding);
        Float heightValue = getHeightSupplier() != null ? getHeightSupplier().invoke() : null;
        float height = heightValue != null ? heightValue : TextPaintUtilsKt.getFontHeight(paint) + 2 * horizontalPadding;
        float rx = getRadiusXSupplier().invoke();
        float ry = getRadiusYSupplier().invoke();

        // Vertically centred on startPoint.y, growing to the right from startPoint.x.
        getBounds().set(startPoint.x, startPoint.y - height / 2, startPoint.x + width, startPoint.y + height / 2);
        PaintConfig fill = getFillSupplier() != null ? getFillSupplier().invoke() : null;
        if (fill != null) {
            CanvasDrawingKt.drawRoundRectPath(canvas, clipPath, getBounds(), rx, rx, ry, ry, fill.getPaint());
        }
        PaintConfig stroke = getStrokeSupplier() != null ? getStrokeSupplier().invoke() : null;
        if (stroke != null) {
            CanvasDrawingKt.drawRoundRectPath(canvas, clipPath, getBounds(), rx, rx, ry, ry, stroke.getPaint());
        }
        canvas.drawText(value, getBounds().centerX(), getBounds().centerY() + TextPaintUtilsKt.getFontHeight(paint) / 2, paint);
    }

    /** Taps count only while the block is enabled. */
    @Override
    public boolean onTap(PointF point) {
        Boolean on = enabled != null ? enabled.invoke() : null;
        return (on == null || on) && super.onTap(point);
    }

    public final TextLabelRenderer setTextProvider(Function0<String> init) {
        this.text = init;
        return this;
    }

    public final TextLabelRenderer text(Function0<String> init) {
        return setTextProvider(init);
    }

    public final TextLabelRenderer setStyleProvider(Function0<PaintConfig> init) {
        this.textPaint = init;
        return this;
    }

    public final TextLabelRenderer setTextPaintProvider(Function0<PaintConfig> init) {
        return setStyleProvider(init);
    }

    public final TextLabelRenderer textPaint(Function0<PaintConfig> init) {
        return setStyleProvider(init);
    }

    public final TextLabelRenderer setDefaultStyle(Function0<PaintConfig> init) {
        return setStyleProvider(init);
    }

    public final TextLabelRenderer setBackgroundPaintProvider(Function0<PaintConfig> init) {
        setFill(init);
        return this;
    }

    public final TextLabelRenderer background(Function0<PaintConfig> init) {
        return setBackgroundPaintProvider(init);
    }

    public final TextLabelRenderer setLinePaint(Function0<PaintConfig> init) {
        setStroke(init);
        return this;
    }

    public final TextLabelRenderer border(Function0<PaintConfig> init) {
        return setLinePaint(init);
    }

    public final TextLabelRenderer setTextSize(Function0<Float> init) {
        this.textSize = init;
        return this;
    }

    public final TextLabelRenderer setTextSizeProvider(Function0<Float> init) {
        return setTextSize(init);
    }

    public final TextLabelRenderer setPaddingProvider(Function0<Float> init) {
        this.padding = init;
        return this;
    }

    public final TextLabelRenderer setMaxWidth(Function0<Float> init) {
        setWidth(init);
        return this;
    }

    public final TextLabelRenderer width(Function0<Float> init) {
        setWidth(init);
        return this;
    }

    public final TextLabelRenderer height(Function0<Float> init) {
        setHeight(init);
        return this;
    }

    public final TextLabelRenderer setEnabled(Function0<Boolean> init) {
        this.enabled = init;
        return this;
    }
}
