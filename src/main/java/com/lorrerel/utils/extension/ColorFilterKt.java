/*
 * Tints a drawable with one color using SRC_IN, so the color replaces the pixels but keeps the
 * drawable's alpha shape; API 29 and above use a BlendModeColorFilter, and older versions use the
 * PorterDuff overload.
 */
package com.lorrerel.utils.extension;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

public final class ColorFilterKt {
    public static final void tintDrawable(Drawable tintDrawable, int color) {
        Intrinsics.checkNotNullParameter(tintDrawable, "<this>");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            tintDrawable.setColorFilter(new BlendModeColorFilter(color, BlendMode.SRC_IN));
        } else {
            tintDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
