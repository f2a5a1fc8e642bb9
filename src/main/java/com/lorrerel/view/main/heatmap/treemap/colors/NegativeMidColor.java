/*
 * Singleton initializer for one palette entry; invoke returns resolveColor's int as an Integer so
 * a Lazy can store it.
 */
package com.lorrerel.view.main.heatmap.treemap.colors;

import android.graphics.Color;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.extension.TextKt;

final class NegativeMidColor extends Lambda implements Function0 {
    public static final NegativeMidColor INSTANCE = new NegativeMidColor();

    NegativeMidColor() {
        super(0);
    }

    /**
     * Parsing failure is not reported; the color simply becomes Color.WHITE.
     */
    public final int resolveColor() {
        Integer parseColorOrNull = TextKt.parseColorOrNull("#CD4545");
        return parseColorOrNull != null ? parseColorOrNull.intValue() : Color.WHITE;
    }

    @Override
    public Integer invoke() {
        return Integer.valueOf(resolveColor());
    }
}
