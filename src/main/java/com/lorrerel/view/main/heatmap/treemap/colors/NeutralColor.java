/*
 * Stateless singleton function that yields one palette color; invoke wraps the parsed int for the
 * lazy delegate that calls it.
 */
package com.lorrerel.view.main.heatmap.treemap.colors;

import android.graphics.Color;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.extension.TextKt;

final class NeutralColor extends Lambda implements Function0 {
    public static final NeutralColor INSTANCE = new NeutralColor();

    NeutralColor() {
        super(0);
    }

    /**
     * Uses Color.WHITE whenever the hex string does not parse.
     */
    public final int resolveColor() {
        Integer parseColorOrNull = TextKt.parseColorOrNull("#BFBFBF");
        return parseColorOrNull != null ? parseColorOrNull.intValue() : Color.WHITE;
    }

    @Override
    public Integer invoke() {
        return Integer.valueOf(resolveColor());
    }
}
