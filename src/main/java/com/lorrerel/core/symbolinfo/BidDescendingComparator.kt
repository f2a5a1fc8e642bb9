/*
 * Sorts SymbolInfo entries by descending bid price from each entry's primaryCalc.
 */
package com.lorrerel.core.symbolinfo

import com.lorrerel.profinanceapi.model2.Position
import com.lorrerel.profinanceapi.model2.SymbolInfo
import java.util.Comparator

internal class BidDescendingComparator(private val position: Position?) : Comparator<SymbolInfo> {
    /**
     * Operands are passed as o2 then o1, so the entry with the larger bid sorts first.
     */
    override fun compare(o1: SymbolInfo, o2: SymbolInfo) =
        compareValues(
            o2.primaryCalc.getBidPriceAt(position?.evaluate(o2.primaryCalc.symbol), true),
            o1.primaryCalc.getBidPriceAt(position?.evaluate(o1.primaryCalc.symbol), true)
        )
}
