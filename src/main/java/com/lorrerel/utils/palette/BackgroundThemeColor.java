/*
 * Zero-argument function that resolves R.color.background to a color int via ContextCompat;
 * ThemeColorsImpl wraps it in a Lazy so the lookup runs once.
 */
package com.lorrerel.utils.palette;

import android.content.Context;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;

final class BackgroundThemeColor extends Lambda implements Function0 {

    final Context context;

    BackgroundThemeColor(final Context context) {
        // Arity 0 tells the Kotlin Lambda base that this is a Function0.
        super(0);
        this.context = context;
    }

    public final Integer getColor() {
        return ContextCompat.getColor(context, R.color.background);
    }

    @Override
    public Object invoke() {
        return getColor();
    }
}
