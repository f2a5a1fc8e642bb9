/*
 * Supplies one shared, stateless Function1 that SymbolListAdapter starts with for action
 * selections, so a row action tapped before a listener is set just returns Unit.
 */
package com.lorrerel.view.watchlist.adapter;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.model.WatchListItem;

/**
 * Default onActionSelected callback. It discards the pair of action id and item.
 */
final class NoOpActionSelected extends Lambda implements Function1 {
    public static final NoOpActionSelected INSTANCE = new NoOpActionSelected();

    NoOpActionSelected() {
        // Arity 1 matches the single pair argument of Function1.
        super(1);
    }

    public final void onActionSelected(Pair<Integer, WatchListItem> it) {
        // A null pair throws here instead of being silently ignored.
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public Object invoke(Object pair) {
        onActionSelected((Pair) pair);
        return Unit.INSTANCE;
    }
}
