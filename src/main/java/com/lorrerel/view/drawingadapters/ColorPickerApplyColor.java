/*
 * Handles a color chosen in the picker: it tints the holder's swatch with the new int color, then
 * passes the same color to the item's onChange.
 */
package com.lorrerel.view.drawingadapters;

import android.content.res.ColorStateList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingColor;

final class ColorPickerApplyColor extends Lambda implements Function1 {
    final ColorAdapter.ColorViewHolder holder;
    final DrawingColor item;

    ColorPickerApplyColor(ColorAdapter.ColorViewHolder colorViewHolder, DrawingColor drawingColor) {
        super(1);
        holder = colorViewHolder;
        item = drawingColor;
    }

    public final void invoke(int it) {
        holder.getBinding().color.setBackgroundTintList(ColorStateList.valueOf(it));
        item.getOnChange().invoke(it);
    }

    @Override
    public Object invoke(Object value) {
        // Generic entry point: unboxes the Number to an int, applies it, and returns Unit.
        invoke(((Number) value).intValue());
        return Unit.INSTANCE;
    }
}
