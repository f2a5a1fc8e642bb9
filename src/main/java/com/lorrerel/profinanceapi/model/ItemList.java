/*
 * Stores an int id with a non-null list of HoldingSnapshot items; the list is kept by reference
 * rather than copied, and only the items have a getter.
 */
package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.model2.HoldingSnapshot;

import java.util.List;

public final class ItemList {

    private final int id;
    private final List<HoldingSnapshot> items;

    public ItemList(int id, List<HoldingSnapshot> items) {

        super();
        Intrinsics.checkNotNullParameter(items, "items");
        this.id = id;
        this.items = items;
    }

    public final List<HoldingSnapshot> getItems() {
        return this.items;
    }
}
