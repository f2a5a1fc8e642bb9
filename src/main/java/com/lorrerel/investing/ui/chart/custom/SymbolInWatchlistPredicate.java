/*
 * Keeps a compare symbol only when the watchlist contains the instrument found for its ID in the
 * session data cache's positions-by-key map.
 */
package com.lorrerel.investing.ui.chart.custom;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.watchlist.WatchlistManager;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.symbol.SymbolID;

final class SymbolInWatchlistPredicate extends Lambda<Boolean> implements Function1<SymbolID, Boolean> {
    public static final SymbolInWatchlistPredicate INSTANCE = new SymbolInWatchlistPredicate();

    SymbolInWatchlistPredicate() {
        super(1);
    }

    @Override
    public final Boolean invoke(SymbolID symbolID) {
        Intrinsics.checkParameterIsNotNull(symbolID, "it");
        // Map.get gives null for an ID with no entry, and that null is passed to
        // containsInstrument as it is.
        return WatchlistManager.INSTANCE.containsInstrument(ApiManager.INSTANCE.getSessionManager().getDataCache().getPositionsByKey().get(symbolID));
    }
}
