package com.lorrerel.view.main.chart.proChart.renderers.labels;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableKt;

import com.lorrerel.utils.extension.TextPaintUtilsKt;
import com.lorrerel.utils.canvas.CanvasDrawingKt;
import com.lorrerel.utils.canvas.PaintConfig;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Draws a label with an optional icon and optional text
 */
public class IconTextRenderer extends BaseLabelRenderer {

    /**
     * Defaults to a supplier that yields null, so no icon is drawn and no icon space is reserved
     * until setIcon is called.
     */
    private Function0<? extends Drawable> iconSupplier = NullDrawableSupplier.INSTANCE;

    private Function0<String> text;

    private Function0<PaintConfig> style;

    private Function0<Float> inset;

    private Function0<Boolean> enabled;

    private final Rect textBounds = new Rect();
    private final Path clipPath = new Path();

    public IconTextRenderer(Function1<? super IconTextRenderer, Unit> init) {
        init.invoke(this);
    }

    @Override
    public void draw(PointF startPoint, Canvas canvas) {
        Function0<Float> widthSupplier = getWidthSupplier();
        Float widthValue = widthSupplier != null ? widthSupplier.invoke() : null;
        float w = widthValue != null ? widthValue : 0.0F;
        Function0<Float> heightSupplier = getHeightSupplier();
        Float heightValue = heightSupplier != null ? heightSupplier.invoke() : null;
        float h = heightValue != null ? heightValue : 0.0F;
        float rx = ((Number) getRadiusXSupplier().invoke()).floatValue();
        float ry = ((Number) getRadiusYSupplier().invoke()).floatValue();

        Function0<Float> insetSupplier = this.inset;
        Float insetValue = insetSupplier != null ? insetSupplier.invoke() : null;
        float inset = insetValue != null ? insetValue : 0.0F;
        // Padding centres the icon in a w-wide box, e.g. w=40, inset=24 gives 8 on each side. A
        // negative result if inset exceeds w is used as-is.
        float horizontalPadding = (w - inset) / 2.0F;
        float verticalPadding = (h - inset) / 2.0F;
        Function0<PaintConfig> styleSupplier = this.style;
        PaintConfig textStyle = styleSupplier != null ? styleSupplier.invoke() : null;
        if (textStyle == null) {
            textStyle = new PaintConfig();
        }
        // Without an icon the label starts with one leading padding before the text.
        float width = horizontalPadding;
        Drawable icon = (Drawable) iconSupplier.invoke();
        if (icon != null) {
            // Adds up to w again, e.g. 24+8+8=40, so the icon cell is as wide as the configured
            // width.
            width = inset + horizontalPadding + horizontalPadding;
        }

        Function0<String> textSupplier = this.text;
        if (textSupplier != null) {
            String text = textSupplier.invoke();
            if (text != null) {
                // The monospace face is set before measuring so textBounds matches the glyphs
                // drawn below with the same paint. This changes the paint returned by the style
                // supplier.
                textStyle.getPaint().setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL));
                textStyle.getPaint().getTextBounds(text, 0, text.length(), textBounds);
                textStyle.getPaint().setTextAlign(Paint.Align.LEFT);
                // Text adds its measured width plus one trailing padding.
                width += textBounds.width() + horizontalPadding;
                Function0<Integer> textColorSupplier = getTextColorSupplier();
                if (textColorSupplier != null) {
                    Integer textColor = textColorSupplier.invoke();
                    if (textColor != null) {
                        int color = ((Number) textColor).intValue();
                        textStyle.getPaint().setColor(color);
                    }
                }
            }
        }
        // Bounds are vertically centred on startPoint.y and grow to the right from startPoint.x.
        this.getBounds().set(startPoint.x, startPoint.y - h / (float) 2, startPoint.x + width, startPoint.y - h / (float) 2 + h);
        Function0<PaintConfig> fillSupplier = this.getFillSupplier();
        PaintConfig fill;
        if (fillSupplier != null) {
            fill = fillSupplier.invoke();
            if (fill != null) {
                // Fill is drawn before the stroke so the outline stays on top.
                CanvasDrawingKt.drawRoundRectPath(canvas, this.clipPath, this.getBounds(), rx, rx, ry, ry, fill.getPaint());
            }
        }

        Function0<PaintConfig> strokeSupplier = this.getStrokeSupplier();
        if (strokeSupplier != null) {
            fill = strokeSupplier.invoke();
            if (fill != null) {
                CanvasDrawingKt.drawRoundRectPath(canvas, this.clipPath, this.getBounds(), rx, rx, ry, ry, fill.getPaint());
            }
        }

        icon = (Drawable) iconSupplier.invoke();
        if (icon != null) {
            Function0<Integer> textColorSupplier = this.getTextColorSupplier();
            if (textColorSupplier != null) {
                Integer textColor = textColorSupplier.invoke();
                if (textColor != null) {
                    // Tints the icon with the text colour; SRC_ATOP keeps the icon's own alpha
                    // shape.
                    icon.setColorFilter(((Number) textColor).intValue(), PorterDuff.Mode.SRC_ATOP);
                }
            }

            // The bitmap is inset by inset pixels, truncated to int, and placed at the same
            // padding used to size the bounds.
            Bitmap bitmap = DrawableKt.toBitmap(icon, (int) inset, (int) inset, null);
            canvas.drawBitmap(bitmap, this.getBounds().left + horizontalPadding, this.getBounds().top + verticalPadding, new Paint());
        }

        Function0<String> drawTextSupplier = this.text;
        if (drawTextSupplier != null) {
            String text = drawTextSupplier.invoke();
            if (text != null) {
                // The text is left-aligned but positioned from the right edge using the measured
                // width, so it ends one padding short of the border. The baseline sits half a font
                // height below centre.
                canvas.drawText(text, 0, text.length(), this.getBounds().right - (float) textBounds.width() - horizontalPadding, TextPaintUtilsKt.getFontHeight(textStyle.getPaint()) / (float) 2 + this.getBounds().centerY(), textStyle.getPaint());
            }
        }
    }

    public final IconTextRenderer setIcon(Function0<? extends Drawable> init) {
        this.iconSupplier = init;
        return this;
    }

    public final IconTextRenderer setText(Function0<String> init) {
        this.text = init;
        return this;
    }

    /** Text shown only while the owner it belongs to is still alive. */
    public final IconTextRenderer setTextFor(WeakReference<?> owner, Function0<String> init) {
        this.text = () -> owner.get() != null ? init.invoke() : null;
        return this;
    }

    public final IconTextRenderer setTextSource(WeakReference<?> owner, Function0<String> init) {
        return setTextFor(owner, init);
    }

    /** Fill of the icon's plate, e.g. the done button's colour. */
    public final IconTextRenderer setIconPaint(Function0<PaintConfig> init) {
        setFill(init);
        return this;
    }

    public final IconTextRenderer setInset(Function0<Float> init) {
        this.inset = init;
        return this;
    }

    public final IconTextRenderer setStyle(Function0<PaintConfig> init) {
        this.style = init;
        return this;
    }

    /** Taps are taken only while this answers true (e.g. the done button); always when unset. */
    public final IconTextRenderer setEnabledWhen(Function0<Boolean> init) {
        this.enabled = init;
        return this;
    }

    @Override
    public boolean onTap(PointF point) {
        Boolean isEnabled = enabled != null ? enabled.invoke() : null;
        return (isEnabled == null || isEnabled) && super.onTap(point);
    }
}
