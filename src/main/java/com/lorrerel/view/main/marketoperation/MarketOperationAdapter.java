/*
 * Displays a list of ListItem objects in a RecyclerView by mapping each item's class to a view
 * type, and each view type to a ViewHolderBinder that creates and fills its holder.
 * getItemViewType chooses the type. onCreateViewHolder and both onBindViewHolder overloads look up
 * the binder in a map that ViewTypeMapProvider builds on first use, then hand it the item at the
 * same position. The list reference is stored as passed in, so count and positions follow that
 * list.
 */
package com.lorrerel.view.main.marketoperation;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.items.ListItem;
import com.lorrerel.utils.expansion.ViewHolderBinder;

import java.util.List;
import java.util.Map;

public final class MarketOperationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final Companion Companion;

    static {
        Companion = new Companion(null);
    }

    private final List<ListItem<?>> items;

    /**
     * Built once per adapter on the first binder lookup, then reused for every later lookup.
     */
    private final Lazy viewTypeMapHolder;
    
    public MarketOperationAdapter(final List<? extends ListItem<?>> items) {
        super();
        Intrinsics.checkNotNullParameter((Object)items, "items");
        final List<ListItem<?>> items2 = (List<ListItem<?>>)items;
        this.items = items2;
        this.viewTypeMapHolder = LazyKt.lazy((Function0)ViewTypeMapProvider.INSTANCE);
    }
    
    private final Map<Integer, ViewHolderBinder> getViewTypeMap() {
        return (Map<Integer, ViewHolderBinder>)this.viewTypeMapHolder.getValue();
    }
    
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        Intrinsics.checkNotNullParameter((Object)viewHolder, "holder");
        final ViewHolderBinder viewHolderBinder = this.getViewTypeMap().get((Object)this.getItemViewType(n));
        if (viewHolderBinder != null) {
            viewHolderBinder.bindViewHolder(viewHolder, this.items.get(n));
        }
    }
    
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n, final List<Object> list) {
        Intrinsics.checkNotNullParameter((Object)viewHolder, "holder");
        Intrinsics.checkNotNullParameter((Object)list, "payloads");
        // An empty payload list means a full bind. A first element of -1 passes the whole list to
        // bindViewHolderWithPayloads. Any other non-empty payload leaves the holder unchanged.
        if (list.isEmpty()) {
            this.onBindViewHolder(viewHolder, n);
        } else if (Intrinsics.areEqual(list.get(0), -1)) {
            // Only a payload of -1 triggers a partial rebind
            final ViewHolderBinder viewHolderBinder = this.getViewTypeMap().get((Object)this.getItemViewType(n));
            if (viewHolderBinder != null) {
                viewHolderBinder.bindViewHolderWithPayloads(viewHolder, this.items.get(n), list);
            }
        }
    }
    
    @Override
    public int getItemCount() {
        return this.items.size();
    }
    
    @Override
    public long getItemId(final int n) {
        // Ids come from each item's hashCode, so two items with equal hash codes share an id.
        return this.items.get(n).hashCode();
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        Intrinsics.checkNotNullParameter((Object)viewGroup, "parent");
        final ViewHolderBinder viewHolderBinder = this.getViewTypeMap().get((Object)n);
        // Throws if n has no binder. getItemViewType only returns 2, 3, 4 or 5, and all four are
        // keys in the map.
        Intrinsics.checkNotNull((Object)viewHolderBinder);
        return viewHolderBinder.createViewHolder(viewGroup);
    }
    
    @Override
    public int getItemViewType(final int n) {
        // Checks run in order and the first match wins: ChoiceItem2 gives 2, InputObject 3,
        // InputQuantityObject 5, InputPlusProfitObject 4. Any other item falls back to 3 and gets
        // the same decimal input delegate as InputObject.
        final ListItem item = this.items.get(n);
        if (item instanceof ListItem.ChoiceItem2) {
            return 2;
        }
        if (item instanceof ListItem.InputObject) {
            return 3;
        }
        if (item instanceof ListItem.InputQuantityObject) {
            return 5;
        }
        if (item instanceof ListItem.InputPlusProfitObject) {
            return 4;
        }
        return 3;
    }
    
    public static final class Companion
    {
        private Companion() {
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }
}
