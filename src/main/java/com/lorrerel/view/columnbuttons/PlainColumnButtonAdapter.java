/*
 * Supplies button rows for a RecyclerView delegate: createViewHolder inflates the button layout
 * and sends taps and long presses on its root layout to the two callbacks. Both bind methods
 * record the SingleKeyItem in the holder and put its text, text color and id on the button. The
 * listeners are set once and look up the holder's item only when a tap arrives, so a holder reused
 * for another item reports that item. Recycle and detach use the ViewHolderBinder defaults.
 */
package com.lorrerel.view.columnbuttons;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.binding.WatchlistInnerButtonBinding;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.utils.expansion.ViewHolderBinder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlainColumnButtonAdapter implements ViewHolderBinder {

    private final Function1<SingleKeyItem, Unit> onPress;
    private final Function1<SingleKeyItem, Unit> onLongPress;

    public PlainColumnButtonAdapter(
            Function1<? super SingleKeyItem, Unit> onColumnButtonPress,
            Function1<? super SingleKeyItem, Unit> onColumnButtonLongPress
    ) {
        // Unchecked cast that only narrows the wildcard; each callback still receives a
        // SingleKeyItem, which it accepts.
        this.onPress = (Function1<SingleKeyItem, Unit>) onColumnButtonPress;
        this.onLongPress = (Function1<SingleKeyItem, Unit>) onColumnButtonLongPress;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // Passing false leaves attaching to RecyclerView, which adds the returned item view to the
        // parent on its own.
        WatchlistInnerButtonBinding binding = WatchlistInnerButtonBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        PlainColumnButtonViewHolder viewHolder = new  PlainColumnButtonViewHolder(binding);
        viewHolder.getBinding().rootLayout.setOnClickListener((View v) -> {
            // Looked up per tap rather than captured at creation, so rebinding needs no new
            // listener; a tap before any bind passes null.
            onPress.invoke(viewHolder.getItem());
        });
        viewHolder.getBinding().rootLayout.setOnLongClickListener((View v) -> {
            onLongPress.invoke(viewHolder.getItem());
            // true consumes the long press, keeping onPress from also firing for that gesture.
            return true;
        });
        return viewHolder;

    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    /**
     * The casts expect holders built by createViewHolder and SingleKeyItem items; any other type
     * throws ClassCastException.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        ((PlainColumnButtonViewHolder)holder).bind((SingleKeyItem) item);

    }

    /**
     * Partial updates with payloads still rewrite every field through bind.
     */
    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        ((PlainColumnButtonViewHolder)holder).bind((SingleKeyItem) item);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }


    /**
     * Non-static inner class, so every holder holds a reference to its adapter.
     */
    public final class PlainColumnButtonViewHolder extends RecyclerView.ViewHolder {

        public SingleKeyItem item;

        private final WatchlistInnerButtonBinding binding;

        public PlainColumnButtonViewHolder(WatchlistInnerButtonBinding binding) {
            super((View) binding.getRoot());
            this.binding = binding;
        }

        public final WatchlistInnerButtonBinding getBinding() {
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
         * setItem runs first so the listeners already see this item; the button's id is
         * overwritten with the item's value id each time.
         */
        public final void bind(SingleKeyItem item) {
            setItem(item);
            this.binding.btnWatchlistInner.setText((CharSequence) item.getValueString());
            this.binding.btnWatchlistInner.setTextColor(item.getColor());
            this.binding.btnWatchlistInner.setId(item.getValueId());
        }

    }
}
