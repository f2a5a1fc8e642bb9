/*
 * Builds the pie diagram colour list from a string array resource, parsing each entry into a
 * colour int and keeping the array order. ResourceColorPalette runs it once through an
 * unsynchronized lazy.
 */
package com.lorrerel.utils.palette;

import android.content.Context;
import android.graphics.Color;

import com.lorrerel.cfitradex.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class PaletteSupplier extends Lambda implements Function0 {
    final Context context;

    PaletteSupplier(Context context) {
        super(0);
        this.context = context;
    }

    // Parses the colour strings of the pie diagram palette resource.
    public final List<Integer> getPalette() {
        String[] stringArray = this.context.getResources().getStringArray(R.array.investing_palette_pie_diagram);
        Object[] array = (Object[]) stringArray;
        Collection arrayList = new ArrayList(array.length);
        for (Object obj : array) {
            // Color.parseColor throws IllegalArgumentException on an unparsable entry, so a single
            // bad string fails the whole load; an empty array gives an empty list.
            arrayList.add(Integer.valueOf(Color.parseColor((String) obj)));
        }
        return (List) arrayList;
    }

    @Override
    public Object invoke() {
        return getPalette();
    }
}
