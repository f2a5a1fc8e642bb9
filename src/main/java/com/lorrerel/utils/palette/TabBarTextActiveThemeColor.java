/*
 * Function0 that resolves R.color.tabBarTextActive to a color int from the held context when
 * invoked; it backs getTabBarTextActive through a Lazy.
 */
package com.lorrerel.utils.palette;

import android.content.Context;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;

final class TabBarTextActiveThemeColor extends Lambda implements Function0 {

    final Context context;

    TabBarTextActiveThemeColor(final Context context) {
        super(0);
        this.context = context;
    }

    public final Integer getColor() {
        return ContextCompat.getColor(context, R.color.tabBarTextActive);
    }

    @Override
    public Object invoke() {
        // Boxes the int to Integer, which the getter later unboxes through Number.
        return getColor();
    }
}
