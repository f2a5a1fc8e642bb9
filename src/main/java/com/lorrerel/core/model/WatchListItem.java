/*
 * Pairs a symbol with an optional description item and a list of SingleKeyItem entries. The symbol
 * and items must be non-null at construction, while the description may be null. The list
 * reference is stored as given, so equals and hashCode follow its current contents, and any change
 * made to it through getItems or by the caller shows up in both.
 */
package com.lorrerel.core.model;

import com.lorrerel.profinanceapi.model2.SymbolInfo;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WatchListItem {
    private final SymbolInfo symbol;

    private final SingleKeyItem description;

    private final List<SingleKeyItem> items;

    public WatchListItem(
            SymbolInfo symbol,
            SingleKeyItem description,
            List<SingleKeyItem> items
    ) {
        Intrinsics.checkNotNullParameter(symbol, "symbol");
        Intrinsics.checkNotNullParameter(items, "items");

        this.symbol = symbol;
        this.description = description;
        this.items = items;
    }

    public final SymbolInfo getSymbol() {
        return this.symbol;
    }

    public final SingleKeyItem getDescription() {
        return this.description;
    }

    public final List<SingleKeyItem> getItems() {
        return this.items;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WatchListItem have)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.symbol, have.symbol)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, have.description)) {
            return false;
        }
        // List equality depends on order, so two items holding the same entries in a different
        // order are not equal.
        if (!Intrinsics.areEqual(this.items, have.items)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes in the symbol, then the description with null counted as 0, then the list's hash,
        // which depends on element order.
        var result = this.symbol.hashCode();
        result = 31 * result + (this.description == null ? 0 : this.description.hashCode());
        result = 31 * result + this.items.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "WatchListItem(" +
                "symbol=" + this.symbol + ", " +
                "description=" + this.description + ", " +
                "items=" + this.items +
                ')';
    }
}
