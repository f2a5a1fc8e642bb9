/*
 * Binds read-only summary rows for ListItem.FundsAllocationInfoItem, showing a title, an
 * allocation text and an amount-per-instrument text, each produced by a function on the item. The
 * holder gets no listeners, so createViewHolder only inflates the row. Every bind, with or without
 * payloads, rewrites all three texts.
 */
package com.lorrerel.view.itemadapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.utils.expansion.ViewHolderBinder;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SymbolItemAdapter implements ViewHolderBinder {
    /**
     * Inflated for every row; txtSymbolName, txtItem0 and txtItem1 must exist in it, since bind
     * uses them without null checks.
     */
    private final int layoutId;

    public SymbolItemAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new SymbolItemViewHolder(parent);
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        ((SymbolItemViewHolder) holder).bind((ListItem.FundsAllocationInfoItem) item);
    }

    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        // Payloads do not narrow the update; the full bind below runs each time.
        SymbolItemViewHolder viewHolder = (SymbolItemViewHolder) holder;
        CollectionsKt.getOrNull(payloads, 0);
        viewHolder.bind((ListItem.FundsAllocationInfoItem) item);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }

    /**
     * Inner rather than static so its constructor can read layoutId.
     */
    public final class SymbolItemViewHolder extends RecyclerView.ViewHolder {
        public ListItem.FundsAllocationInfoItem innerItem;
        private final TextView txtSymbolName;
        private final TextView txtItem0;
        private final TextView txtItem1;
        private final LinearLayout container;

        public SymbolItemViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
            txtSymbolName = (TextView) itemView.findViewById(R.id.txtSymbolName);
            txtItem0 = (TextView) itemView.findViewById(R.id.txtItem0);
            txtItem1 = (TextView) itemView.findViewById(R.id.txtItem1);
            container = (LinearLayout) itemView.findViewById(R.id.container);
        }

        public final void setInnerItem(ListItem.FundsAllocationInfoItem item) {
            innerItem = item;
        }

        public final void bind(ListItem.FundsAllocationInfoItem item) {
            setInnerItem(item);

            // Each text function is called on every bind and a null result becomes "", so a
            // recycled row never shows the previous item's text; e.g. a null allocation leaves
            // txtItem0 empty.
            String symbolName = (String) item.getTitle().invoke();
            txtSymbolName.setText(symbolName != null ? (CharSequence) symbolName : (CharSequence) "");
            // txtItem0 carries the allocation and txtItem1 the amount per instrument; this binding
            // fixes that pairing between the item's functions and the layout's views.
            String item0Text = (String) item.getAllocation().invoke();
            txtItem0.setText(item0Text != null ? (CharSequence) item0Text : (CharSequence) "");
            String item1Text = (String) item.getAmountPerInstrument().invoke();
            txtItem1.setText(item1Text != null ? (CharSequence) item1Text : (CharSequence) "");
        }
    }
}
