/*
 * Resolves R.color.tabBarText to a color int on invoke; ThemeColorsImpl keeps the result in a Lazy
 * so the resource is read once.
 */
package com.lorrerel.utils.palette;

import android.content.Context;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;

final class TabBarTextThemeColor extends Lambda implements Function0 {

    final Context context;

    TabBarTextThemeColor(final Context context) {
        super(0);
        this.context = context;
    }

    public final Integer getColor() {
        // Throws Resources.NotFoundException if the context has no such color.
        return ContextCompat.getColor(context, R.color.tabBarText);
    }

    @Override
    public Object invoke() {
        return getColor();
    }
}
