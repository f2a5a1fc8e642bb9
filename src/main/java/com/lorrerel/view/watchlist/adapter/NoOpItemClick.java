/*
 * Default item-click callback for the watchlist adapter, shared through INSTANCE: invoke casts its
 * argument to WatchListItem, throws on null, and otherwise returns Unit with no effect.
 */
package com.lorrerel.view.watchlist.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.model.WatchListItem;

final class NoOpItemClick extends Lambda implements Function1 {
    public static final NoOpItemClick INSTANCE = new NoOpItemClick();

    NoOpItemClick() {
        super(1);
    }

    public final void onItemClick(WatchListItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public Object invoke(Object watchListItem) {
        onItemClick((WatchListItem) watchListItem);
        return Unit.INSTANCE;
    }
}
