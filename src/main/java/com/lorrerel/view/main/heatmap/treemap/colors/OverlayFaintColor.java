package com.lorrerel.view.main.heatmap.treemap.colors;

import android.graphics.Color;

import c.f.a.a_2;
import c.f.b.o;

import com.lorrerel.utils.extension.TextKt;

final class OverlayFaintColor extends o implements a_2 {
    public static final OverlayFaintColor INSTANCE = new OverlayFaintColor();

    OverlayFaintColor() {
        super(0);
    }

    /**
     * Eight-digit literal; if it fails to parse, fully opaque white replaces it with no error
     * raised to the caller.
     */
    public final int resolveColor() {
        Integer parseColorOrNull = TextKt.parseColorOrNull("#FFFFFF61");
        return parseColorOrNull != null ? parseColorOrNull.intValue() : Color.WHITE;
    }

    @Override
    public Integer invoke() {
        return Integer.valueOf(resolveColor());
    }
}
