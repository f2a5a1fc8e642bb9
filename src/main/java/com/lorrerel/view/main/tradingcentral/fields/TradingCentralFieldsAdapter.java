/*
 * Shows a list of SpannableKeyItem entries in a RecyclerView, one row per item, each row a key
 * label beside a value. The adapter keeps the list reference it is given rather than a copy, so
 * the owner changes that list in place and then calls a notify method to redraw.
 */
package com.lorrerel.view.main.tradingcentral.fields;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.core.model.SpannableKeyItem;
import com.lorrerel.binding.TradingCentralBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TradingCentralFieldsAdapter extends RecyclerView.Adapter<TradingCentralFieldsAdapter.ViewHolder> {
    /**
     * Shared with the caller; its current size is the row count.
     */
    private final List<SpannableKeyItem> items;

    public TradingCentralFieldsAdapter(List<SpannableKeyItem> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView adds the row to itself when it lays it
        // out.
        TradingCentralBinding inflate = TradingCentralBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        SpannableKeyItem item = this.items.get(position);
        holder.getBinding().title.setText(item.getKey());
        // The title and value views take their ids from the item, so each bound row carries ids
        // from the data rather than from the layout.
        holder.getBinding().title.setId(item.getKeyId());
        holder.getBinding().data.setText(item.getValue());
        holder.getBinding().data.setId(item.getValueId());
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Keeps the row binding so onBindViewHolder reaches the title and data views directly.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final TradingCentralBinding binding;

        public ViewHolder(TradingCentralBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final TradingCentralBinding getBinding() {
            return this.binding;
        }
    }
}
