/*
 * Shows a list of key/value rows, binding each SingleKeyItem's key to the label view and its value
 * and text colour to the value view, and giving both views the item's ids. setItems swaps the
 * backing list without notifying RecyclerView, so the caller has to send the change notification.
 * A partial bind with payload 0 redraws only the value, which lets a value change without
 * rebinding the label.
 */
package com.lorrerel.investing.ui.infolist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.InfoListItemBinding;
import com.lorrerel.core.model.SingleKeyItem;

import java.util.ArrayList;
import java.util.List;

public final class InfoListAdapter extends RecyclerView.Adapter<InfoListAdapter.ViewHolder> {
    public static final Companion Companion = new Companion(null);
    /**
     * Replaced in place by setItems; adapter positions index straight into it.
     */
    private final List<SingleKeyItem> items = new ArrayList<>();

    private final void bindLabel(ViewHolder holder, SingleKeyItem item) {
        holder.getBinding().label.setText(item.getKey());
        // The view id comes from the item, so a recycled row's label takes the new item's id on
        // each bind.
        holder.getBinding().label.setId(item.getKeyId());
    }

    private final void bindValue(ViewHolder holder, SingleKeyItem item) {
        holder.getBinding().value.setText(item.getValue());
        holder.getBinding().value.setId(item.getValueId());
        holder.getBinding().value.setTextColor(item.getColor());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        InfoListItemBinding binding = InfoListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindLabel(holder, items.get(position));
        bindValue(holder, items.get(position));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // Only the first payload is checked, and only 0 rebinds anything; any other non-empty
        // payload leaves the row unchanged. An empty list falls through to the full bind.
        if (!payloads.isEmpty()) {
            // Payload 0 refreshes only the value.
            if (Intrinsics.areEqual(payloads.get(0), 0)) {
                bindValue(holder, items.get(position));
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * Clears and then copies, so passing this adapter's own list would leave it empty.
     */
    public final void setItems(List<SingleKeyItem> newItems) {
        items.clear();
        items.addAll(newItems);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // RecyclerView uses this only when stable ids are enabled.
        return items.get(position).getKeyId();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final InfoListItemBinding binding;

        public ViewHolder(InfoListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final InfoListItemBinding getBinding() {
            return binding;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
