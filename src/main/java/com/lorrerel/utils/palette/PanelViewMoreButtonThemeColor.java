/*
 * Resolves R.color.panelViewMoreButton to a color int against the held context each time it is
 * invoked; ThemeColorsImpl invokes it once through a Lazy.
 */
package com.lorrerel.utils.palette;

import android.content.Context;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;

final class PanelViewMoreButtonThemeColor extends Lambda implements Function0 {

    final Context context;

    PanelViewMoreButtonThemeColor(final Context context) {
        // Zero is the arity of this Kotlin Lambda.
        super(0);
        this.context = context;
    }

    public final Integer getColor() {
        return ContextCompat.getColor(context, R.color.panelViewMoreButton);
    }

    @Override
    public Object invoke() {
        return getColor();
    }
}
