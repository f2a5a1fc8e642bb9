/*
 * Supplies plain separator rows to a RecyclerView through the ViewHolderBinder contract. Its only
 * setting is the flag given at construction, and it is applied once, when a holder is created. The
 * bind methods read nothing from the item, so every separator row made by one delegate looks the
 * same for the delegate's whole lifetime.
 */
package com.lorrerel.view.chartsettings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.IndicatorSeparateLineBinding;
import com.lorrerel.utils.expansion.ViewHolderBinder;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class SeparatorDelegate implements ViewHolderBinder {

    /**
     * When true, createViewHolder hides the separateLine view and removes the layout's background;
     * the no-argument constructor passes false, which leaves the inflated layout as it is.
     */
    private final boolean showSeparator;

    public SeparatorDelegate() {
        this(false);
    }

    public SeparatorDelegate(boolean showSeparator) {
        this.showSeparator = showSeparator;
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        IndicatorSeparateLineBinding binding = IndicatorSeparateLineBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f….context), parent, false)");
        SeparatorViewHolder holder = new SeparatorViewHolder(binding);
        // Applied at creation rather than at bind, and no bind path touches these views, so a
        // recycled holder keeps the look it was created with.
        if (this.showSeparator) {
            View separateLine = binding.separateLine;
            Intrinsics.checkNotNullExpressionValue(separateLine, "binding.separateLine");
            separateLine.setVisibility(View.GONE);
            binding.layout.setBackground(null);
        }
        return holder;
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    @Override
    public void bindViewHolder(@NotNull RecyclerView.ViewHolder holder, @NotNull Object item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // The cast only requires that the holder came from this delegate; a holder of another type
        // throws ClassCastException, and the item's content is never used.
        SeparatorViewHolder viewHolder = (SeparatorViewHolder)holder;
    }

    @Override
    public void bindViewHolderWithPayloads(@NotNull RecyclerView.ViewHolder holder, @NotNull Object item,
                                           @NotNull List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Payloads are ignored in the same way as the item, so a partial update changes nothing.
        SeparatorViewHolder viewHolder = (SeparatorViewHolder)holder;
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }

    public final class SeparatorViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final IndicatorSeparateLineBinding binding;

        public SeparatorViewHolder(@NotNull IndicatorSeparateLineBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }
}
