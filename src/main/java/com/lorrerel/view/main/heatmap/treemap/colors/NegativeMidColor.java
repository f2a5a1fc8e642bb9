package com.lorrerel.view.main.heatmap.treemap.colors;

import android.graphics.Color;

import c.f.a.a_2;
import c.f.b.o;

import com.lorrerel.utils.extension.TextKt;

final class NegativeMidColor extends o implements a_2 {
    public static final NegativeMidColor INSTANCE = new NegativeMidColor();

    NegativeMidColor() {
        super(0);
    }

    /**
     * A typo in this literal gives white rather than an error, so the middle negative shade would
     * silently turn white.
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
