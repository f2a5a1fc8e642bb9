/*
 * Renders a ListItem.HeaderItem as a styled line of text. A full bind sets the text, id, color,
 * size and padding, while a partial rebind with code 1 refreshes only the text. Holders keep no
 * item and handle no clicks.
 */
package com.lorrerel.investing.adapter;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.binding.MarketOperationTextBinding;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.extension.ViewExtensionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TextItemDelegate implements ViewHolderBinder {

    public final class TextViewHolder extends RecyclerView.ViewHolder {
        private final MarketOperationTextBinding binding;

        public final void bindItem(ListItem.HeaderItem item) {
            this.binding.text.setText((CharSequence) item.getValue().invoke());
            this.binding.text.setId(item.getId());
            InvestingTextView textView = this.binding.text;
            Integer textColor = item.getColor();
            // A null color falls back to -1, which as an ARGB int is opaque white.
            textView.setTextColor(textColor != null ? textColor : -1);
            textView = this.binding.text;
            // A null size falls back to 0.
            Integer textSize = item.getSize();
            // unit 0 is pixels
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize != null ? textSize : 0.0F);
            // The item's top and bottom margins are applied as padding on the text view, each only
            // when non-null; a null one leaves the padding the recycled view already had.
            Integer paddingTop = item.getMarginTop();
            if (paddingTop != null) {
                int pxPaddingTop = ((Number) paddingTop).intValue();
                InvestingTextView paddedView = this.binding.text;
                ViewExtensionsKt.setPaddingTop((View) paddedView, pxPaddingTop);
            }

            Integer paddingBottom = item.getMarginBottom();
            if (paddingBottom != null) {
                int pxPaddingBottom = ((Number) paddingBottom).intValue();
                InvestingTextView paddedView = this.binding.text;
                ViewExtensionsKt.setPaddingBottom((View) paddedView, pxPaddingBottom);
            }

        }

        /**
         * Changes only the text and keeps the color, size and padding from the last full bind.
         */
        public final void updateText(ListItem.HeaderItem item) {
            this.binding.text.setText((CharSequence) item.getValue().invoke());
        }

        public TextViewHolder(MarketOperationTextBinding binding) {
            super((View) binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        MarketOperationTextBinding binding = MarketOperationTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // No listeners are attached, so the holder needs no stored item.
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) (new TextViewHolder(binding));

        return holder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        ((TextViewHolder) holder).bindItem((ListItem.HeaderItem) item);
    }

    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        TextViewHolder textHolder = (TextViewHolder) holder;
        // Only the first payload is checked, so the list must hold at least one entry, and a 1
        // further along is ignored: [3, 1] leaves the text unchanged.
        if (Intrinsics.areEqual(payloads.get(0), Integer.valueOf(1))) {
            textHolder.updateText((ListItem.HeaderItem) item);
        }

    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }
}
