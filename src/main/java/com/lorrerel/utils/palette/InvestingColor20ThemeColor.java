/*
 * Function0 supplying the R.color.investing_color_20 color int, computed on demand from the held
 * context; it backs getInvestingColor20 in ThemeColorsImpl.
 */
package com.lorrerel.utils.palette;

import android.content.Context;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;

final class InvestingColor20ThemeColor extends Lambda implements Function0 {

    final Context context;

    InvestingColor20ThemeColor(final Context context) {
        super(0);
        this.context = context;
    }

    public final Integer getColor() {
        // ContextCompat applies the context's theme where the platform supports themed colors, so
        // the same id can give different ints for different contexts.
        return ContextCompat.getColor(context, R.color.investing_color_20);
    }

    @Override
    public Object invoke() {
        return getColor();
    }
}
