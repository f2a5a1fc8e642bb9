/*
 * RecyclerView adapter that shows one row per DataColumn in the given list, handing view creation
 * and binding to a RowAdapter looked up by view type. Every position reports the
 * ALERT_HEADER_FIELD type, and the lazily built map holds a RowAdapter for exactly that key, so
 * the lookups find it. Item ids come from each column's keyId, and binds with payloads take a
 * partial path.
 */
package com.lorrerel.view.main.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.core.model.DataColumn;
import com.lorrerel.utils.panel.ListItemType;
import com.lorrerel.view.adapters2.RowAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

/**
 * Adapter do wyswietlania naglowka
 */
public final class HeaderFieldAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    /**
     * The column list is read on every bind and count; the constructor stores the reference it is
     * given.
     */
    private final List<DataColumn> symbolInformationList;
    /**
     * Built on first use by HeaderFieldMapInitializer, which gives this adapter its own one-entry
     * map.
     */
    private final Lazy viewHolderFactoriesLazy = LazyKt.lazy(HeaderFieldMapInitializer.INSTANCE);

    public HeaderFieldAdapter(List<DataColumn> symbolInformationList) {
        Intrinsics.checkNotNullParameter(symbolInformationList, "symbolInformationList");
        this.symbolInformationList = symbolInformationList;
    }

    private Map<Integer, RowAdapter> getViewHolderFactories() {
        return (Map) this.viewHolderFactoriesLazy.getValue();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Map<Integer, RowAdapter> factories = getViewHolderFactories();
        // The type is always ALERT_HEADER_FIELD and the map has a RowAdapter for it; checkNotNull
        // would throw if the two keys ever differed.
        Object factory = factories.get(getItemViewType(position));
        Intrinsics.checkNotNull(factory);
        RowAdapter rowAdapter = ((RowAdapter) factory);
        rowAdapter.bindViewHolder(holder, this.symbolInformationList.get(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Empty payloads mean a full bind. A first payload equal to Integer 0 goes to
        // bindViewHolderWithPayloads, and any other payload leaves the holder unchanged. For
        // example, payloads [0] give a partial bind, while [1] does nothing.
        if (!payloads.isEmpty()) {
            if (Intrinsics.areEqual(payloads.get(0), 0)) {
                Map<Integer, RowAdapter> factories = getViewHolderFactories();
                RowAdapter rowAdapter = (RowAdapter) factories.get(getItemViewType(position));
                if (rowAdapter != null) {
                    rowAdapter.bindViewHolderWithPayloads(holder, this.symbolInformationList.get(position), payloads);
                    return;
                }

                return;
            }

        } else {
            this.onBindViewHolder(holder, position);
        }

    }

    @Override
    public int getItemCount() {
        return this.symbolInformationList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Map<Integer, RowAdapter> factories = getViewHolderFactories();
        Object factory = factories.get(viewType);
        Intrinsics.checkNotNull(factory);
        RowAdapter rowAdapter = ((RowAdapter) factory);
        return rowAdapter.createViewHolder(parent);
    }

    @Override
    public int getItemViewType(int position) {
        return ListItemType.ALERT_HEADER_FIELD.getKey();
    }

    @Override
    public long getItemId(int position) {
        // With stable ids on, RecyclerView identifies rows by this keyId, so each column should
        // have its own keyId.
        return this.symbolInformationList.get(position).getKeyId();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
