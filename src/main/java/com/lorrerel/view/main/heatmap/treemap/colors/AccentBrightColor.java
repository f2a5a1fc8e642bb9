/*
 * Supplies one fixed palette color as a singleton no-argument function; invoke boxes the result of
 * resolveColor so the instance can serve as a Lazy initializer.
 */
package com.lorrerel.view.main.heatmap.treemap.colors;

import android.graphics.Color;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.extension.TextKt;

final class AccentBrightColor extends Lambda implements Function0 {
    public static final AccentBrightColor INSTANCE = new AccentBrightColor();

    AccentBrightColor() {
        super(0);
    }

    /**
     * Falls back to Color.WHITE when the hex string does not parse.
     */
    public final int resolveColor() {
        Integer parseColorOrNull = TextKt.parseColorOrNull("#008BFF");
        return parseColorOrNull != null ? parseColorOrNull.intValue() : Color.WHITE;
    }

    @Override
    public Integer invoke() {
        return Integer.valueOf(resolveColor());
    }
}
