/*
 * Provides one palette color as a stateless singleton function; invoke wraps resolveColor's int in
 * an Integer for the lazy delegate that calls it.
 */
package com.lorrerel.view.main.heatmap.treemap.colors;

import android.graphics.Color;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.extension.TextKt;

final class BackgroundDarkColor extends Lambda implements Function0 {
    public static final BackgroundDarkColor INSTANCE = new BackgroundDarkColor();

    BackgroundDarkColor() {
        super(0);
    }

    /**
     * Parses the hex literal; if parsing returns null, Color.WHITE is used instead.
     */
    public final int resolveColor() {
        Integer parseColorOrNull = TextKt.parseColorOrNull("#1D324B");
        return parseColorOrNull != null ? parseColorOrNull.intValue() : Color.WHITE;
    }

    @Override
    public Integer invoke() {
        return Integer.valueOf(resolveColor());
    }
}
