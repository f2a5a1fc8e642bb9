/*
 * Shows DataColumn items as grid fields, and every row has the same view type, so one
 * DetailAdapter creates and binds all holders. The adapter keeps its own mutable copy of whatever
 * list setItems or replaceItems receives. getItemId returns each column's key id. The delegate map
 * is built on the first lookup from a shared supplier that keeps no state.
 */
package com.lorrerel.view.main.positions;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.model.DataColumn;
import com.lorrerel.utils.panel.ListItemType;
import com.lorrerel.view.adapters.DetailAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final Companion companion = new Companion(null);
    private final Lazy delegates$delegate;
    /**
     * Starts empty, so getItemCount is 0 before any items are set; both setters replace the list
     * rather than change it.
     */
    private List<DataColumn> items;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public GridAdapter() {
        this.items = new ArrayList();
        // GridDelegates.INSTANCE is shared by all GridAdapter instances, but each Lazy calls it on
        // its own, so each adapter gets its own DetailAdapter.
        this.delegates$delegate = LazyKt.lazy((Function0) GridDelegates.INSTANCE);
    }

    private final Map<Integer, DetailAdapter> getDelegates() {
        return (Map) this.delegates$delegate.getValue();
    }

    @Override
    public long getItemId(int i) {
        return this.items.get(i).getKeyId();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        DetailAdapter detailAdapter = getDelegates().get(Integer.valueOf(i));
        // The view type passed in is always the GRID_FIELD key here, so this finds the map's one
        // entry.
        Intrinsics.checkNotNull(detailAdapter);
        return detailAdapter.createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Payloads are ignored, so a partial update redraws the whole row just like a full bind.
        onBindViewHolder(holder, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        DetailAdapter detailAdapter = getDelegates().get(Integer.valueOf(getItemViewType(i)));
        if (detailAdapter != null) {
            detailAdapter.bindViewHolder(holder, this.items.get(i));
        }
    }

    @Override
    public int getItemViewType(int i) {
        // Every position has the same type, so any holder can be recycled for any row.
        return ListItemType.GRID_FIELD.getKey();
    }

    public final void setItems(List<? extends DataColumn> newItems) {
        Intrinsics.checkNotNullParameter(newItems, "newItems");
        // toMutableList makes a new list, so later changes to the caller's list do not reach the
        // adapter until the next set.
        this.items = CollectionsKt.toMutableList((Collection) newItems);
        notifyDataSetChanged();
    }

    public final void replaceItems(List<? extends DataColumn> newItems) {
        Intrinsics.checkNotNullParameter(newItems, "newItems");
        List<DataColumn> copied = CollectionsKt.toMutableList((Collection) newItems);
        this.items = copied;
        // This passes the new list's range to notifyItemRangeChanged, e.g. 5 new items gives (0, 5).
        // setItems calls notifyDataSetChanged instead, with no range.
        notifyItemRangeChanged(0, copied.size());
    }

    /** Builds the single grid-field delegate on first use. */
    static final class GridDelegates extends Lambda<Map<Integer, DetailAdapter>> implements Function0<Map<Integer, DetailAdapter>> {
        static final GridDelegates INSTANCE = new GridDelegates();

        GridDelegates() {
            super(0);
        }

        @Override
        public final Map<Integer, DetailAdapter> invoke() {
            return MapsKt.mapOf(TuplesKt.to(Integer.valueOf(ListItemType.GRID_FIELD.getKey()), new DetailAdapter()));
        }
    }
}
