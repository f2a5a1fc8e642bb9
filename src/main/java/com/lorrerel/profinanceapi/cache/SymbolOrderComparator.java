/*
 * Orders positions by the display-price string of their symbol, using case-sensitive lexicographic
 * String comparison, and treats a missing symbol or display price as an empty string, which sorts
 * first. Because the comparison is textual, "10.5" sorts before "9.2" since '1' precedes '9'.
 * Equal strings fall back to open date, newest first, by comparing the right position's date with
 * the left's.
 */
package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.model2.Position2;
import com.lorrerel.profinanceapi.model2.SymbolInfo;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class SymbolOrderComparator implements Comparator<Position2> {

    public int compareOrders(Position2 lp, Position2 rp) {
        Intrinsics.checkNotNullParameter(lp, "lp");
        Intrinsics.checkNotNullParameter(rp, "rp");

        SymbolInfo leftSymbol = lp.getSymbolInfo();
        String sym1 = leftSymbol == null ? null : leftSymbol.getDisplayPrice();
        if (sym1 == null) {
            sym1 = "";
        }

        String sym2 = "";
        SymbolInfo rightSymbol = rp.getSymbolInfo();
        if (rightSymbol != null) {
            String displayPrice = rightSymbol.getDisplayPrice();
            if (displayPrice != null) sym2 = displayPrice;
        }
        int result = sym1.compareTo(sym2);

        return result == 0 ?
                rp.getOpenDate().compareTo(lp.getOpenDate())
                : result;
    }

    @Override
    public int compare(Position2 position2, Position2 position22) {
        return compareOrders(position2, position22);
    }
}
