package com.lorrerel.view.main.heatmap.treemap.colors;

import android.graphics.Color;

import c.f.a.a_2;
import c.f.b.o;

import com.lorrerel.utils.extension.TextKt;

final class NegativeLightColor extends o implements a_2 {
    public static final NegativeLightColor INSTANCE = new NegativeLightColor();

    NegativeLightColor() {
        super(0);
    }

    /**
     * If this literal stops parsing, the light negative shade silently becomes white instead of
     * raising any error at all.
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
