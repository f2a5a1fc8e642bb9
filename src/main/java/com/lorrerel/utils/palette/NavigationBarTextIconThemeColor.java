/*
 * Resolves R.color.navigationBarTextIcon to a color int via ContextCompat when invoked;
 * ThemeColorsImpl wraps it in a Lazy behind getNavigationBarTextIcon.
 */
package com.lorrerel.utils.palette;

import android.content.Context;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;

final class NavigationBarTextIconThemeColor extends Lambda implements Function0 {

    final Context context;

    NavigationBarTextIconThemeColor(final Context context) {
        // Arity 0 for the Kotlin Lambda base, as Function0 requires.
        super(0);
        this.context = context;
    }

    public final Integer getColor() {
        return ContextCompat.getColor(context, R.color.navigationBarTextIcon);
    }

    @Override
    public Object invoke() {
        return getColor();
    }
}
