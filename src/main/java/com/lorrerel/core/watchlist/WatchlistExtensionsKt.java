package com.lorrerel.core.watchlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.data.watchlist.model.WatchlistItem;

public final class WatchlistExtensionsKt {
    /**
     * A null item returns null without running the block or saving. Otherwise the block changes
     * the item in place and then every watchlist is persisted.
     */
    public static final WatchlistItem updateWatchlist(WatchlistItem watchlistItem, Function1<? super WatchlistItem, Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        if (watchlistItem == null) {
            return null;
        }
        block.invoke(watchlistItem);
        WatchlistManager.instance.saveWatchlist(watchlistItem);
        return watchlistItem;
    }

    /**
     * Runs the block on the item and returns its result; a null item returns null without running
     * it. Nothing is saved.
     */
    public static final <R> R withWatchlist(WatchlistItem watchlistItem, Function1<? super WatchlistItem, ? extends R> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        if (watchlistItem == null) {
            return null;
        }
        return block.invoke(watchlistItem);
    }
}
