/*
 * Holds no state; the single shared instance turns a fixed hex string into a color int each time
 * invoke runs, for use by a lazy delegate.
 */
package com.lorrerel.view.main.heatmap.treemap.colors;

import android.graphics.Color;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.extension.TextKt;

final class BorderDarkColor extends Lambda implements Function0 {
    public static final BorderDarkColor INSTANCE = new BorderDarkColor();

    BorderDarkColor() {
        super(0);
    }

    /**
     * Returns Color.WHITE if the hex string fails to parse.
     */
    public final int resolveColor() {
        Integer parseColorOrNull = TextKt.parseColorOrNull("#121A24");
        return parseColorOrNull != null ? parseColorOrNull.intValue() : Color.WHITE;
    }

    @Override
    public Integer invoke() {
        return Integer.valueOf(resolveColor());
    }
}
