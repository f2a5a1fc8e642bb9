/*
 * Zero-argument function returning the R.color.navigationBarBackground color int, resolved against
 * the held context only when invoked, and invoked once per ThemeColorsImpl through its Lazy.
 */
package com.lorrerel.utils.palette;

import android.content.Context;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;

final class NavigationBarBackgroundThemeColor extends Lambda implements Function0 {

    final Context context;

    NavigationBarBackgroundThemeColor(final Context context) {
        super(0);
        this.context = context;
    }

    public final Integer getColor() {
        return ContextCompat.getColor(context, R.color.navigationBarBackground);
    }

    @Override
    public Object invoke() {
        // The Function0 entry point; the int result is autoboxed to Integer.
        return getColor();
    }
}
