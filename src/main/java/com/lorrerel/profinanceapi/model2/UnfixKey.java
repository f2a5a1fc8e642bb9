/*
 * Immutable key formed from a view mode, search text, instrument types, exchanges and an asset
 * name, all required to be non-null. Equality and hashing cover all five fields, so keys built
 * from equal criteria match in hash-based collections.
 */
package com.lorrerel.profinanceapi.model2;

import com.lorrerel.profinanceapi.types.InstrumentType;
import com.lorrerel.profinanceapi.types.ViewMode;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Key built from unfix type and search criteria.
 */
public final class UnfixKey {
    
    private final ViewMode unfixType;
    
    private final String searchText;
    
    /**
     * Lists are kept as passed, not copied, so changing one after the key is stored in a map
     * changes its hash.
     */
    private final List<InstrumentType> instrumentTypes;
    
    private final List<String> exchanges;
    
    private final String assetName;
    
    public UnfixKey(ViewMode unfixType, String searchText, List<? extends InstrumentType> instrumentTypes,
            List<String> exchanges, String assetName) {
        Intrinsics.checkNotNullParameter(unfixType, "unfixType");
        Intrinsics.checkNotNullParameter(searchText, "searchText");
        Intrinsics.checkNotNullParameter(instrumentTypes, "instrumentTypes");
        Intrinsics.checkNotNullParameter(exchanges, "exchanges");
        Intrinsics.checkNotNullParameter(assetName, "assetName");
        this.unfixType = unfixType;
        this.searchText = searchText;
        // The unchecked cast only narrows the wildcard type; no copy is made.
        this.instrumentTypes = (List<InstrumentType>) instrumentTypes;
        this.exchanges = exchanges;
        this.assetName = assetName;
    }
    
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UnfixKey)) return false;
        UnfixKey that = (UnfixKey)other;
        if (this.unfixType != that.unfixType) return false;
        if (!Intrinsics.areEqual(this.searchText, that.searchText)) return false;
        // Lists compare element by element in order, so [A, B] and [B, A] differ.
        if (!Intrinsics.areEqual(this.instrumentTypes, that.instrumentTypes)) return false;
        if (!Intrinsics.areEqual(this.exchanges, that.exchanges)) return false;
        return Intrinsics.areEqual(this.assetName, that.assetName);
    }
    
    public int hashCode() {
        // Combines the same five fields as equals with multiplier 31.
        int result = this.unfixType.hashCode();
        result = result * 31 + this.searchText.hashCode();
        result = result * 31 + this.instrumentTypes.hashCode();
        result = result * 31 + this.exchanges.hashCode();
        result = result * 31 + this.assetName.hashCode();
        return result;
    }
    
    public String toString() {
        return "UnfixKey(unfixType=" + this.unfixType 
            + ", searchText=" + this.searchText 
            + ", instrumentTypes=" + this.instrumentTypes 
            + ", exchanges=" + this.exchanges 
            + ", assetName=" + this.assetName + ")";
    }
}
