/*
 * Supplies the color row of a drawing's settings list: a title and a swatch tinted with the
 * DrawingColor value. Tapping the swatch opens the shared color picker through DialogManager. It
 * hands the picker a ColorPickerCallback, which seeds the picker with the item's color. On
 * selection, that callback retints this swatch and reports the color through the item's onChange.
 * The holder keeps no item field; the item reaches the picker only through the click listener set
 * in bind.
 */
package com.lorrerel.view.drawingadapters;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.IndicatorBackgroundBinding;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingColor;

import java.util.List;

public final class ColorAdapter implements ViewHolderBinder {
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        IndicatorBackgroundBinding binding = IndicatorBackgroundBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        // No listeners here: the swatch's click handler needs the item, so bind installs it.
        return new ColorViewHolder(binding);
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ColorViewHolder colorHolder = (ColorViewHolder) holder;
        colorHolder.bind((DrawingColor) item);
    }

    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ColorViewHolder colorHolder = (ColorViewHolder) holder;
        colorHolder.bind((DrawingColor) item);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder {
        private final IndicatorBackgroundBinding binding;

        public ColorViewHolder(IndicatorBackgroundBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        private static final void onColorClick(DrawingColor item, ColorViewHolder holder, View view) {
            Intrinsics.checkNotNullParameter(item, "$item");
            Intrinsics.checkNotNullParameter(holder, "this$0");
            // The picker gets a callback that carries both the item and this holder, so the chosen
            // color can update the swatch and the setting together.
            DialogManager.AlertDialogs.showColorPicker(new ColorPickerCallback(item, holder));
        }

        public final void bind(final DrawingColor item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.binding.title.setText(item.getName());
            // valueOf applies the single int color to every view state of the swatch.
            this.binding.color.setBackgroundTintList(ColorStateList.valueOf(item.getValue()));
            // Set on every bind, replacing the previous item's listener, because the listener
            // captures this item.
            this.binding.color.setOnClickListener(v -> onColorClick(item, this, v));
        }

        public final IndicatorBackgroundBinding getBinding() {
            return binding;
        }
    }
}
