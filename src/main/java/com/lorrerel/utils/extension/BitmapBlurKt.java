/*
 * Draws a blurred shadow under a copy of a bitmap: the blurred alpha mask is drawn first, then the
 * original bitmap on top, at the spot the mask came from. The $default variant fills in OUTER as
 * the blur type.
 */
package com.lorrerel.utils.extension;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapBlurKt {
    public static final Bitmap applyBlurShadow(Bitmap bitmap, Paint paint, float radius, BlurMaskFilter.Blur blurType) {
        Intrinsics.checkNotNullParameter(bitmap, "<this>");
        Intrinsics.checkNotNullParameter(paint, "paint");
        Intrinsics.checkNotNullParameter(blurType, "blurType");
        int[] offsetXY = new int[2];
        Paint blurPaint = new Paint();
        blurPaint.setMaskFilter(new BlurMaskFilter(radius, blurType));
        // extractAlpha writes into offsetXY where the mask sits relative to the source, because
        // the blur can spread past the source's edges.
        Bitmap bitmapExtractAlpha = bitmap.extractAlpha(blurPaint, offsetXY);
        // The output is sized to the mask, not the source, so the whole shadow fits.
        Bitmap bmOut = Bitmap.createBitmap(bitmapExtractAlpha.getWidth(), bitmapExtractAlpha.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOut);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(bitmapExtractAlpha, 0.0f, 0.0f, paint);
        // Subtracting the offset lines the source up with its shadow; for example, an offset of
        // -10, -10 draws it at 10, 10.
        canvas.drawBitmap(bitmap, 0.0f - offsetXY[0], 0.0f - offsetXY[1], paint);
        // The mask has already been drawn, so its memory is freed here.
        bitmapExtractAlpha.recycle();
        Intrinsics.checkNotNullExpressionValue(bmOut, "bmOut");
        return bmOut;
    }

    public static Bitmap applyBlurShadow$default(Bitmap bitmap, Paint paint, float radius, BlurMaskFilter.Blur blur, int mask, Object marker) {
        if ((mask & 4) != 0) {
            blur = BlurMaskFilter.Blur.OUTER;
        }
        return applyBlurShadow(bitmap, paint, radius, blur);
    }
}
