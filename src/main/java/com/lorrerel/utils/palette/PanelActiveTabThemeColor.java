/*
 * Function0 that reads R.color.panelActiveTab from the held context and returns it as a boxed
 * color int for a Lazy to cache.
 */
package com.lorrerel.utils.palette;

import android.content.Context;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;

final class PanelActiveTabThemeColor extends Lambda implements Function0 {

    final Context context;

    PanelActiveTabThemeColor(final Context context) {
        super(0);
        this.context = context;
    }

    public final Integer getColor() {
        // A resource id with no color in this context makes this throw
        // Resources.NotFoundException.
        return ContextCompat.getColor(context, R.color.panelActiveTab);
    }

    @Override
    public Object invoke() {
        return getColor();
    }
}
