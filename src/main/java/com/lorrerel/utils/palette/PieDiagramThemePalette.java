/*
 * Zero-argument function that turns the investing_palette_pie_diagram string array resource into a
 * list of color ints, one per entry in array order; ThemeColorsImpl builds the list once through a
 * Lazy.
 */
package com.lorrerel.utils.palette;

import android.content.Context;
import android.graphics.Color;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class PieDiagramThemePalette extends Lambda implements Function0 {

    final Context context;

    PieDiagramThemePalette(final Context context) {
        super(0);
        this.context = context;
    }

    public final List<Integer> getColor() {
        final String[] stringArray = context.getResources().getStringArray(R.array.investing_palette_pie_diagram);
        // Kotlin null check on the platform call's result; a null array throws
        // NullPointerException carrying this message.
        Intrinsics.checkNotNullExpressionValue(stringArray, "context.resources.getStr\u2026ting_palette_pie_diagram)");

        // Presized to the array length, so an empty array yields an empty list.
        final Collection<Integer> colors = new ArrayList<Integer>(stringArray.length);
        final Object[] array = stringArray;
        String colorName;
        for (int i = 0, length = array.length; i < length; i++) {
            colorName = (String) array[i];
            // parseColor throws IllegalArgumentException on an entry it cannot parse, failing the
            // whole list; for example "#FF0000" gives 0xFFFF0000.
            colors.add(Color.parseColor(colorName));
        }
        return (List) colors;
    }

    @Override
    public Object invoke() {
        return getColor();
    }
}
