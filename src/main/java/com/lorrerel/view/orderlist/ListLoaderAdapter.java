/*
 * Supplies the loading-indicator row for the list. createViewHolder inflates the loader layout,
 * and the bind methods set nothing because the row shows no item data.
 */
package com.lorrerel.view.orderlist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.expansion.ViewHolderBinder;

import java.util.List;

public final class ListLoaderAdapter implements ViewHolderBinder {
    /**
     * Holds the inflated loader view; nothing in it changes after inflation.
     */
    public final class LoaderViewHolder extends RecyclerView.ViewHolder {
        private final ViewGroup parent;

        public LoaderViewHolder(ViewGroup viewGroup) {
            super((android.view.View) LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.element_list_items_loader, viewGroup, false));
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            this.parent = viewGroup;
        }


    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new LoaderViewHolder(viewGroup);
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
    }

    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }
}
