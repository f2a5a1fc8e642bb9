/*
 * Shows GroupHeader titles in rows inflated from MarginHeaderBinding. createViewHolder wraps each
 * row in TextItemHolder, and both bind paths cast the item and hand it to TextItemHolder.bind,
 * which sets the title text and the title view's id.
 */
package com.lorrerel.view.tooltip;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.MarginHeaderBinding;
import com.lorrerel.core.model.GroupHeader;
import com.lorrerel.utils.expansion.ViewHolderBinder;

import java.util.List;

public final class TextItemAdapter implements ViewHolderBinder {
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        MarginHeaderBinding binding = MarginHeaderBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f….context), parent, false)");
        return new TextItemHolder(binding);
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The holder must come from this adapter and the item must be a GroupHeader, or the casts
        // below throw ClassCastException.
        Intrinsics.checkNotNullParameter(item, "item");
        ((TextItemHolder) holder).bind((GroupHeader) item);
    }

    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // Payloads are ignored after their null check, so a partial update rebinds the whole
        // title.
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ((TextItemHolder) holder).bind((GroupHeader) item);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }

    public final class TextItemHolder extends RecyclerView.ViewHolder {
        private final MarginHeaderBinding binding;

        public TextItemHolder(MarginHeaderBinding marginHeaderBinding) {
            super(marginHeaderBinding.getRoot());
            Intrinsics.checkNotNullParameter(marginHeaderBinding, "binding");
            this.binding = marginHeaderBinding;
        }

        public final void bind(GroupHeader groupHeader) {
            Intrinsics.checkNotNullParameter(groupHeader, "item");
            this.binding.txtTitle.setText(groupHeader.getTitle());
            // The view id is replaced on every bind, so a recycled row takes its current item's
            // titleId. Two headers with the same titleId give their title views equal ids.
            this.binding.txtTitle.setId(groupHeader.getTitleId());
        }
    }
}
