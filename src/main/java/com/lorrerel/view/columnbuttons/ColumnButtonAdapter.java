/*
 * Supplies row views for a RecyclerView delegate: createViewHolder inflates the default inner
 * layout and wires press and long press on its container to the two callbacks. The bind methods
 * store a SingleKeyItem in the holder and copy its text, color and id onto the text view. The
 * listeners are attached once per holder and read the holder's item only when tapped, so after
 * rebinding they report the newly bound item. Recycling and detaching fall through to the
 * ViewHolderBinder defaults.
 */
package com.lorrerel.view.columnbuttons;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.binding.WatchlistInnerDefaultBinding;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.utils.expansion.ViewHolderBinder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ColumnButtonAdapter implements ViewHolderBinder {

    private final Function1<SingleKeyItem, Unit> onPress;
    private final Function1<SingleKeyItem, Unit> onLongPress;

    public ColumnButtonAdapter(
            Function1<? super SingleKeyItem, Unit> onColumnButtonPress,
            Function1<? super SingleKeyItem, Unit> onColumnButtonLongPress
    ) {
        // The cast only narrows the declared type; a function that accepts any supertype of
        // SingleKeyItem still accepts the SingleKeyItem passed at tap time.
        this.onPress = (Function1<SingleKeyItem, Unit>) onColumnButtonPress;
        this.onLongPress = (Function1<SingleKeyItem, Unit>) onColumnButtonLongPress;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        WatchlistInnerDefaultBinding binding = WatchlistInnerDefaultBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ColumnButtonViewHolder viewHolder = new ColumnButtonViewHolder(binding);
        viewHolder.getBinding().container.setOnClickListener((View v) -> {
            // Reads the item at tap time, so this one listener serves every item the holder is
            // later bound to; before the first bind the item is null.
            onPress.invoke(viewHolder.getItem());
        });
        viewHolder.getBinding().container.setOnLongClickListener((View v) -> {
            onLongPress.invoke(viewHolder.getItem());
            // Returning true marks the long press as consumed, so the plain click callback does
            // not also fire for the same gesture.
            return true;
        });
        return viewHolder;
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    /**
     * The casts expect a holder made by createViewHolder and an item of type SingleKeyItem;
     * anything else throws ClassCastException.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        ((ColumnButtonViewHolder)holder).bind((SingleKeyItem) item);

    }

    /**
     * Payloads are ignored, so a partial update rebinds the whole item just like bindViewHolder.
     */
    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        ((ColumnButtonViewHolder)holder).bind((SingleKeyItem) item);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to the adapter that created it.
     */
    public final class ColumnButtonViewHolder extends RecyclerView.ViewHolder {

        public SingleKeyItem item;

        private final WatchlistInnerDefaultBinding binding;

        public ColumnButtonViewHolder(WatchlistInnerDefaultBinding binding) {
            super((View) binding.getRoot());
            this.binding = binding;
        }

        public final WatchlistInnerDefaultBinding getBinding() {
            return this.binding;
        }

        public final void setItem(SingleKeyItem item) {
                this.item = item;
        }

        public final SingleKeyItem getItem() {
            SingleKeyItem item = this.item;
            return item;
        }

        /**
         * Stores the item before touching views so the listeners see it; setId replaces the text
         * view's inflated id with the item's value id on each bind.
         */
        public final void bind(SingleKeyItem item) {
                setItem(item);
                binding.watchlistText.setText((CharSequence) item.getValueString());
                binding.watchlistText.setTextColor(item.getColor());
                binding.watchlistText.setId(item.getValueId());
            }
        }
    }
