/*
 * Holds the header shown with a context menu: a symbol, its change text, a background value and a
 * menu id. Equality, hashing and text form cover all four fields.
 */
package com.lorrerel.view.customViews.contextMenu;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.model2.SymbolInfo;

public final class ContextMenuSymbol {

    private final SymbolInfo symbol;

    private final String change;

    private final int background;

    /**
     * Has no getter, and ContextMenu always sets it to 0, yet it still takes part in equals,
     * hashCode and toString.
     */
    private final int menuId;

    public ContextMenuSymbol(int menuId, SymbolInfo symbol, String change, int background) {
        // symbol and change must be non-null; setSymbol only builds a header when its symbol is
        // non-null.
        Intrinsics.checkNotNullParameter(symbol, "symbol");
        Intrinsics.checkNotNullParameter(change, "change");
        this.menuId = menuId;
        this.symbol = symbol;
        this.change = change;
        this.background = background;
    }

    public final SymbolInfo getSymbol() {
        return symbol;
    }

    public final String getChange() {
        return change;
    }

    public final int getBackground() {
        return background;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The instanceof test already rejects null.
        if (other == null || !(other instanceof ContextMenuSymbol)) return false;
        ContextMenuSymbol menuSymbol = (ContextMenuSymbol) other;
        if (this.menuId != menuSymbol.menuId) return false;
        if (!Intrinsics.areEqual(this.symbol, menuSymbol.symbol)) return false;
        if (!Intrinsics.areEqual(this.change, menuSymbol.change)) return false;
        if (this.background != menuSymbol.background) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the four fields in the order equals compares them, multiplying by 31 at each step.
        // For example, menu id 0 starts at 0, so the symbol's hash alone forms the second step.
        int result = Integer.hashCode(this.menuId);
        result = 31 * result + this.symbol.hashCode();
        result = 31 * result + this.change.hashCode();
        result = 31 * result + Integer.hashCode(this.background);
        return result;
    }

    @Override
    @SuppressWarnings("StringBuilderReplaceableByString")
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ContextMenuSymbol(id=");
        stringBuilder.append(this.menuId);
        stringBuilder.append(", symbol=");
        stringBuilder.append(this.symbol);
        stringBuilder.append(", change=");
        stringBuilder.append(this.change);
        stringBuilder.append(", background=");
        stringBuilder.append(this.background);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
