/*
 * Sets a GradientDrawable's fill to one solid colour through setColor, in place of any gradient
 * colours.
 */
package com.lorrerel.utils.url.drawable;

import android.graphics.drawable.GradientDrawable;

import kotlin.jvm.internal.Intrinsics;

public final class GradientDrawableKt {
    public static final void setSolidColor(GradientDrawable gradientDrawable, int color) {
        Intrinsics.checkNotNullParameter(gradientDrawable, "<this>");
        gradientDrawable.setColor(color);
    }
}
