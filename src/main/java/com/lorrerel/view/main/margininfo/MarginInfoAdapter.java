/*
 * Adapts the presenter's item list to RecyclerView rows. Each position gets a view type from its
 * item's class, and that type picks the binder that creates holders and binds the item. The binder
 * map is built lazily on first use and is shared by create and bind calls. Row ids come from item
 * hash codes.
 */
package com.lorrerel.view.main.margininfo;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.model.GroupHeader;
import com.lorrerel.utils.expansion.ViewHolderBinder;

import java.util.List;
import java.util.Map;

public final class MarginInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final Companion Companion = new Companion(null);
    /**
     * Kept by reference, not copied, so the caller that changes it must notify the adapter
     * afterwards.
     */
    private final List<Object> items;
    private final Lazy binders;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    private final Map<Integer, ViewHolderBinder> getBinders() {
        return (Map) this.binders.getValue();
    }

    public MarginInfoAdapter(List<Object> list) {
        Intrinsics.checkNotNullParameter(list, "items");
        this.items = list;
        this.binders = LazyKt.lazy(AdapterViewFactories.INSTANCE);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // A type with no binder leaves the holder unbound rather than failing.
        ViewHolderBinder viewHolderBinder2 = getBinders().get(Integer.valueOf(getItemViewType(i)));
        if (viewHolderBinder2 != null) {
            viewHolderBinder2.bindViewHolder(viewHolder, this.items.get(i));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List<Object> list) {
        ViewHolderBinder viewHolderBinder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        // Payloads are checked by their first element only. An Integer 0 sends the whole payload
        // list to the binder's payload bind, any other first value skips binding entirely, and an
        // empty list falls back to a full bind.
        if (!list.isEmpty()) {
            if (!Intrinsics.areEqual(list.get(0), (Object) 0) || (viewHolderBinder = getBinders().get(Integer.valueOf(getItemViewType(i)))) == null) {
                return;
            }
            viewHolderBinder.bindViewHolderWithPayloads(viewHolder, this.items.get(i), list);
            return;
        }
        onBindViewHolder(viewHolder, i);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int i) {
        // With stable ids on, two equal items get the same id, so the id follows item equality
        // rather than position.
        return this.items.get(i).hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ViewHolderBinder viewHolderBinder = getBinders().get(Integer.valueOf(i));
        // Throws if the type has no binder; getItemViewType only yields 0 or 1, and both are
        // present in the map.
        Intrinsics.checkNotNull(viewHolderBinder);
        return viewHolderBinder.createViewHolder(viewGroup);
    }

    // Group headers use view type 0, every other item type 1
    @Override
    public int getItemViewType(int position) {
        Object item = this.items.get(position);
        if (!(item instanceof DataColumn)) {
            if (item instanceof GroupHeader) {
                return 0;
            }
            return 1;
        }
        return 1;
    }
}
