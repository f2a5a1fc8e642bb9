/*
 * Resolves R.color.filterActiveText to a color int through ContextCompat on each call;
 * ThemeColorsImpl calls it once through a Lazy and caches the result.
 */
package com.lorrerel.utils.palette;

import android.content.Context;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;

final class FilterActiveTextThemeColor extends Lambda implements Function0 {

    final Context context;

    FilterActiveTextThemeColor(final Context context) {
        super(0);
        this.context = context;
    }

    public final Integer getColor() {
        return ContextCompat.getColor(context, R.color.filterActiveText);
    }

    @Override
    public Object invoke() {
        // Lazy calls this entry point; the int comes back boxed as Integer.
        return getColor();
    }
}
