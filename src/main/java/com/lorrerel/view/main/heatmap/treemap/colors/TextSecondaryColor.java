/*
 * Stateless singleton yielding one palette color for a lazy delegate; invoke wraps the parsed int
 * in an Integer.
 */
package com.lorrerel.view.main.heatmap.treemap.colors;

import android.graphics.Color;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.extension.TextKt;

final class TextSecondaryColor extends Lambda implements Function0 {
    public static final TextSecondaryColor INSTANCE = new TextSecondaryColor();

    TextSecondaryColor() {
        super(0);
    }

    /**
     * When the hex string cannot be parsed, Color.WHITE is returned.
     */
    public final int resolveColor() {
        Integer parseColorOrNull = TextKt.parseColorOrNull("#FFFFFF");
        return parseColorOrNull != null ? parseColorOrNull.intValue() : Color.WHITE;
    }

    @Override
    public Integer invoke() {
        return Integer.valueOf(resolveColor());
    }
}
