/*
 * Shows a list of strings as title rows, each inflated from ElementPositionsTitleBinding and
 * filled from the list by position. The caller's list is kept by reference, so edits to it appear
 * only after the caller notifies the adapter.
 */
package com.lorrerel.view.main.positions;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.ElementPositionsTitleBinding;

import java.util.List;

public final class TextListAdapter extends RecyclerView.Adapter<TextListAdapter.TextViewHolder> {
    private final List<String> items;

    public TextListAdapter(List<String> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
    }

    public static final class TextViewHolder extends RecyclerView.ViewHolder {
        /**
         * The holder keeps the binding so each bind can reach txtTitle directly.
         */
        private final ElementPositionsTitleBinding binding;

        public TextViewHolder(ElementPositionsTitleBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final ElementPositionsTitleBinding getBinding() {
            return this.binding;
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The parent is passed so the layout params resolve against it, but attachToRoot is false
        // because RecyclerView adds the item view itself.
        ElementPositionsTitleBinding inflate = ElementPositionsTitleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f….context), parent, false)");
        return new TextViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(TextViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The text is the list entry at the bound index; for example, items ["A", "B"] put "B" in
        // row 1.
        holder.getBinding().txtTitle.setText(this.items.get(i));
        // Even positions are centred, odd ones aligned to the end.
        holder.getBinding().txtTitle.setGravity(holder.getAdapterPosition() % 2 == 0 ? Gravity.CENTER : Gravity.END);
    }
}
