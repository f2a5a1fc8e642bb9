/*
 * Shows a list of DataColumn items in a RecyclerView, using one of two binders per row. The row
 * whose key id equals the asset sell-exchange key gets a SummaryAdapterDelegate that carries the
 * click callback, and every other row gets a DetailAdapter. getItemViewType picks the key, and
 * onCreateViewHolder and onBindViewHolder look that key up in a lazily built map to create and
 * fill holders. Items are replaced as a whole through setItems or setItemsAndNotify, which differ
 * only in the change notice they send.
 */
package com.lorrerel.view.main.assets;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.panel.ListItemType;
import com.lorrerel.view.adapters.DetailAdapter;
import com.lorrerel.view.adapters3.SummaryAdapterDelegate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's own copy of the caller's list; positions given by RecyclerView index straight
     * into it.
     */
    private List<DataColumn> items = new ArrayList<>();
    private final Lazy holderFactories$delegate;
    /**
     * The companion class declares nothing beyond its constructors.
     */
    public static final GridAdapter.GridAdapterCompanion Companion = new GridAdapter.GridAdapterCompanion(null);

    private final Map<Integer, ViewHolderBinder> getHolderFactories() {
        return (Map<Integer, ViewHolderBinder>) this.holderFactories$delegate.getValue();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // The type is recomputed from the position rather than read from the holder. A null binder
        // would skip binding, but both keys that getItemViewType returns are in the map.
        ViewHolderBinder binder = this.getHolderFactories().get(this.getItemViewType(position));
        if (binder != null) {
            binder.bindViewHolder(holder, this.items.get(position));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Payloads are ignored, so a partial update still rebinds the whole row.
        this.onBindViewHolder(holder, position);
    }

    public final void setItems(List<? extends DataColumn> newItems) {
        Intrinsics.checkNotNullParameter(newItems, "newItems");
        // Copies newItems, so later changes to the caller's list don't reach the adapter until it
        // is set again; a full data-set change is then reported.
        this.items = CollectionsKt.toMutableList((Collection) newItems);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        return this.items.get(position).getKeyId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        ViewHolderBinder binder = this.getHolderFactories().get(viewType);
        // Throws if no binder is registered for viewType; RecyclerView only asks for the two keys
        // that getItemViewType produces.
        Intrinsics.checkNotNull(binder);

        return binder.createViewHolder(parent);
    }

    public final void setItemsAndNotify(List<? extends DataColumn> newItems) {
        Intrinsics.checkNotNullParameter(newItems, "newItems");
        // Assigns the copy first, then reports a change over positions 0 up to the new size. No
        // insertions or removals are signalled.
        this.notifyItemRangeChanged(0, (this.items = CollectionsKt.toMutableList((Collection) newItems)).size());
    }

    @Override
    public int getItemViewType(int position) {
        // For example, an item whose key id is id_asset_sell_exchange_key gets ASSET_GRID_FIELD's
        // key, and an item with any other id gets GRID_FIELD's key.
        return this.items.get(position).getKeyId() == R.id.id_asset_sell_exchange_key ? ListItemType.ASSET_GRID_FIELD.getKey() : ListItemType.GRID_FIELD.getKey();
    }

    public GridAdapter(final Function0<Unit> onSellExchangeClick) {
        super();
        Intrinsics.checkNotNullParameter(onSellExchangeClick, "onSellExchangeClick");
        // The binders are created once, on the first lookup, and are then shared by all rows of
        // their type. The summary binder captures the sell-exchange click callback.
        this.holderFactories$delegate = LazyKt.lazy((Function0) (new Function0<Map<Integer, ViewHolderBinder>>() {
            @Override
            public final Map<Integer, ViewHolderBinder> invoke() {
                return MapsKt.mutableMapOf(TuplesKt.to(ListItemType.GRID_FIELD.getKey(), new DetailAdapter()), TuplesKt.to(ListItemType.ASSET_GRID_FIELD.getKey(), new SummaryAdapterDelegate(onSellExchangeClick)));
            }
        }));
    }

    public static final class GridAdapterCompanion {
        private GridAdapterCompanion() {
        }

        public GridAdapterCompanion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
