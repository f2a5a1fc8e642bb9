/*
 * Measures text drawn with a Paint and sizes text to fit a box. Width and height come from
 * getTextBounds, which yields the tight glyph bounds. fitTextSize combines those with measureText
 * and sets the resulting text size on the paint itself.
 */
package com.lorrerel.utils.extension;

import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import kotlin.jvm.internal.Intrinsics;

public final class TextPaintUtilsKt {
    // Half of the distance between the font's ascent and descent.
    public static final float getFontHeight(Paint paint) {
        Intrinsics.checkNotNullParameter(paint, "<this>");
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Example: an ascent of -28 and a descent of 8 give 18.
        return (fontMetrics.descent - fontMetrics.ascent) / 2;
    }

    public static final float measureTextWidth(Paint paint, String text) {
        String value;
        Intrinsics.checkNotNullParameter(paint, "<this>");
        Rect bounds = new Rect();
        if (text == null) {
            value = "";
        } else {
            value = text;
        }
        // A null text is measured as an empty range, giving 0.
        int length = text != null ? text.length() : 0;
        paint.getTextBounds(value, 0, length, bounds);
        return (float) bounds.width();
    }

    // Default-argument overload: bit 2 of the mask selects null bounds.
    public static float measureTextHeight$default(Paint paint, String text, Rect rect, int mask, Object marker) {
        if ((mask & 2) != 0) {
            rect = null;
        }
        return measureTextHeight(paint, text, rect);
    }

    public static final float measureTextHeight(Paint paint, String text, Rect bounds) {
        String value;
        Intrinsics.checkNotNullParameter(paint, "<this>");
        // A caller-supplied Rect receives the measured bounds and can be read afterwards;
        // otherwise a fresh Rect is used.
        if (bounds == null) {
            bounds = new Rect();
        }
        if (text == null) {
            value = "";
        } else {
            value = text;
        }
        int length = text != null ? text.length() : 0;
        paint.getTextBounds(value, 0, length, bounds);
        return (float) bounds.height();
    }

    // Scales the text size so that the text fits into maxWidth x maxHeight, measured from a 30px reference size.
    public static final float fitTextSize(TextPaint paint, float maxWidth, float maxHeight, String text, Rect bounds) {
        Intrinsics.checkNotNullParameter(paint, "<this>");
        Intrinsics.checkNotNullParameter(text, "text");
        // Resetting to 30 makes the result independent of the paint's previous size.
        paint.setTextSize(30.0f);
        float textWidth = paint.measureText(text);
        float textHeight = measureTextHeight(paint, text, bounds);
        // Each side's ratio scales the reference size, and the smaller one wins. Example: a box of
        // 300 by 40, with text 150 wide and 30 high at 30px, gives min(60, 40) = 40.
        float fitted = Math.min((maxWidth / textWidth) * paint.getTextSize(), (maxHeight / textHeight) * paint.getTextSize());
        // Empty text makes both ratios infinite, so the size stays 30.
        if (!Float.isInfinite(fitted)) {
            paint.setTextSize(fitted);
        }
        return paint.getTextSize();
    }
}
