/*
 * Configures a ColorPickerDialog for one color row. It supplies the starting color from the item
 * and the handler that applies the chosen color to both the holder's swatch and the item.
 */
package com.lorrerel.view.drawingadapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.dialogs.ColorPickerDialog;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingColor;

final class ColorPickerCallback extends Lambda implements Function1 {
    final DrawingColor item;
    final ColorAdapter.ColorViewHolder holder;

    ColorPickerCallback(DrawingColor drawingColor, ColorAdapter.ColorViewHolder colorViewHolder) {
        super(1);
        item = drawingColor;
        holder = colorViewHolder;
    }

    public final void invoke(ColorPickerDialog createColorPicker) {
        Intrinsics.checkNotNullParameter(createColorPicker, "$this$createColorPicker");
        // The start color and the selection handler share the same item, so the picker opens at
        // the value it will overwrite.
        createColorPicker.initialColor(new ColorPickerCurrentColor(item));
        createColorPicker.setOnColorSelected(new ColorPickerApplyColor(holder, item));
    }

    @Override
    public Object invoke(Object value) {
        invoke((ColorPickerDialog) value);
        return Unit.INSTANCE;
    }
}
