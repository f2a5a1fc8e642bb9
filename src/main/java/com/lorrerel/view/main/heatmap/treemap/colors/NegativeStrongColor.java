/*
 * Supplies one palette color without state; the shared instance parses its hex string whenever
 * invoke runs and hands back a boxed int.
 */
package com.lorrerel.view.main.heatmap.treemap.colors;

import android.graphics.Color;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.extension.TextKt;

final class NegativeStrongColor extends Lambda implements Function0 {
    public static final NegativeStrongColor INSTANCE = new NegativeStrongColor();

    NegativeStrongColor() {
        super(0);
    }

    /**
     * A null from parseColorOrNull is replaced with Color.WHITE.
     */
    public final int resolveColor() {
        Integer parseColorOrNull = TextKt.parseColorOrNull("#D50000");
        return parseColorOrNull != null ? parseColorOrNull.intValue() : Color.WHITE;
    }

    @Override
    public Integer invoke() {
        return Integer.valueOf(resolveColor());
    }
}
