/*
 * Function1 callback that WatchlistAdapter passes to WatchlistExtensionsKt.withWatchlist. When it
 * is invoked with a WatchlistItem, it asks that watchlist for the state of the holder's current
 * symbol. It then turns that state into resources for the row's context and applies the
 * background, left icon and title to the row's watchlist overlay.
 */
package com.lorrerel.investing.watchlist;

import android.content.Context;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.binding.InstrumentThreeItemBinding;
import com.lorrerel.core.data.watchlist.model.WatchlistItem;
import com.lorrerel.utils.extension.TextViewExtensionsKt;
import com.lorrerel.utils.extension.WatchlistItemResource;
import com.lorrerel.utils.extension.WatchlistState;

/**
 * Lambda(1) declares arity one. invoke casts its argument to WatchlistItem, so any other type
 * throws ClassCastException.
 */
final class WatchlistToggleCallback extends Lambda implements Function1 {
    final WatchlistAdapter.WatchlistViewHolder holder;

    final InstrumentThreeItemBinding binding;


    WatchlistToggleCallback(WatchlistAdapter.WatchlistViewHolder watchlistViewHolder, InstrumentThreeItemBinding instrumentThreeItemBinding) {
        super(1);
        this.holder = watchlistViewHolder;
        this.binding = instrumentThreeItemBinding;
    }

    /**
     * getItem() is read when this runs, not when the callback is created, so a holder that was
     * rebound in between is styled for its new symbol.
     */
    public final void applyResources(WatchlistItem watchlist) {
        Intrinsics.checkNotNullParameter(watchlist, "watchlist");
        WatchlistState state = watchlist.getState(this.holder.getItem().getSymbol());
        Context context = this.binding.getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
        // Resources are resolved against the row's own context, so theme attributes match the row.
        WatchlistItemResource itemResource = state.itemResources(context);
        InstrumentThreeItemBinding binding = this.binding;
        binding.watchlistAction.setBackground(itemResource.getBackground());
        TextView watchlistTitle = binding.watchlistTitle;
        Intrinsics.checkNotNullExpressionValue(watchlistTitle, "binding.watchlistTitle");
        TextViewExtensionsKt.setLeftIcon(watchlistTitle, itemResource.getIcon());
        binding.watchlistTitle.setText((CharSequence)itemResource.getTitle());
    }

    @Override
    public Object invoke(Object value) {
        applyResources((WatchlistItem)value);
        // Returns Unit.INSTANCE to satisfy the Function1 contract. The caller gets no result
        // value.
        return Unit.INSTANCE;
    }
}
