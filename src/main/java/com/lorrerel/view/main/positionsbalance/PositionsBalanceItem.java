/*
 * A row value for the positions-balance list. It pairs a symbol with three display columns, a list
 * of card columns, a product state and a single-route flag. Equality and hashing cover all seven
 * fields, while its stable id comes from the symbol alone, so a row keeps its id when its columns
 * or state change.
 */
package com.lorrerel.view.main.positionsbalance;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.model.DataColumn;
import com.lorrerel.profinanceapi.model2.ProductState;
import com.lorrerel.profinanceapi.model2.SymbolInfo;

import java.util.List;

public final class PositionsBalanceItem implements StableIdentifiable {
    public final SymbolInfo getSymbol() {
        return this.symbol;
    }

    /**
     * The only field with no setter, which is why stableId built from it does not change over the
     * item's life.
     */
    private final SymbolInfo symbol;
    private DataColumn field0;
    private DataColumn field1;
    private DataColumn field2;
    private List<DataColumn> cardFields;
    private ProductState positionsBalance;
    private boolean isSingleRoute;

    public PositionsBalanceItem(SymbolInfo symbol, DataColumn field0, DataColumn field1, DataColumn field2, List<DataColumn> cardFields, ProductState positionsBalance, boolean isSingleRoute) {
        super();
        this.symbol = symbol;
        this.field0 = field0;
        this.field1 = field1;
        this.field2 = field2;
        this.cardFields = cardFields;
        this.positionsBalance = positionsBalance;
        this.isSingleRoute = isSingleRoute;
    }

    /**
     * Widens the symbol id's int hash to long, so a hash of -1 gives -1L. Two symbols whose ids
     * share a hash give the same id.
     */
    public long stableId() {
        return this.symbol.getSymbolId().hashCode();
    }

    public final DataColumn getField0() {
        return this.field0;
    }

    public final void setField0(DataColumn field0) {
        this.field0 = field0;
    }

    public final DataColumn getField1() {
        return this.field1;
    }

    public final void setField1(DataColumn field1) {
        this.field1 = field1;
    }

    public final DataColumn getField2() {
        return this.field2;
    }

    public final void setField2(DataColumn field2) {
        this.field2 = field2;
    }

    public final List<DataColumn> getCardFields() {
        return this.cardFields;
    }

    public final void setCardFields(List<DataColumn> cardFields) {
        this.cardFields = cardFields;
    }

    public final ProductState getPositionsBalance() {
        return this.positionsBalance;
    }

    public final void setPositionsBalance(ProductState positionsBalance) {
        this.positionsBalance = positionsBalance;
    }

    public final boolean isSingleRoute() {
        return this.isSingleRoute;
    }

    public final void setSingleRoute(boolean singleRoute) {
        this.isSingleRoute = singleRoute;
    }

    /**
     * All seven fields must match, the six references via Intrinsics.areEqual (null-tolerant) and
     * the flag directly.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof PositionsBalanceItem)) {
                return false;
            } else {
                PositionsBalanceItem item = (PositionsBalanceItem)other;
                if (!Intrinsics.areEqual(this.symbol, item.symbol)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.field0, item.field0)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.field1, item.field1)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.field2, item.field2)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.cardFields, item.cardFields)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.positionsBalance, item.positionsBalance)) {
                    return false;
                } else {
                    return this.isSingleRoute == item.isSingleRoute;
                }
            }
        } else {
            return true;
        }
    }

    /**
     * Folds the six references in declaration order, multiplying by 31 before each addition, then
     * adds 1 for a true single-route flag or 0 for false.
     */
    public int hashCode() {
        int result = (((((this.symbol.hashCode() * 31 + this.field0.hashCode()) * 31 + this.field1.hashCode()) * 31 + this.field2.hashCode()) * 31 + this.cardFields.hashCode()) * 31 + this.positionsBalance.hashCode()) * 31;
        boolean singleRoute = this.isSingleRoute;
        // The byte is already 0 or 1, so the following check never changes it.
        byte singleRouteHash = (byte)(singleRoute ? 1 : 0);
        if (singleRouteHash != 0) {
            singleRouteHash = 1;
        }

        return result + singleRouteHash;
    }

    public String toString() {
        SymbolInfo symbol = this.symbol;
        DataColumn field0 = this.field0;
        DataColumn field1 = this.field1;
        DataColumn field2 = this.field2;
        List<DataColumn> cardFields = this.cardFields;
        ProductState positionsBalance = this.positionsBalance;
        return "PositionsBalanceItem(symbol=" + symbol + ", field0=" + field0 + ", field1=" + field1 + ", field2=" + field2 + ", cardFields=" + cardFields + ", positionsBalance=" + positionsBalance + ", isSingleRoute=" + this.isSingleRoute + ")";
    }
}
