/*
 * Supplies the plain heading row of a drawing's settings list, showing only the DrawingTitle's
 * name. It has no listeners and holds no item, so rebinding a recycled holder simply replaces the
 * text. Recycling and detaching use the interface's defaults.
 */
package com.lorrerel.view.drawingadapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.DrawingTitleBinding;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingTitle;

import java.util.List;

public final class LabelAdapter implements ViewHolderBinder {
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        DrawingTitleBinding binding = DrawingTitleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        // Nothing to wire: the row is text only, and the holder keeps no reference to its item.
        return new LabelViewHolder(binding);
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    /**
     * The casts fail with ClassCastException if a holder or item of another row type is routed
     * here.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        LabelViewHolder labelHolder = (LabelViewHolder) holder;
        labelHolder.bind((DrawingTitle) item);
    }

    /**
     * Payloads are ignored; any partial update redraws the whole title.
     */
    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        LabelViewHolder labelHolder = (LabelViewHolder) holder;
        labelHolder.bind((DrawingTitle) item);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }

    public final class LabelViewHolder extends RecyclerView.ViewHolder {
        private final DrawingTitleBinding binding;

        public LabelViewHolder(DrawingTitleBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * Only the name is read; the holder does not keep the item because nothing later needs it.
         */
        public final void bind(DrawingTitle item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.binding.title.setText(item.getName());
        }
    }
}
