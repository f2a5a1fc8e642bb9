package com.lorrerel.view.main.heatmap.treemap.colors;

import android.graphics.Color;

import c.f.a.a_2;
import c.f.b.o;

import com.lorrerel.utils.extension.TextKt;

final class PositiveLightColor extends o implements a_2 {
    public static final PositiveLightColor INSTANCE = new PositiveLightColor();

    PositiveLightColor() {
        super(0);
    }

    /**
     * If parsing fails the light positive shade becomes white, with no error raised, so check the
     * literal when editing it.
     */
    public final int resolveColor() {
        Integer parseColorOrNull = TextKt.parseColorOrNull("#77ABD7");
        return parseColorOrNull != null ? parseColorOrNull.intValue() : Color.WHITE;
    }

    @Override
    public Integer invoke() {
        return Integer.valueOf(resolveColor());
    }
}
