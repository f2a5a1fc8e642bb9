/*
 * Supplies one palette color through a stateless singleton; invoke boxes resolveColor's int so a
 * lazy delegate can hold it.
 */
package com.lorrerel.view.main.heatmap.treemap.colors;

import android.graphics.Color;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.extension.TextKt;

final class TextInverseColor extends Lambda implements Function0 {
    public static final TextInverseColor INSTANCE = new TextInverseColor();

    TextInverseColor() {
        super(0);
    }

    /**
     * Returns Color.WHITE as well when the string does not parse.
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
