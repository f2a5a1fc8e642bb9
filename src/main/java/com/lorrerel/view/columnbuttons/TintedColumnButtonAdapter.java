/*
 * Supplies tinted rows for a RecyclerView delegate: createViewHolder inflates the change layout
 * and routes taps and long presses on its container to the two callbacks. The bind methods keep
 * the SingleKeyItem in the holder and show it on the text view, using the item's color as the
 * background tint rather than the text color. The listeners are created once per holder and fetch
 * the holder's current item on each tap, so rebinding alone redirects them. Recycling and
 * detaching go to the ViewHolderBinder defaults.
 */
package com.lorrerel.view.columnbuttons;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.binding.WatchlistInnerChangeBinding;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.utils.expansion.ViewHolderBinder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TintedColumnButtonAdapter implements ViewHolderBinder {

    private final Function1<SingleKeyItem, Unit> onPress;
    private final Function1<SingleKeyItem, Unit> onLongPress;

    public TintedColumnButtonAdapter(
            Function1<? super SingleKeyItem, Unit> onColumnButtonPress,
            Function1<? super SingleKeyItem, Unit> onColumnButtonLongPress
    ) {
        // The cast only narrows the wildcard type; invoking with a SingleKeyItem matches what the
        // supplied functions accept.
        this.onPress = (Function1<SingleKeyItem, Unit>) onColumnButtonPress;
        this.onLongPress = (Function1<SingleKeyItem, Unit>) onColumnButtonLongPress;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // false here because RecyclerView attaches each item view to the parent itself.
        WatchlistInnerChangeBinding binding = WatchlistInnerChangeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        TintedColumnButtonViewHolder viewHolder = new TintedColumnButtonViewHolder(binding);
        viewHolder.getBinding().container.setOnClickListener((View v) -> {
            // The item is fetched when the tap happens, so it is whichever item was bound last, or
            // null if none yet.
            onPress.invoke(viewHolder.getItem());
        });
        viewHolder.getBinding().container.setOnLongClickListener((View v) -> {
            onLongPress.invoke(viewHolder.getItem());
            // Returning true consumes the long press so onPress does not run for it too.
            return true;
        });
        return viewHolder;
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    /**
     * Assumes holders from createViewHolder and SingleKeyItem items; other types fail with
     * ClassCastException.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        ((TintedColumnButtonViewHolder)holder).bind((SingleKeyItem) item);

    }

    /**
     * Payloads are not examined; a partial change rebinds text, tint and id in full.
     */
    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        ((TintedColumnButtonViewHolder)holder).bind((SingleKeyItem) item);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }


    /**
     * Inner class, so every holder carries a reference to the adapter that made it.
     */
    public final class TintedColumnButtonViewHolder extends RecyclerView.ViewHolder {

        public SingleKeyItem item;

        private final WatchlistInnerChangeBinding binding;

        public TintedColumnButtonViewHolder(WatchlistInnerChangeBinding binding) {
            super((View) binding.getRoot());
            this.binding = binding;

        }

        public final WatchlistInnerChangeBinding getBinding() {
            return this.binding;
        }

        public final void setItem(SingleKeyItem item) {
            this.item = item;
        }

        public final SingleKeyItem getItem() {
            SingleKeyItem item = this.item;
            return item;
        }

        public final void bind(SingleKeyItem item) {
            // Records the item before the views change so a tap already gets this item.
            setItem(item);
            this.binding.watchlistText.setText((CharSequence) item.getValueString());
            // ColorStateList.valueOf wraps the single color so the background uses it in every
            // state; the text color stays as the layout sets it.
            this.binding.watchlistText.setBackgroundTintList(ColorStateList.valueOf(item.getColor()));
            this.binding.watchlistText.setId(item.getValueId());
        }

    }

}
