/*
 * Fetches the cached SymbolInfo for a SymbolID from the positions map of the session data cache
 * held by ApiManager. When the map has no entry, callers such as onSubscribeResponse skip that id.
 */
package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;

final class InstrumentLookup {
    public static final InstrumentLookup INSTANCE = new InstrumentLookup();

    InstrumentLookup() {
    }

    public final SymbolInfo invoke(SymbolID it) {
        return ApiManager.INSTANCE.getSessionManager().getDataCache().getPositionsByKey().get(it);
    }
}
