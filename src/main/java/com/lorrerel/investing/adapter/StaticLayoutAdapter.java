package com.lorrerel.investing.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.utils.expansion.ViewHolderBinder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Row that only shows a fixed layout, such as a divider. The item's data is not used. The layout
 * can be swapped before the list is shown (the confirmation dialog uses its own divider layout);
 * rows created after the change use the new one.
 */
public final class StaticLayoutAdapter implements ViewHolderBinder {
    private int layoutId;

    public StaticLayoutAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    public final int getLayoutId() {
        return this.layoutId;
    }

    public final void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false);
        return new StaticViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
    }

    public static final class StaticViewHolder extends RecyclerView.ViewHolder {
        public StaticViewHolder(View itemView) {
            super(itemView);
        }
    }
}
