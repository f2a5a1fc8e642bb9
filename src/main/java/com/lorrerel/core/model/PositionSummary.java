package com.lorrerel.core.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * The totals row of the positions list: one DataColumn shown as "title: value" (TotalPositionDelegate).
 */
public final class PositionSummary {
    private final DataColumn column;

    public PositionSummary(DataColumn column) {
        Intrinsics.checkNotNullParameter(column, "column");
        this.column = column;
    }

    public final DataColumn getColumn() {
        return this.column;
    }

    /** Same as getColumn(). */
    public final DataColumn getTotalText() {
        return this.column;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof PositionSummary && Intrinsics.areEqual(this.column, ((PositionSummary) other).column));
    }

    @Override
    public int hashCode() {
        return this.column.hashCode();
    }

    @Override
    public String toString() {
        return "PositionSummary(column=" + this.column + ")";
    }
}
