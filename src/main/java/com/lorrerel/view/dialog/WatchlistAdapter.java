/*
 * Shows each watchlist as a row with a title, a checkbox and an optional description, and lets the
 * user tick or untick it. onCreateViewHolder inflates a row binding into a ListItemHolder,
 * onBindViewHolder hands that holder the item at its position, and bind wires both the row
 * container and the checkbox to the same toggle. Toggling flips the selected flag on the item
 * object itself and then passes the row's adapter position to onSelect. setItems only swaps the
 * list reference, so whoever calls it must also notify the adapter.
 */
package com.lorrerel.view.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.ElementAddToWatchlistBinding;
import com.lorrerel.cfitradex.R;
import android.text.TextUtils;

import java.util.List;

public final class WatchlistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<WatchlistDialogListItem> items;
    private Function1<? super Integer, Unit> onSelect;

    public WatchlistAdapter(List<WatchlistDialogListItem> items, Function1<? super Integer, Unit> onSelect) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(onSelect, "onSelect");
        this.items = items;
        this.onSelect = onSelect;
    }

    public final List<WatchlistDialogListItem> getItems() {
        return this.items;
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's hashCode widened to a long; RecyclerView uses it when stable ids
        // are switched on for this adapter.
        return this.items.get(position).hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int n) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView adds the row view to its parent itself.
        ElementAddToWatchlistBinding elementAddToWatchlistBinding = ElementAddToWatchlistBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(elementAddToWatchlistBinding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new ListItemHolder(elementAddToWatchlistBinding);
    }

    public final Function1<Integer, Unit> getOnSelect() {
        // The cast is unchecked; the stored function accepts Integer or a supertype, so invoking
        // it with an Integer position is sound.
        return (Function1<Integer, Unit>) this.onSelect;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int n) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ((ListItemHolder)holder).bind(this.items.get(n));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Only the reference is replaced and no notify call is made here, so the caller must refresh
     * the adapter afterwards.
     */
    public final void setItems(List<WatchlistDialogListItem> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.items = list;
    }

    public final class ListItemHolder extends RecyclerView.ViewHolder {
        private final ElementAddToWatchlistBinding binding;

        public ListItemHolder(ElementAddToWatchlistBinding binding) {
            super((View)binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        // Flips the selection of the row and reports its position
        private void toggle(WatchlistDialogListItem item) {
            item.setSelected(!item.isSelected());
            this.binding.chkSelected.setChecked(item.isSelected());
            // The position is read after the change and can be RecyclerView.NO_POSITION if the
            // holder is no longer bound to a row.
            WatchlistAdapter.this.getOnSelect().invoke(this.getAdapterPosition());
        }

        public final void bind(WatchlistDialogListItem item) {
            this.binding.txtTitle.setText(item.getList().getName());
            // Every bind first restores the enabled, clickable, fully opaque state, because
            // holders are reused and a row that showed a description would otherwise leave this
            // one locked.
            this.binding.conten.setEnabled(true);
            this.binding.chkSelected.setEnabled(true);
            this.binding.conten.setClickable(true);
            this.binding.chkSelected.setClickable(true);
            this.binding.chkSelected.setAlpha(1.0F);
            TextView txtDescription = this.binding.txtDescription;
            // TextUtils.isEmpty treats null as empty, so a null error hides the description.
            txtDescription.setVisibility(!TextUtils.isEmpty(item.getError()) ? View.VISIBLE : View.GONE);
            String description = item.getError();
            if (!TextUtils.isEmpty(description)) {
                // A row with a description cannot be changed
                this.binding.conten.setEnabled(false);
                this.binding.chkSelected.setEnabled(false);
                this.binding.conten.setClickable(false);
                this.binding.chkSelected.setClickable(false);
                this.binding.chkSelected.setAlpha(0.5F);
                this.binding.txtDescription.setText(description);
            }
            // The checkbox state is set after the lock branch, so a locked row still shows whether
            // it is selected.
            this.binding.chkSelected.setChecked(item.isSelected());
            this.binding.conten.setId(R.id.id_dialog_item);
            // Listeners are replaced on each bind so they capture the item now bound to this
            // holder, not an earlier one.
            this.binding.conten.setOnClickListener(view -> toggle(item));
            this.binding.chkSelected.setOnClickListener(view -> toggle(item));
        }
    }
}
