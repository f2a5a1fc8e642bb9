/*
 * Function0 producing the R.color.filterText color int, read from the held context when invoked
 * rather than when constructed.
 */
package com.lorrerel.utils.palette;

import android.content.Context;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;

final class FilterTextThemeColor extends Lambda implements Function0 {

    final Context context;

    FilterTextThemeColor(final Context context) {
        super(0);
        this.context = context;
    }

    public final Integer getColor() {
        // Throws Resources.NotFoundException if the id has no resource in this context.
        return ContextCompat.getColor(context, R.color.filterText);
    }

    @Override
    public Object invoke() {
        return getColor();
    }
}
