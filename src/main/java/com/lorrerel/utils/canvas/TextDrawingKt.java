/*
 * Draws text on a canvas through a StaticLayout at a given origin. drawTextLayout joins every
 * layout parameter into a string key and asks TextLayoutCache for a layout under it, building one
 * with StaticLayout.Builder when the lookup gives null; drawLayout then translates the canvas to
 * the origin and draws it.
 */
package com.lorrerel.utils.canvas;

import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

public final class TextDrawingKt {
    /**
     * Defaults by mask bit: 32 start 0, 64 end at text length, 128 ALIGN_NORMAL, 256 no line
     * limit, 512 spacing multiplier 1, 1024 added spacing 0, 2048 padding on, 4096 ellipsized
     * width equal to width, 8192 no truncation.
     */
    public static /* synthetic */ void drawTextLayout$default(Canvas canvas, CharSequence text, TextPaint textPaint, int width, float x, float y, int start, int end, Layout.Alignment alignment, int maxLines, float spacingMult, float spacingAdd, boolean includePad, int ellipsizedWidth, TextUtils.TruncateAt ellipsize, int mask, Object marker) {
        drawTextLayout(canvas, text, textPaint, width, x, y, (mask & 32) != 0 ? 0 : start, (mask & 64) != 0 ? text.length() : end, (mask & 128) != 0 ? Layout.Alignment.ALIGN_NORMAL : alignment, (mask & 256) != 0 ? Integer.MAX_VALUE : maxLines, (mask & 512) != 0 ? 1.0f : spacingMult, (mask & 1024) != 0 ? 0.0f : spacingAdd, (mask & 2048) != 0 ? true : includePad, (mask & 4096) != 0 ? width : ellipsizedWidth, (mask & 8192) != 0 ? null : ellipsize);
    }

    public static final void drawTextLayout(Canvas canvas, CharSequence text, TextPaint textPaint, int width, float x, float y, int start, int end, Layout.Alignment alignment, int maxLines, float spacingMult, float spacingAdd, boolean includePad, int ellipsizedWidth, TextUtils.TruncateAt ellipsize) {
        Intrinsics.checkNotNullParameter(canvas, "<this>");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(textPaint, "textPaint");
        Intrinsics.checkNotNullParameter(alignment, "alignment");
        // Cache key made of every layout parameter
        String id = text + "-" + start + "-" + end + "-" + textPaint + "-" + width + "-" + alignment + "-" + spacingMult + "-" + spacingAdd + "-" + includePad + "-" + ellipsizedWidth + "-" + ellipsize + "-" + maxLines;
        StaticLayout cachedResult = TextLayoutCache.INSTANCE.get(id);
        if (cachedResult == null) {
            // setLineSpacing takes the added spacing first and the multiplier second, as the
            // builder defines.
            cachedResult = StaticLayout.Builder.obtain(text, start, end, textPaint, width).setAlignment(alignment).setMaxLines(maxLines).setLineSpacing(spacingAdd, spacingMult).setIncludePad(includePad).setEllipsizedWidth(ellipsizedWidth).setEllipsize(ellipsize).build();
            Intrinsics.checkNotNullExpressionValue(cachedResult, "obtain(text, start, end,\u2026lipsize)\n        .build()");
        }
        drawLayout(cachedResult, canvas, x, y);
    }

    /**
     * Translates to (x, y) so the layout's top-left lands there; restoreToCount in finally puts
     * the matrix back even if drawing throws, so later drawing isn't shifted.
     */
    private static final void drawLayout(StaticLayout staticLayout, Canvas canvas, float x, float y) {
        int saveCount = canvas.save();
        canvas.translate(x, y);
        try {
            staticLayout.draw(canvas);
        } finally {
            canvas.restoreToCount(saveCount);
        }
    }
}
