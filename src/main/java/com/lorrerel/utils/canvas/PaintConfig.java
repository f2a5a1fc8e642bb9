/*
 * Keeps a set of drawing attributes (color, stroke width, dash style, anti-aliasing, stroke join,
 * paint style, text size and alignment) in plain fields and mirrors each one onto one Android
 * Paint, so the fields are the record and the Paint is derived from them. Each *2 setter, and
 * setDashStyle, writes its field first and then pushes the value to the Paint returned by
 * getPaint(), which rebuilds that Paint if the transient field is null. reapply() and copy()
 * replay all fields through the same setters, so a fresh Paint ends up matching the stored values.
 * Stroke width and dash style are linked: both setters rebuild the path effect from the dash style
 * and the Paint's current stroke width.
 */
package com.lorrerel.utils.canvas;

import android.graphics.Paint;
import android.graphics.PathEffect;

import androidx.core.graphics.ColorUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.utils.panel.LineStyle;
import com.lorrerel.utils.panel.LineWidth;

public final class PaintConfig {
    private Paint.Join strokeJoin;
    private boolean antiAlias;
    private int color;
    private Paint.Style style;
    /**
     * Marked transient, so the fields above, not this Paint, carry the configuration when the
     * object is serialized.
     */
    private transient Paint paint = new Paint();
    private LineStyle dashStyle;
    private float strokeWidth;
    /**
     * Nullable; a null value leaves the Paint's text size as it was rather than resetting it.
     */
    private Float textSize;
    private Paint.Align textAlign = Paint.Align.CENTER;

    public final Paint getPaint() {
        // The paint is transient, so it may be missing after deserialization.
        if (this.paint == null) {
            this.paint = new Paint();
        }

        return this.paint;
    }

    public final float getStrokeWidth2() {
        return this.strokeWidth;
    }

    public final void setStrokeWidth2(float value) {
        this.strokeWidth = value;
        this.getPaint().setStrokeWidth(this.strokeWidth);
        // The dash pattern is built from the stroke width, so it is rebuilt whenever the width
        // changes; this line reads dashStyle, which therefore has to be assigned before the first
        // call.
        this.getPaint().setPathEffect((PathEffect) this.dashStyle.getPattern(this.getPaint().getStrokeWidth()));
    }

    public final int getColor() {
        return this.color;
    }

    public final void setColor2(int value) {
        this.color = value;
        this.getPaint().setColor(this.color);
    }

    /** Bean forms of the *2 accessors, so Kotlin can use property syntax (pen.color = ...). */
    public final void setColor(int value) {
        this.setColor2(value);
    }

    public final float getStrokeWidth() {
        return this.getStrokeWidth2();
    }

    public final void setStrokeWidth(float value) {
        this.setStrokeWidth2(value);
    }

    public final Paint.Style getStyle() {
        return this.style;
    }

    public final void setStyle(Paint.Style value) {
        this.setStyle2(value);
    }

    public final boolean isAntiAlias() {
        return this.antiAlias;
    }

    public final void setAntiAlias(boolean value) {
        this.setAntiAlias2(value);
    }

    public final void setTextSize(Float value) {
        this.setTextSize2(value);
    }

    public final Paint.Align getTextAlign2() {
        Paint.Align textAlign = this.textAlign;
        Intrinsics.checkNotNullExpressionValue(textAlign, "textAlign");
        return textAlign;
    }

    public final void setTextAlign2(Paint.Align value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.textAlign = value;
        this.getPaint().setTextAlign(this.textAlign);
    }

    public final void setStrokeJoin2(Paint.Join value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.strokeJoin = value;
        this.getPaint().setStrokeJoin(this.strokeJoin);
    }

    public final void setStyle2(Paint.Style value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.style = value;
        this.getPaint().setStyle(this.style);
    }

    public final LineStyle getDashStyle() {
        return this.dashStyle;
    }

    public final void setDashStyle(LineStyle value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.dashStyle = value;
        // Reads the width back from the Paint, so the pattern matches the width only if
        // setStrokeWidth2 has already run; the constructor and copy() both set the width before
        // the dash style.
        this.getPaint().setPathEffect((PathEffect) this.dashStyle.getPattern(this.getPaint().getStrokeWidth()));
    }

    public final Float getTextSize() {
        return this.textSize;
    }

    public final void setTextSize2(Float value) {
        this.textSize = value;
        // With null the field is cleared but the Paint keeps whatever text size it had before.
        if (value != null) {
            float fs = value;
            this.getPaint().setTextSize(fs);
        }

    }

    public final void setAntiAlias2(boolean value) {
        this.antiAlias = value;
        this.getPaint().setAntiAlias(this.antiAlias);
    }

    public final void setAlphaPercent(int percent) {
        // Scales the percent to an alpha byte with integer division, keeping the RGB part of the
        // current color: 50 gives 50*255/100 = 127, 100 gives 255 and 0 gives 0. Inputs outside 0
        // to 100 produce an alpha outside 0 to 255.
        int value = ColorUtils.setAlphaComponent(this.color, percent * 255 / 100);
        this.setColor2(value);
    }

    /**
     * Pushes every stored field back onto the Paint, for example after getPaint() has had to
     * create a new one. It uses the same setter order as the constructor and copy().
     */
    public final void reapply() {
        this.setAntiAlias2(this.antiAlias);
        this.setStrokeJoin2(this.strokeJoin);
        this.setColor2(this.color);
        this.setStrokeWidth2(this.strokeWidth);
        this.setDashStyle(this.dashStyle);
        this.setStyle2(this.style);
        this.setTextSize2(this.textSize);
        this.setTextAlign2(this.getTextAlign2());
    }

    public PaintConfig(int color, float strokeWidth, LineStyle dashStyle, boolean antiAlias, Paint.Join strokeJoin, Paint.Style style, Float textSize) {
        // dashStyle, strokeJoin and style must be non-null; textSize may be null.
        Intrinsics.checkNotNullParameter(dashStyle, "dashStyle");
        Intrinsics.checkNotNullParameter(strokeJoin, "strokeJoin");
        Intrinsics.checkNotNullParameter(style, "style");
        this.antiAlias = antiAlias;
        this.strokeJoin = strokeJoin;
        this.dashStyle = dashStyle;
        // This value is replaced by setStrokeWidth2(strokeWidth) below. dashStyle has to be
        // assigned above first, because that setter dereferences it.
        this.strokeWidth = LineWidth.WIDTH_1.getDpWidth();
        this.style = style;
        this.textSize = textSize;
        this.textAlign = Paint.Align.CENTER;
        // The field assignments alone do not touch the Paint; these setter calls copy each value
        // onto it.
        this.setAntiAlias2(this.antiAlias);
        this.setStrokeJoin2(this.strokeJoin);
        this.setColor2(color);
        this.setStrokeWidth2(strokeWidth);
        this.setDashStyle(dashStyle);
        this.setStyle2(style);
        this.setTextSize2(textSize);
    }

    public PaintConfig() {
        // Mask 127 sets all seven low bits, so every parameter takes its default from the mask
        // constructor.
        this(0, 0.0F, null, false, null, null, null, 127, null);
    }

    /** The leading-argument forms Kotlin callers use; the other parameters take their defaults. */
    public PaintConfig(int color) {
        // Mask 126 leaves only bit 1 clear, so color comes from the argument and the other six
        // parameters take defaults.
        this(color, 0.0F, null, false, null, null, null, 126, null);
    }

    public PaintConfig(int color, float strokeWidth) {
        // Mask 124 keeps color and strokeWidth from the arguments; the remaining five take
        // defaults.
        this(color, strokeWidth, null, false, null, null, null, 124, null);
    }

    public PaintConfig(int color, float strokeWidth, LineStyle dashStyle) {
        // Mask 120 keeps the first three arguments and defaults antiAlias, strokeJoin, style and
        // textSize.
        this(color, strokeWidth, dashStyle, false, null, null, null, 120, null);
    }

    public final PaintConfig copy() {
        // Starts from all defaults and then copies each field through the setters. The copy
        // therefore owns a separate Paint set to the same values and does not share this one.
        PaintConfig copy = new PaintConfig(0, 0.0F, null, false, null, null, null, 127, null);
        copy.setAntiAlias2(this.antiAlias);
        copy.setStrokeJoin2(this.strokeJoin);
        copy.setColor2(this.color);
        copy.setStrokeWidth2(this.strokeWidth);
        copy.setDashStyle(this.dashStyle);
        copy.setStyle2(this.style);
        copy.setTextSize2(this.textSize);
        copy.setTextAlign2(this.getTextAlign2());
        return copy;
    }

    public PaintConfig(int color, float strokeWidth, LineStyle dashStyle, boolean antiAlias, Paint.Join strokeJoin, Paint.Style style, Float textSize, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Each set mask bit replaces the matching argument with a default: bit 1 gives the fixed
        // color constant shown, 2 gives width 1.0, 4 SOLID, 8 anti-aliasing on, 16 MITER join, 32
        // STROKE style, 64 text size 14.
        this((mask & 1) != 0 ? -16776961 : color, (mask & 2) != 0 ? 1.0F : strokeWidth, (mask & 4) != 0 ? LineStyle.SOLID : dashStyle, (mask & 8) != 0 ? true : antiAlias, (mask & 16) != 0 ? Paint.Join.MITER : strokeJoin, (mask & 32) != 0 ? Paint.Style.STROKE : style, (mask & 64) != 0 ? Float.valueOf(14.0F) : textSize);
    }
}
