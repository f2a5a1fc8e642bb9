package com.lorrerel.view.main.heatmap.treemap.colors;

import android.graphics.Color;

import c.f.a.a_2;
import c.f.b.o;

import com.lorrerel.utils.extension.TextKt;

final class OverlayStrongColor extends o implements a_2 {
    public static final OverlayStrongColor INSTANCE = new OverlayStrongColor();

    OverlayStrongColor() {
        super(0);
    }

    /**
     * Eight-digit literal; a parse failure gives fully opaque white instead of this value, with no
     * error raised anywhere.
     */
    public final int resolveColor() {
        Integer parseColorOrNull = TextKt.parseColorOrNull("#FFFFFF64");
        return parseColorOrNull != null ? parseColorOrNull.intValue() : Color.WHITE;
    }

    @Override
    public Integer invoke() {
        return Integer.valueOf(resolveColor());
    }
}
