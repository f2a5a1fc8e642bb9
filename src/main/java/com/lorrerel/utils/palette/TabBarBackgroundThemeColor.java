/*
 * Zero-argument function that looks up R.color.tabBarBackground through ContextCompat and returns
 * the color int, boxed, for a Lazy delegate.
 */
package com.lorrerel.utils.palette;

import android.content.Context;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;

final class TabBarBackgroundThemeColor extends Lambda implements Function0 {

    final Context context;

    /**
     * The context is only stored here; no resource is read until getColor runs.
     */
    TabBarBackgroundThemeColor(final Context context) {
        super(0);
        this.context = context;
    }

    public final Integer getColor() {
        return ContextCompat.getColor(context, R.color.tabBarBackground);
    }

    @Override
    public Object invoke() {
        return getColor();
    }
}
