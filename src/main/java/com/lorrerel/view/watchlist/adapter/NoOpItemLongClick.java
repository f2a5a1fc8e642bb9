/*
 * Default long-press callback for watchlist rows, shared through INSTANCE: invoke casts its three
 * arguments to item, view and ViewHolder, throws if any is null, and otherwise returns Unit with
 * no effect.
 */
package com.lorrerel.view.watchlist.adapter;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.model.WatchListItem;

final class NoOpItemLongClick extends Lambda implements Function3 {
    public static final NoOpItemLongClick INSTANCE = new NoOpItemLongClick();

    NoOpItemLongClick() {
        // Arity 3 matches the three arguments that invoke unpacks.
        super(3);
    }

    @Override
    public Object invoke(Object item, Object view, Object holder) {
        onItemLongClick((WatchListItem) item, (View) view, (SymbolListAdapter.ViewHolder) holder);
        return Unit.INSTANCE;
    }

    public final void onItemLongClick(WatchListItem item, View view, SymbolListAdapter.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(item, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        Intrinsics.checkNotNullParameter(holder, "<anonymous parameter 2>");
    }
}
