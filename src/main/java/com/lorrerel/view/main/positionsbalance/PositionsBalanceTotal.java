/*
 * A total row for the positions-balance list, holding one optional DataColumn that drives its id,
 * equality and hash.
 */
package com.lorrerel.view.main.positionsbalance;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.model.DataColumn;

public final class PositionsBalanceTotal implements StableIdentifiable {
    private DataColumn value;

    /**
     * Uses the column's key id, or 0L when no column is set. Two empty totals therefore share id 0
     * and are also equal.
     */
    public long stableId() {
        DataColumn value = this.value;
        return value != null ? value.getKeyId() : 0L;
    }

    public final DataColumn getValue() {
        return this.value;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof PositionsBalanceTotal)) {
                return false;
            } else {
                PositionsBalanceTotal total = (PositionsBalanceTotal)other;
                return Intrinsics.areEqual(this.value, total.value);
            }
        } else {
            return true;
        }
    }

    public int hashCode() {
        DataColumn value = this.value;
        return value == null ? 0 : value.hashCode();
    }

    public String toString() {
        return "PositionsBalanceTotal(value=" + this.value + ")";
    }
}
