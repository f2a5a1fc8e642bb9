/*
 * Function0 supplying the R.color.thematicListDescription color int, looked up through
 * ContextCompat against the held context when its Lazy first needs it.
 */
package com.lorrerel.utils.palette;

import android.content.Context;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;

final class ThematicListDescriptionThemeColor extends Lambda implements Function0 {

    final Context context;

    ThematicListDescriptionThemeColor(final Context context) {
        // Arity 0, matching the no-argument invoke of Function0.
        super(0);
        this.context = context;
    }

    public final Integer getColor() {
        return ContextCompat.getColor(context, R.color.thematicListDescription);
    }

    @Override
    public Object invoke() {
        return getColor();
    }
}
