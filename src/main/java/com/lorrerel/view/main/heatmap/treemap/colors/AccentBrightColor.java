package com.lorrerel.view.main.heatmap.treemap.colors;

import android.graphics.Color;

import c.f.a.a_2;
import c.f.b.o;

import com.lorrerel.utils.extension.TextKt;

final class AccentBrightColor extends o implements a_2 {
    public static final AccentBrightColor INSTANCE = new AccentBrightColor();

    AccentBrightColor() {
        super(0);
    }

    /**
     * A literal that fails to parse gives white rather than an error, so a typo shows only as a
     * white shade.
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
