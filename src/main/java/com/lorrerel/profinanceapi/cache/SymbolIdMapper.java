/*
 * Builds a new SymbolID from an instrument's own id and long value, passing true as the flag and
 * the instrument's market id as the fourth argument.
 */
package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;

final class SymbolIdMapper {
    public static final SymbolIdMapper INSTANCE = new SymbolIdMapper();

    SymbolIdMapper() {
    }

    public final SymbolID invoke(SymbolInfo it) {
        return new SymbolID(it.getSymbolId().getId(), it.getSymbolId().getLongValue(), true, it.getInstrument().getMarketId());
    }
}
