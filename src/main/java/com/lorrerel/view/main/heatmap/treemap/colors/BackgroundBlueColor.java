package com.lorrerel.view.main.heatmap.treemap.colors;

import android.graphics.Color;

import c.f.a.a_2;
import c.f.b.o;

import com.lorrerel.utils.extension.TextKt;

final class BackgroundBlueColor extends o implements a_2 {
    public static final BackgroundBlueColor INSTANCE = new BackgroundBlueColor();

    BackgroundBlueColor() {
        super(0);
    }

    /**
     * Falls back to white if the literal fails to parse. BackgroundDarkColor uses the same
     * literal, so the two match only while kept in step.
     */
    public final int resolveColor() {
        Integer parseColorOrNull = TextKt.parseColorOrNull("#1D324B");
        return parseColorOrNull != null ? parseColorOrNull.intValue() : Color.WHITE;
    }

    @Override
    public Integer invoke() {
        return Integer.valueOf(resolveColor());
    }
}
