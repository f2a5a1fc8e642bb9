/*
 * Feeds a RecyclerView of SymbolInfo rows by handing view-holder creation and binding to a
 * SymbolListAdapter delegate looked up by view type. Every position reports view type 0, and the
 * lookup map holds only that one entry. The map is built lazily on first use. Before each bind,
 * the WatchlistItemBuilder turns the SymbolInfo at that position into a watchlist item, so the
 * delegate never touches the list itself. setItems replaces the list by swapping the reference and
 * does nothing else.
 */
package com.lorrerel.view.main.watchlist;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.core.symbolinfo.WatchlistItemBuilder;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.view.watchlist.adapter.SymbolListAdapter;

import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DelegatingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    private final WatchlistItemBuilder prepareWatchlistInfo;
    @NotNull
    private final Lazy delegateMap$delegate;
    @NotNull
    private final SymbolListAdapter watchlistDelegate;
    @NotNull
    private List<SymbolInfo> items;

    public DelegatingAdapter(@NotNull WatchlistItemBuilder prepareWatchlistInfoFields, @NotNull List<SymbolInfo> items) {
        Intrinsics.checkNotNullParameter(prepareWatchlistInfoFields, "prepareWatchlistInfoFields");
        Intrinsics.checkNotNullParameter(items, "items");
        this.prepareWatchlistInfo = prepareWatchlistInfoFields;
        this.items = items;
        // This must stay lazy. The map reads watchlistDelegate, which is only assigned on the next
        // line, so building the map here would map 0 to a field that is still null.
        this.delegateMap$delegate = LazyKt.lazy(this::onCreateViewHolder$lambda$0);
        this.watchlistDelegate = new SymbolListAdapter();
    }

    private final Map<Integer, SymbolListAdapter> getDelegates() {
        return (Map) this.delegateMap$delegate.getValue();
    }

    private final Map<Integer, SymbolListAdapter> onCreateViewHolder$lambda$0() {
        return MapsKt.mapOf(TuplesKt.to(0, getWatchlistDelegate()));
    }

    @NotNull
    public final SymbolListAdapter getWatchlistDelegate() {
        return this.watchlistDelegate;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // There is only one row kind, so the result always matches the single key in the delegate
        // map.
        return 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        int viewType = getItemViewType(position);
        // A missing delegate skips the bind. Because the view type is always 0, the lookup always
        // finds one.
        SymbolListAdapter delegateAdapter = getDelegates().get(Integer.valueOf(viewType));
        if (delegateAdapter != null) {
            delegateAdapter.bindViewHolder(holder, this.prepareWatchlistInfo.buildWatchlistItem(this.items.get(position)));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position, @NotNull List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // An empty payload list means a full rebind, handled by the two-argument overload below. A
        // non-empty list whose first entry equals 0 gets a partial bind that receives the whole
        // payload list. Any other first entry is ignored, and the row keeps its current content.
        if (!payloads.isEmpty()) {
            if (Intrinsics.areEqual(payloads.get(0), 0)) {
                int viewType = getItemViewType(position);
                SymbolListAdapter delegateAdapter = getDelegates().get(Integer.valueOf(viewType));
                if (delegateAdapter != null) {
                    delegateAdapter.bindViewHolderWithPayloads(holder, this.prepareWatchlistInfo.buildWatchlistItem(this.items.get(position)), payloads);
                    return;
                }
                return;
            }
            return;
        }
        onBindViewHolder(holder, position);
    }

    /**
     * Swaps the list reference without notifying RecyclerView, so callers must make the matching
     * notify call themselves.
     */
    public final void setItems(@NotNull List<SymbolInfo> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.items = list;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public long getItemId(int position) {
        // Ids come from SymbolInfo.hashCode, so items with equal hashes share an id.
        return this.items.get(position).hashCode();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        SymbolListAdapter symbolListAdapter = getDelegates().get(Integer.valueOf(viewType));
        // Throws if no delegate is mapped for viewType. Only 0 is mapped.
        Intrinsics.checkNotNull(symbolListAdapter);
        return symbolListAdapter.createViewHolder(parent);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
