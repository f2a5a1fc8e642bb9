/*
 * Mutable holder of a list of symbol strings plus a total count that is stored separately and
 * never derived from the list size.
 */
package com.lorrerel.profinanceapi.model2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SymbolList {
    private List<String> symbols = CollectionsKt.emptyList();
    /**
     * Stays -1 until setTotalCount is called. symbols starts as an empty list and setSymbols
     * rejects null, so getSymbols never returns null.
     */
    private int totalCount = -1;

    public final List<String> getSymbols() {
        return this.symbols;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public final void setSymbols(List<String> symbols) {
        Intrinsics.checkNotNullParameter(symbols, "<set-?>");
        this.symbols = symbols;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }
}
