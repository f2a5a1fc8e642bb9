/*
 * Supplies the picker's starting color by reading the DrawingColor's value when asked, not when
 * created.
 */
package com.lorrerel.view.drawingadapters;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.dialogs.DialogHost;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingColor;

final class ColorPickerCurrentColor extends Lambda implements Function1 {
    final DrawingColor item;

    ColorPickerCurrentColor(DrawingColor drawingColor) {
        super(1);
        item = drawingColor;
    }

    /**
     * The DialogHost receiver is only null-checked; the result depends solely on the item's value,
     * boxed as an Integer.
     */
    public final Integer invoke(DialogHost currentColor) {
        Intrinsics.checkNotNullParameter(currentColor, "$this$currentColor");
        return item.getValue();
    }

    @Override
    public Object invoke(Object value) {
        return invoke((DialogHost) value);
    }
}
