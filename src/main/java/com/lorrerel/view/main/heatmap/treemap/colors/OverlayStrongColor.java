/*
 * Provides one palette color, written with an alpha part, through a shared stateless function
 * whose invoke returns the parsed value boxed.
 */
package com.lorrerel.view.main.heatmap.treemap.colors;

import android.graphics.Color;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.extension.TextKt;

final class OverlayStrongColor extends Lambda implements Function0 {
    public static final OverlayStrongColor INSTANCE = new OverlayStrongColor();

    OverlayStrongColor() {
        super(0);
    }

    /**
     * A string that fails to parse gives Color.WHITE, dropping the alpha.
     */
    public final int resolveColor() {
        Integer parseColorOrNull = TextKt.parseColorOrNull("#FFFFFF64");
        return parseColorOrNull != null ? parseColorOrNull.intValue() : Color.WHITE;
    }

    @Override
    public Integer invoke() {
        return Integer.valueOf(resolveColor());
    }
}
