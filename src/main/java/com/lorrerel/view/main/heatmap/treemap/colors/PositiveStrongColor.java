/*
 * Singleton function supplying one palette color; it keeps no state, so each invoke parses again
 * and a Lazy is what caches it.
 */
package com.lorrerel.view.main.heatmap.treemap.colors;

import android.graphics.Color;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.extension.TextKt;

final class PositiveStrongColor extends Lambda implements Function0 {
    public static final PositiveStrongColor INSTANCE = new PositiveStrongColor();

    PositiveStrongColor() {
        super(0);
    }

    /**
     * Falls back to Color.WHITE if parseColorOrNull returns null.
     */
    public final int resolveColor() {
        Integer parseColorOrNull = TextKt.parseColorOrNull("#3A9BEB");
        return parseColorOrNull != null ? parseColorOrNull.intValue() : Color.WHITE;
    }

    @Override
    public Integer invoke() {
        return Integer.valueOf(resolveColor());
    }
}
