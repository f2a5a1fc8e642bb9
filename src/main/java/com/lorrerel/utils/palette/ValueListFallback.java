/*
 * Builds the pie diagram color list for DefaultThemeValues: each scheme entry that parses as a
 * color is kept in order, and a null list falls back to the default palette's list.
 */
package com.lorrerel.utils.palette;

import com.lorrerel.core.model.ColorScheme;
import com.lorrerel.utils.extension.TextKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ValueListFallback extends Lambda implements Function0 {
    final ColorScheme scheme;
    final DefaultThemeValues themeValues;

    ValueListFallback(ColorScheme scheme, DefaultThemeValues defaultThemeValues) {
        super(0);
        this.scheme = scheme;
        themeValues = defaultThemeValues;
    }

    public final List<Integer> resolve() {
        List<String> values = scheme.getPieDiagramPalette();
        List<Integer> list;
        // Only a null list uses the defaults; an empty list, or one whose entries all fail to
        // parse, yields an empty result. Example: with three entries where the second fails, the
        // result holds the first and third, in that order.
        if (values != null) {
            // Entries that can't be parsed as colors are skipped.
            ArrayList arrayList = new ArrayList();
            for (String str : values) {
                Integer num = TextKt.parseColorOrNull(str);
                if (num != null) {
                    arrayList.add(num);
                }
            }
            list = arrayList;
        } else {
            list = DefaultThemeValues.getDefaults(themeValues).getPieDiagramPalette();
        }
        return list;
    }

    /**
     * Run by the valueList Lazy on the first getPieDiagramPalette call; the same list is then
     * returned each time.
     */
    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return resolve();
    }
}
