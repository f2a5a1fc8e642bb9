package com.lorrerel.view.drawingadapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import c.f.b.Intrinsics;

import com.lorrerel.binding.DrawingTitleBinding;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingTitle;

import java.util.List;

/**
 * Binds DrawingTitle rows, which show only a name. There is no listener and no stored item, so a
 * recycled holder needs nothing but the new text.
 */
public final class LabelAdapter implements ViewHolderBinder {
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.e(parent, "parent");
        DrawingTitleBinding binding = DrawingTitleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.c(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new LabelViewHolder(binding);
    }

    @Override
    public void onViewAttached(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.DefaultImpls.onViewAttached(this, holder);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        Intrinsics.e(holder, "holder");
        Intrinsics.e(item, "item");
        LabelViewHolder labelHolder = (LabelViewHolder) holder;
        labelHolder.bind((DrawingTitle) item);
    }

    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        Intrinsics.e(holder, "holder");
        Intrinsics.e(item, "item");
        Intrinsics.e(payloads, "payloads");
        LabelViewHolder labelHolder = (LabelViewHolder) holder;
        labelHolder.bind((DrawingTitle) item);
    }

    @Override
    public void onViewDetached(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.DefaultImpls.onViewDetached(this, holder);
    }

    public final class LabelViewHolder extends RecyclerView.ViewHolder {
        private final DrawingTitleBinding binding;

        public LabelViewHolder(DrawingTitleBinding binding) {
            super(binding.getRoot());
            Intrinsics.e(binding, "binding");
            this.binding = binding;
        }

        public final void bind(DrawingTitle item) {
            Intrinsics.e(item, "item");
            this.binding.title.setText(item.getName());
        }
    }
}
