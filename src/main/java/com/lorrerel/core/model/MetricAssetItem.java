/*
 * Immutable pairing of two DataColumn cells with an optional SymbolInfo, compared and hashed by
 * all three.
 */
package com.lorrerel.core.model;

import com.lorrerel.profinanceapi.model2.SymbolInfo;

import kotlin.jvm.internal.Intrinsics;

public final class MetricAssetItem {
    private final DataColumn column0;
    private final DataColumn column1;

    private final SymbolInfo symbol;

    /**
     * Both columns are required and throw a NullPointerException when null; symbol may be null.
     */
    public MetricAssetItem(DataColumn column0, DataColumn column1, SymbolInfo symbol) {
        Intrinsics.checkNotNullParameter(column0, "column0");
        Intrinsics.checkNotNullParameter(column1, "column1");
        this.column0 = column0;
        this.column1 = column1;
        this.symbol = symbol;
    }

    public final DataColumn getColumn0() {
        return this.column0;
    }

    public final DataColumn getColumn1() {
        return this.column1;
    }

    public final SymbolInfo getSymbol() {
        return this.symbol;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MetricAssetItem)) {
            return false;
        }
        MetricAssetItem other = (MetricAssetItem) obj;
        // Column equality delegates to each DataColumn's own equals; for a MultiKeyItem, that
        // means comparing all nine of its fields.
        if (!Intrinsics.areEqual(this.column0, other.column0)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.column1, other.column1)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.symbol, other.symbol)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null symbol contributes 0. The columns are hashed directly, since the constructor
        // guarantees they are non-null.
        int result = ((this.column0.hashCode() * 31) + this.column1.hashCode()) * 31;
        SymbolInfo symbolValue = this.symbol;
        return result + (symbolValue == null ? 0 : symbolValue.hashCode());
    }

    @Override
    public String toString() {
        return "MetricAssetItem(column0=" + this.column0 + ", column1=" + this.column1 + ", symbol=" + this.symbol + ")";
    }
}
