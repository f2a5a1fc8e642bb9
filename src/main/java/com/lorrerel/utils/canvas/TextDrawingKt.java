package com.lorrerel.utils.canvas;

import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

public final class TextDrawingKt {
    /**
     * Mask bits 32 to 8192 select defaults for start through ellipsize. maxLines defaults to
     * Integer.MAX_VALUE and ellipsizedWidth to width.
     */
    public static /* synthetic */ void drawTextLayout$default(Canvas canvas, CharSequence charSequence, TextPaint textPaint, int i, float f, float f2, int i2, int i3, Layout.Alignment alignment, int i4, float f3, float f4, boolean z, int i5, TextUtils.TruncateAt truncateAt, int i6, Object obj) {
        drawTextLayout(canvas, charSequence, textPaint, i, f, f2, (i6 & 32) != 0 ? 0 : i2, (i6 & 64) != 0 ? charSequence.length() : i3, (i6 & 128) != 0 ? Layout.Alignment.ALIGN_NORMAL : alignment, (i6 & 256) != 0 ? Integer.MAX_VALUE : i4, (i6 & 512) != 0 ? 1.0f : f3, (i6 & 1024) != 0 ? 0.0f : f4, (i6 & 2048) != 0 ? true : z, (i6 & 4096) != 0 ? i : i5, (i6 & 8192) != 0 ? null : truncateAt);
    }

    public static final void drawTextLayout(Canvas canvas, CharSequence text, TextPaint textPaint, int width, float x, float y, int start, int end, Layout.Alignment alignment, int maxLines, float spacingMult, float spacingAdd, boolean includePad, int ellipsizedWidth, TextUtils.TruncateAt ellipsize) {
        Intrinsics.checkNotNullParameter(canvas, "<this>");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(textPaint, "textPaint");
        Intrinsics.checkNotNullParameter(alignment, "alignment");
        // Cache key made of every layout parameter
        String id = text + "-" + start + "-" + end + "-" + textPaint + "-" + width + "-" + alignment + "-" + spacingMult + "-" + spacingAdd + "-" + includePad + "-" + ellipsizedWidth + "-" + ellipsize + "-" + maxLines;
        // A layout is reused only when TextLayoutCache already holds one for this key.
        StaticLayout cachedResult = TextLayoutCache.INSTANCE.get(id);
        if (cachedResult == null) {
            // setLineSpacing takes the added spacing first, then the multiplier.
            cachedResult = StaticLayout.Builder.obtain(text, start, end, textPaint, width).setAlignment(alignment).setMaxLines(maxLines).setLineSpacing(spacingAdd, spacingMult).setIncludePad(includePad).setEllipsizedWidth(ellipsizedWidth).setEllipsize(ellipsize).build();
            Intrinsics.checkNotNullExpressionValue(cachedResult, "obtain(text, start, end,\u2026lipsize)\n        .build()");
        }
        drawLayout(cachedResult, canvas, x, y);
    }

    private static final void drawLayout(StaticLayout staticLayout, Canvas canvas, float x, float y) {
        // Restoring in finally keeps the translation from leaking into later drawing, even if draw
        // throws.
        int saveCount = canvas.save();
        canvas.translate(x, y);
        try {
            staticLayout.draw(canvas);
        } finally {
            canvas.restoreToCount(saveCount);
        }
    }
}
