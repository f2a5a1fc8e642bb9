/*
 * Applies the local search rules to a single symbol, with no state of its own.
 */
package com.lorrerel.investing.ui.lookup3;

import kotlin.text.StringsKt;

import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.InstrumentType;

import java.util.Set;

/** Holds condition for symbol search. */
public final class SymbolMatcher {

    /** Checks exchange, instrument type, excluded ids and, case-insensitively, the search text. */
    public final boolean matches(SymbolInfo symbol, String searchText, Set<String> exchange, Set<? extends InstrumentType> instrumentTypes, Set<SymbolID> filteredSymbolIds) {
        // The exchange test passes when the symbol's instrument name is in the set or the set
        // holds "ALL". The instrument type must also be in the allowed set.
        boolean matchFilter = (exchange.contains(symbol.getInstrument().getName()) || exchange.contains("ALL")) && instrumentTypes.contains(symbol.getInstrumentType());
        // Excluded ids fail. An empty search text then passes every symbol; otherwise the text
        // must appear, ignoring case, in the display price or the display name. For example, "eur"
        // matches a name "EURUSD".
        return matchFilter && !filteredSymbolIds.contains(symbol.getSymbolId()) && (((CharSequence) searchText).length() == 0 || StringsKt.contains((CharSequence) symbol.getDisplayPrice(), (CharSequence) searchText, true) || StringsKt.contains((CharSequence) symbol.getDisplayNameOrDescription(), (CharSequence) searchText, true));
    }
}
