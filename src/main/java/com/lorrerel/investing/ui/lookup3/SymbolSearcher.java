/*
 * Returns the symbol box's search results followed by every symbol in the session data cache.
 */
package com.lorrerel.investing.ui.lookup3;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cache.SymbolLoader;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.InstrumentType;
import com.lorrerel.profinanceapi.types.ViewMode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Searches symbols and adds the symbols from the local symbol cache. */
public final class SymbolSearcher {

    /** An empty exchange name stands for all exchanges. */
    public final List<SymbolInfo> search(String searchText, List<? extends InstrumentType> instrumentTypes, List<String> exchanges) {
        List<String> exchangeLookupList = exchanges;
        // Like SymbolQuery, an empty list or one containing "ALL" becomes a single empty name.
        if (exchangeLookupList.isEmpty()) {
            exchangeLookupList = CollectionsKt.mutableListOf("");
        } else if (exchangeLookupList.contains("ALL")) {
            exchangeLookupList = CollectionsKt.mutableListOf("");
        }

        List<SymbolInfo> list = new ArrayList<>();
        // Mask 16 leaves the fifth search argument at its default, so only view mode, text, types
        // and exchanges are set here.
        Collection searchedSymbols = SymbolLoader.searchSymbols$default(ApiManager.INSTANCE.getSessionManager().getSymbolsBox(), ViewMode.GROUP, searchText, instrumentTypes, exchangeLookupList, null, 16, null);
        list.addAll(searchedSymbols);

        // Cached symbols are appended as they are, after the search results and without the text,
        // type or exchange filter.
        Collection<SymbolInfo> symbolsFromCache = ApiManager.INSTANCE.getSessionManager().getDataCache().getSymbolMap().values();
        Intrinsics.checkNotNullExpressionValue(symbolsFromCache, "ServerApi.repositoryMana…ataCache.symbolMap.values");
        list.addAll(symbolsFromCache);

        return list;
    }
}
