/*
 * Function0 that reads R.color.watchlistColumnName from the held context and returns the color
 * int, boxed, to the Lazy behind getWatchlistColumnName.
 */
package com.lorrerel.utils.palette;

import android.content.Context;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;

final class WatchlistColumnNameThemeColor extends Lambda implements Function0 {

    final Context context;

    WatchlistColumnNameThemeColor(final Context context) {
        // Zero is the arity passed to the Kotlin Lambda base.
        super(0);
        this.context = context;
    }

    public final Integer getColor() {
        return ContextCompat.getColor(context, R.color.watchlistColumnName);
    }

    @Override
    public Object invoke() {
        return getColor();
    }
}
