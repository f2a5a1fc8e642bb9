/*
 * Adapter delegate for a row that embeds a second vertical list showing a ListItem.GroupObject's
 * dynamic objects. Each holder owns one item list handed to its NestedAdapter; bind refills that
 * list in place and notifies the adapter. The adapter, the layout manager and the inner
 * RecyclerView setup are built lazily on the first bind, so each holder configures its inner list
 * at most once. Recycling and detaching use the interface defaults.
 */
package com.lorrerel.view.adapters4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.investing.ui.settings.NestedAdapter;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.view.customViews.ListDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public final class NestedListDelegate implements ViewHolderBinder {
    private final int layoutRes;

    public NestedListDelegate(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public final int getLayoutRes() {
        return this.layoutRes;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new NestedListViewHolder(parent);
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ((NestedListViewHolder) holder).bind((ListItem.GroupObject) item);
    }

    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ((NestedListViewHolder) holder).bind((ListItem.GroupObject) item);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }

    public final class NestedListViewHolder extends RecyclerView.ViewHolder {
        private final ViewGroup parentView;
        /**
         * Handed by reference to the NestedAdapter, so bind mutates it in place rather than
         * replacing it.
         */
        private final List<ListItem<?>> items;
        private final RecyclerView list;
        private final Lazy layoutManagerLazy;
        private final Lazy adapterLazy;

        public NestedListViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(NestedListDelegate.this.getLayoutRes(), (ViewGroup) parent, false));
            this.parentView = parent;
            this.items = new ArrayList();
            View findViewById = this.itemView.findViewById(R.id.list);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.list)");
            this.list = (RecyclerView) findViewById;
            // Vertical, and false keeps the layout not reversed.
            this.layoutManagerLazy = LazyKt.lazy(() -> new LinearLayoutManager(getParentView().getContext().getApplicationContext(), 1, false));
            // The nested list is set up the first time its adapter is needed.
            this.adapterLazy = LazyKt.lazy(() -> {
                // The adapter is given the holder's items list itself, which bind refills later.
                NestedAdapter adapter = new NestedAdapter(this.items);
                // Stable ids are switched on before the adapter is attached, as RecyclerView does
                // not allow changing this once observers are registered.
                adapter.setHasStableIds(true);
                getList().setHasFixedSize(true);
                // Divider with a negative start inset; the other parameters keep their defaults.
                getList().addItemDecoration(new ListDividerDecoration(getParentView().getContext()
                        .getApplicationContext()
                        .getDrawable(R.drawable.divider_list_1dp), 0,
                        Integer.valueOf(-(int) NumberFormatter.dpToPx(8))));
                // With no item animator, the notifyDataSetChanged in bind redraws without change
                // animations.
                getList().setItemAnimator(null);
                // Layout manager and adapter are attached last, after fixed size and the divider
                // are in place.
                getList().setLayoutManager(getLayoutManager());
                getList().setAdapter(adapter);
                return adapter;
            });
        }

        private final LinearLayoutManager getLayoutManager() {
            return (LinearLayoutManager) this.layoutManagerLazy.getValue();
        }

        private final NestedAdapter getNestedAdapter() {
            return (NestedAdapter) this.adapterLazy.getValue();
        }

        public final ViewGroup getParentView() {
            return this.parentView;
        }

        public final void bind(ListItem.GroupObject item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // Clear then addAll keeps the same list instance the adapter holds; an empty group
            // leaves the inner list empty.
            this.items.clear();
            this.items.addAll(item.getDynamicObjects());
            // The first call runs the lazy setup; afterwards every bind refreshes all inner rows,
            // since no finer change information is kept.
            getNestedAdapter().notifyDataSetChanged();
        }

        public final RecyclerView getList() {
            return this.list;
        }
    }
}
