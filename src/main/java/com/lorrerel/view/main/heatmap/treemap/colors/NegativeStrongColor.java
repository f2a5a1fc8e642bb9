package com.lorrerel.view.main.heatmap.treemap.colors;

import android.graphics.Color;

import c.f.a.a_2;
import c.f.b.o;

import com.lorrerel.utils.extension.TextKt;

final class NegativeStrongColor extends o implements a_2 {
    public static final NegativeStrongColor INSTANCE = new NegativeStrongColor();

    NegativeStrongColor() {
        super(0);
    }

    /**
     * If parsing fails the strong negative shade falls back to white, with no error raised, so
     * check edits carefully.
     */
    public final int resolveColor() {
        Integer parseColorOrNull = TextKt.parseColorOrNull("#D50000");
        return parseColorOrNull != null ? parseColorOrNull.intValue() : Color.WHITE;
    }

    @Override
    public Integer invoke() {
        return Integer.valueOf(resolveColor());
    }
}
