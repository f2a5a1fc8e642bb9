package com.lorrerel.view.main.heatmap.treemap.colors;

import android.graphics.Color;

import c.f.a.a_2;
import c.f.b.o;

import com.lorrerel.utils.extension.TextKt;

final class TextPrimaryColor extends o implements a_2 {
    public static final TextPrimaryColor INSTANCE = new TextPrimaryColor();

    TextPrimaryColor() {
        super(0);
    }

    /**
     * The literal and the fallback are both white, so a parse failure here cannot be seen on
     * screen.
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
