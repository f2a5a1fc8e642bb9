/*
 * Holds the list of symbol IDs to compare against one main chart symbol. Gson stores it under the
 * JSON name symbolIds, and it starts as an empty list.
 */
package com.lorrerel.investing.ui.chart.custom;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;
import com.lorrerel.profinanceapi.symbol.SymbolID;

import java.util.List;

public final class CompareTemplate {
    @SerializedName("symbolIds")
    private List<SymbolID> symbolIds = CollectionsKt.emptyList();

    public final List<SymbolID> getSymbolIds() {
        return this.symbolIds;
    }

    public final void setSymbolIds(List<SymbolID> list) {
        // Rejects null, so a list assigned through this setter is never null.
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        this.symbolIds = list;
    }
}
