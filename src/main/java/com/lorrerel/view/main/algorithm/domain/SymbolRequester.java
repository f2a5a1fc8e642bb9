/*
 * Makes sure a symbol's details are in the session cache and reports whether they are already
 * present. Each missing symbol is requested from the instrument updater at most once per instance.
 */
package com.lorrerel.view.main.algorithm.domain;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cache.InstrumentUpdater;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class SymbolRequester {
    /**
     * Holds the symbols this instance has already requested. Entries are only ever added, so a
     * symbol whose request never fills the cache is not asked for again.
     */
    private final Set<SymbolID> requestedSymbols = new LinkedHashSet<>();

    public final boolean ensureLoaded(SymbolID symbolID) {
        Intrinsics.checkNotNullParameter(symbolID, "symbolID");

        SymbolInfo symbolInfo = (SymbolInfo) ApiManager.INSTANCE.getSessionManager().getCache().getSymbolsById().get(symbolID);
        // A missing symbol is requested from the server only once.
        if (symbolInfo == null && !this.requestedSymbols.contains(symbolID)) {
            this.requestedSymbols.add(symbolID);
            InstrumentUpdater updater = ApiManager.INSTANCE.getSessionManager().getInstrumentUpdater();

            // Requests just this symbol by its long value, leaving the other arguments at their
            // defaults.
            InstrumentUpdater.requestInstruments$default(updater, symbolID.getLongValue(), null, null, null, 14, null);
            return false;
        } else {
            // Returns true only when the symbol is cached; a missing symbol that was already
            // requested gives false without a new request.
            return symbolInfo != null;
        }
    }
}
