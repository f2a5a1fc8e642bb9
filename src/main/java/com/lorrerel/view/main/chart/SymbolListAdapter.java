/*
 * Lists DataColumn rows in a RecyclerView, all under one view type: the key of
 * ListItemType.CHART_HEADER_FIELD. A single ItemClickAdapter creates and binds every row; it is
 * built lazily with the click callback given to the constructor. The row list is the caller's own
 * list, and setSymbols edits it in place. Partial binds happen only when the first payload is 0.
 */
package com.lorrerel.view.main.chart;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.model.DataColumn;
import com.lorrerel.utils.panel.ListItemType;
import com.lorrerel.view.adapters.ItemClickAdapter;

import java.util.List;
import java.util.Map;

public final class SymbolListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor's list itself; setSymbols clears and refills it, so it must be mutable.
     */
    private final List<DataColumn> symbols;
    private final Lazy layoutFactories;
    public static final Companion Companion = new Companion(null);

    /* Single binder for the chart header view type, wired to the click callback. */
    static final class LayoutFactories extends Lambda<Map<Integer, ItemClickAdapter>> implements Function0<Map<Integer, ItemClickAdapter>> {
        /**
         * Handed to the ItemClickAdapter when the lazy map is built.
         */
        final Function1<Integer, Unit> onItemClick;

        LayoutFactories(Function1<? super Integer, Unit> onItemClick) {
            super(0);
            this.onItemClick = (Function1<Integer, Unit>) onItemClick;
        }

        public final Map<Integer, ItemClickAdapter> createLayoutFactories() {
            // A single entry, keyed by the CHART_HEADER_FIELD key, which is the only value
            // getItemViewType returns.
            return MapsKt.mapOf(TuplesKt.to(Integer.valueOf(ListItemType.CHART_HEADER_FIELD.getKey()),
                    new ItemClickAdapter(this.onItemClick)));
        }

        @Override
        public Map<Integer, ItemClickAdapter> invoke() {
            return createLayoutFactories();
        }
    }

    public SymbolListAdapter(List list, Function1 function1, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of the mask replaces the click callback with EmptyItemClick; other bits leave the
        // arguments as given.
        this(list, (i & 2) != 0 ? (Function1) EmptyItemClick.INSTANCE : function1);
    }

    public final List<DataColumn> getSymbols() {
        return this.symbols;
    }

    private final Map<Integer, ItemClickAdapter> getLayoutFactories() {
        return (Map) this.layoutFactories.getValue();
    }

    /* Default click callback that ignores the clicked position. */
    static final class EmptyItemClick extends Lambda<Unit> implements Function1<Integer, Unit> {
        /**
         * A stateless no-op shared by every adapter built without a callback. The Integer form
         * unboxes and calls the int form, so a null position would throw.
         */
        public static final EmptyItemClick INSTANCE = new EmptyItemClick();

        EmptyItemClick() {
            super(1);
        }

        @Override
        public Unit invoke(Integer num) {
            invoke(num.intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(int i) {
        }
    }

    public SymbolListAdapter(List<DataColumn> symbolInformationList, Function1<? super Integer, Unit> onItemClick) {
        Intrinsics.checkNotNullParameter(symbolInformationList, "symbolInformationList");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        this.symbols = symbolInformationList;
        this.layoutFactories = LazyKt.lazy(new LayoutFactories(onItemClick));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ItemClickAdapter itemClickAdapter = getLayoutFactories().get(Integer.valueOf(getItemViewType(i)));
        // Every view type is the header key, so the lookup finds the binder; checkNotNull guards
        // it.
        Intrinsics.checkNotNull(itemClickAdapter);
        itemClickAdapter.bindViewHolder(holder, this.symbols.get(i));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        if (true ^ payloads.isEmpty()) {
            // Only a first payload equal to Integer 0 triggers a partial bind, which receives the
            // whole payload list. Any other non-empty payload list leaves the row as it is, and an
            // empty list does a full bind.
            if (Intrinsics.areEqual(payloads.get(0), Integer.valueOf(0))) {
                ItemClickAdapter itemClickAdapter = getLayoutFactories().get(Integer.valueOf(getItemViewType(i)));
                if (itemClickAdapter != null) {
                    itemClickAdapter.bindViewHolderWithPayloads(holder, this.symbols.get(i), payloads);
                    return;
                }
                return;
            }
            return;
        }
        onBindViewHolder(holder, i);
    }

    public final void setSymbols(List<? extends DataColumn> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        // The list is cleared before adding, so passing the adapter's own list from getSymbols
        // leaves it empty. No notify call happens here; the caller must tell RecyclerView about
        // the change.
        this.symbols.clear();
        this.symbols.addAll(items);
    }

    @Override
    public int getItemCount() {
        return this.symbols.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids come from each column's key id, not from its position.
        return this.symbols.get(i).getKeyId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemClickAdapter itemClickAdapter = getLayoutFactories().get(Integer.valueOf(i));
        Intrinsics.checkNotNull(itemClickAdapter);
        return itemClickAdapter.createViewHolder(parent);
    }

    @Override
    public int getItemViewType(int i) {
        return ListItemType.CHART_HEADER_FIELD.getKey();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
