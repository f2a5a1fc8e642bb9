/*
 * Adapts a list of MenuItem objects to a RecyclerView by handing view holder creation and binding
 * to a per-view-type delegate, looked up in a map that is built lazily. Every position reports
 * view type 0, so the map holds a single entry: a common.adapters.MenuAdapter built with the click
 * callback given to the constructor. Full binds and payload binds both go through that delegate,
 * and an empty payload list falls back to a full bind.
 */
package com.lorrerel.investing.ui.menu;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.core.menu.MenuItem;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    private final List<MenuItem> items;

    /**
     * Built on first access from the constructor's lambda, which captures onMenuItemClick, so the
     * delegate map exists only once the list starts creating or binding rows.
     */
    private final Lazy factoriesLazy;

    private final Map<Integer, com.lorrerel.investing.common.adapters.MenuAdapter> getFactories() {
        return (Map) this.factoriesLazy.getValue();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A view type with no registered delegate gives null, and the holder is then left unbound
        // instead of throwing.
        com.lorrerel.investing.common.adapters.MenuAdapter factory = this.getFactories().get(this.getItemViewType(position));
        if (factory != null) {
            factory.bindViewHolder(holder, this.items.get(position));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        Object firstPayload;
        // Payloads present: only a first payload equal to Integer 0 leads to a partial bind, and
        // any other first payload leaves the holder as it is, with no full rebind.
        if (!((Collection) payloads).isEmpty()) {
            firstPayload = payloads.get(0);
            if (Intrinsics.areEqual(firstPayload, Integer.valueOf(0))) {
                com.lorrerel.investing.common.adapters.MenuAdapter factory = this.getFactories().get(this.getItemViewType(position));
                if (factory != null) {
                    factory.bindViewHolderWithPayloads(holder, this.items.get(position), payloads);
                }
            }

        } else {
            // RecyclerView passes an empty list when no payload was posted, so this path performs
            // the ordinary full bind.
            this.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's hashCode; the menu items in this package hash only their action, so
        // two items sharing an action would share an id.
        return (long) this.items.get(position).hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Object factory = this.getFactories().get(viewType);
        // Throws if the view type has no delegate; only type 0 is registered, which matches
        // getItemViewType.
        Intrinsics.checkNotNull(factory);
        return ((com.lorrerel.investing.common.adapters.MenuAdapter) factory).createViewHolder(parent);
    }

    // all items share a single view type
    @Override
    public int getItemViewType(int position) { return 0; }

    public MenuAdapter(List<MenuItem> items, final Function1<? super MenuItem, Unit> onMenuItemClick) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(onMenuItemClick, "onMenuItemClick");
        this.items = items;
        this.factoriesLazy = LazyKt.lazy(new Function0<Map<Integer, com.lorrerel.investing.common.adapters.MenuAdapter>>() {
            @Override
            public Map<Integer, com.lorrerel.investing.common.adapters.MenuAdapter> invoke() {
                return MapsKt.mapOf(TuplesKt.to(Integer.valueOf(0),
                        new com.lorrerel.investing.common.adapters.MenuAdapter((Function1<MenuItem, Unit>) onMenuItemClick)));
            }
        });
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
