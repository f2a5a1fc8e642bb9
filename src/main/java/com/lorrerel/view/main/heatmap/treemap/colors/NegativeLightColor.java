/*
 * Turns one fixed hex string into a palette color through a stateless singleton function whose
 * invoke boxes the int for a lazy delegate.
 */
package com.lorrerel.view.main.heatmap.treemap.colors;

import android.graphics.Color;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.extension.TextKt;

final class NegativeLightColor extends Lambda implements Function0 {
    public static final NegativeLightColor INSTANCE = new NegativeLightColor();

    NegativeLightColor() {
        super(0);
    }

    /**
     * If the string cannot be parsed, Color.WHITE is returned instead.
     */
    public final int resolveColor() {
        Integer parseColorOrNull = TextKt.parseColorOrNull("#C77A7A");
        return parseColorOrNull != null ? parseColorOrNull.intValue() : Color.WHITE;
    }

    @Override
    public Integer invoke() {
        return Integer.valueOf(resolveColor());
    }
}
