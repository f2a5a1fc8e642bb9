package com.lorrerel.core.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * A totals row of the orders lists: one DataColumn shown as "title: value" (TotalOrderAdapter).
 */
public final class DetailItem {
    private final DataColumn data;

    public DetailItem(DataColumn data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }

    public final DataColumn getData() {
        return this.data;
    }

    /** Same as getData(). */
    public final DataColumn getDataColumn() {
        return getData();
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof DetailItem && Intrinsics.areEqual(this.data, ((DetailItem) other).data));
    }

    @Override
    public int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public String toString() {
        return "DetailItem(data=" + this.data + ")";
    }
}
