package com.lorrerel.view.main.heatmap.treemap.colors;

import android.graphics.Color;

import c.f.a.a_2;
import c.f.b.o;

import com.lorrerel.utils.extension.TextKt;

final class NeutralColor extends o implements a_2 {
    public static final NeutralColor INSTANCE = new NeutralColor();

    NeutralColor() {
        super(0);
    }

    /**
     * A parse failure yields white, not an error; this shade also covers null, NaN and small
     * changes.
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
