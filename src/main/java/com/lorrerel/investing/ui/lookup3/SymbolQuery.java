/*
 * Normalises the exchange list and search text, then registers an instrument filter on the
 * session's instrument box for the given list id. It returns the boolean that registration
 * reports.
 */
package com.lorrerel.investing.ui.lookup3;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.Unit;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.types.InstrumentType;
import com.lorrerel.profinanceapi.types.ViewMode;

import java.util.Collection;
import java.util.Set;

/** Starts a symbol search on the server. */
public final class SymbolQuery {

    /**
     * Default-argument entry point: bit 16 of mask marks the fifth parameter, onBeforeSearch, as
     * omitted, and it is passed as null.
     */
    public static boolean query$default(SymbolQuery symbolQuery, int listId, Set instrumentTypes, Set exchangeList, String searchText, Function0 onBeforeSearch, int mask, Object marker) {
        return symbolQuery.query(listId, instrumentTypes, exchangeList, searchText, (mask & 16) != 0 ? null : (Function0<Unit>) onBeforeSearch);
    }

    /** Only the part of the search text before the first ':' is sent, upper-cased. */
    public final boolean query(int listId, Set<? extends InstrumentType> instrumentTypes, Set<String> exchangeList, String searchText, Function0<Unit> onBeforeSearch) {
        Collection<String> exchangeLookupList = exchangeList;
        Intrinsics.checkNotNullParameter(instrumentTypes, "instrumentTypes");
        Intrinsics.checkNotNullParameter(exchangeList, "exchangeList");
        Intrinsics.checkNotNullParameter(searchText, "searchText");
        // An empty list or one holding "ALL" is replaced by a single empty name, which stands for
        // all exchanges.
        if (!exchangeLookupList.isEmpty()) {
            if (exchangeLookupList.contains("ALL")) {
                exchangeLookupList = CollectionsKt.mutableListOf("");
            }
        } else {
            exchangeLookupList = CollectionsKt.mutableListOf("");
        }
        // Regex.split always yields at least one element, so get(0) succeeds. For example,
        // "eur:usd" gives "eur", which is sent as "EUR", and text without ':' is sent whole.
        // toUpperCase follows the default locale.
        String query = (String) new Regex(":").split((CharSequence) searchText, 0).get(0);
        String upperCase = query.toUpperCase();
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase()");
        // The hook runs only when given, and always before the filter is registered.
        if (onBeforeSearch != null) {
            onBeforeSearch.invoke();
        }
        return ApiManager.INSTANCE.getSessionManager().getInstrumentBox().registerInstrumentFilter(upperCase, CollectionsKt.toList(instrumentTypes), CollectionsKt.toList(exchangeLookupList), ViewMode.GROUP, Integer.valueOf(listId), "");
    }
}
