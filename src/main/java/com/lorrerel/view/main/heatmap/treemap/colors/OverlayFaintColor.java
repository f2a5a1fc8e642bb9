/*
 * One palette entry as a singleton no-argument function; the hex string carries an alpha part, and
 * invoke boxes the parsed int.
 */
package com.lorrerel.view.main.heatmap.treemap.colors;

import android.graphics.Color;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.extension.TextKt;

final class OverlayFaintColor extends Lambda implements Function0 {
    public static final OverlayFaintColor INSTANCE = new OverlayFaintColor();

    OverlayFaintColor() {
        super(0);
    }

    /**
     * If parseColorOrNull rejects the string, the fallback is opaque Color.WHITE.
     */
    public final int resolveColor() {
        Integer parseColorOrNull = TextKt.parseColorOrNull("#FFFFFF61");
        return parseColorOrNull != null ? parseColorOrNull.intValue() : Color.WHITE;
    }

    @Override
    public Integer invoke() {
        return Integer.valueOf(resolveColor());
    }
}
