/*
 * Lazy initializer for one palette color: the singleton parses its fixed hex string on each invoke
 * and returns the int as an Integer.
 */
package com.lorrerel.view.main.heatmap.treemap.colors;

import android.graphics.Color;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.extension.TextKt;

final class PositiveLightColor extends Lambda implements Function0 {
    public static final PositiveLightColor INSTANCE = new PositiveLightColor();

    PositiveLightColor() {
        super(0);
    }

    /**
     * Color.WHITE stands in when the string cannot be parsed.
     */
    public final int resolveColor() {
        Integer parseColorOrNull = TextKt.parseColorOrNull("#77ABD7");
        return parseColorOrNull != null ? parseColorOrNull.intValue() : Color.WHITE;
    }

    @Override
    public Integer invoke() {
        return Integer.valueOf(resolveColor());
    }
}
