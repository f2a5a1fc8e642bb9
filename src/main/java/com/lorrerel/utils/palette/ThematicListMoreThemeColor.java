/*
 * Zero-argument function returning the R.color.thematicListMore color int; ThemeColorsImpl invokes
 * it once through a Lazy behind getThematicListMore.
 */
package com.lorrerel.utils.palette;

import android.content.Context;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;

final class ThematicListMoreThemeColor extends Lambda implements Function0 {

    /**
     * Its resources and theme determine the color at the moment getColor runs.
     */
    final Context context;

    ThematicListMoreThemeColor(final Context context) {
        super(0);
        this.context = context;
    }

    public final Integer getColor() {
        return ContextCompat.getColor(context, R.color.thematicListMore);
    }

    @Override
    public Object invoke() {
        return getColor();
    }
}
