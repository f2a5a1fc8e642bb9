/*
 * Shows one title and value row per DataColumn, inflated through the SellExchangesBinding view
 * binding. Every row, whatever its content, runs the single onSellExchangeClick callback when
 * tapped.
 */
package com.lorrerel.view.adapters3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.SellExchangesBinding;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.utils.expansion.ViewHolderBinder;

import java.util.List;

/**
 * Has no per-item state; the only field is the shared click callback.
 */
public final class SummaryAdapterDelegate implements ViewHolderBinder {
    private final Function0<Unit> onSellExchangeClick;

    /**
     * Hands detach to the interface's default behaviour.
     */
    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    public SummaryAdapterDelegate(Function0<Unit> onSellExchangeClick) {
        Intrinsics.checkNotNullParameter(onSellExchangeClick, "onSellExchangeClick");
        this.onSellExchangeClick = onSellExchangeClick;
    }

    public final class SummaryViewHolder extends RecyclerView.ViewHolder {
        private final SellExchangesBinding binding;

        public SummaryViewHolder(SellExchangesBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * Sets the text, colour and view ids from the column. txtTitle gets the key id and
         * txtValue gets the value id, so after a bind those views are reached only through the
         * binding's fields.
         */
        public final void bind(DataColumn item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.binding.txtTitle.setText(item.getPlainText());
            this.binding.txtValue.setText(item.getDisplayText());
            this.binding.txtValue.setTextColor(item.getColor());
            this.binding.txtTitle.setId(item.getKeyId());
            this.binding.txtValue.setId(item.getValueId());
            // The listener captures no item, so tapping any summary row gives the same callback
            // call with no arguments.
            this.binding.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SummaryAdapterDelegate.SummaryViewHolder.onLayoutClick(SummaryAdapterDelegate.this, view);
                }
            });
        }

        private static final void onLayoutClick(SummaryAdapterDelegate delegate, View view) {
            Intrinsics.checkNotNullParameter(delegate, "this$0");
            delegate.getOnSellExchangeClick().invoke();
        }
    }

    public final Function0<Unit> getOnSellExchangeClick() {
        return this.onSellExchangeClick;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Passes false for attachToRoot because RecyclerView attaches the row itself.
        SellExchangesBinding inflate = SellExchangesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new SummaryViewHolder(inflate);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ((SummaryViewHolder) holder).bind((DataColumn) item);
    }

    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ((SummaryViewHolder) holder).bind((DataColumn) item);
    }
}
