/*
 * Supplies the list row that shows a single add button, for a RecyclerView built from
 * ViewHolderBinder delegates. createViewHolder inflates the row and wires the button once, so
 * every click ends in the onPressAdd callback given at construction, however often the holder is
 * reused. The row carries no item data, so both bind methods only cast the holder. Recycling and
 * detaching fall back to the interface's shared defaults.
 */
package com.lorrerel.view.drawingadapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.DrawingLevelAddBinding;
import com.lorrerel.utils.expansion.ViewHolderBinder;

import java.util.List;

public final class ButtonAdapter implements ViewHolderBinder {
    /**
     * Called with no arguments on each click of the add button; the constructor rejects null.
     */
    private final Function0<Unit> onPressAdd;

    public ButtonAdapter(Function0<Unit> onPressAdd) {
        Intrinsics.checkNotNullParameter(onPressAdd, "onPressAdd");
        this.onPressAdd = onPressAdd;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        DrawingLevelAddBinding binding = DrawingLevelAddBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        final ButtonViewHolder holder = new ButtonViewHolder(binding);
        // Wired here rather than in bind because the click needs no item; the listener survives
        // recycling, so binding never has to register it again.
        holder.getBinding().add.setOnClickListener(view -> onButtonClick(this, view));
        return holder;
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // Nothing to bind; the cast only checks the holder type.
        ButtonViewHolder buttonHolder = (ButtonViewHolder) holder;
    }

    /**
     * Payloads are ignored and, as in bindViewHolder, only the cast runs, so a holder from another
     * delegate fails with ClassCastException.
     */
    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ButtonViewHolder buttonHolder = (ButtonViewHolder) holder;
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }

    public final class ButtonViewHolder extends RecyclerView.ViewHolder {
        private final DrawingLevelAddBinding binding;

        public ButtonViewHolder(DrawingLevelAddBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final DrawingLevelAddBinding getBinding() { return binding; }
    }

    /**
     * Ignores the clicked view and just runs the adapter's callback.
     */
    private static final void onButtonClick(ButtonAdapter adapter, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        adapter.onPressAdd.invoke();
    }
}
