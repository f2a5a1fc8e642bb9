/*
 * Sorts SymbolInfo entries by ascending percent change, derived from each entry's primaryCalc.
 */
package com.lorrerel.core.symbolinfo

import com.lorrerel.profinanceapi.model2.Position
import com.lorrerel.profinanceapi.model2.SymbolInfo
import java.util.Comparator

internal class ChangePercentAscendingComparator(private val position: Position?) : Comparator<SymbolInfo> {
    /**
     * Each side feeds its calc's average price at the evaluated position into that same calc's
     * getPriceDifferencePercent, then the two results are compared.
     */
    override fun compare(o1: SymbolInfo, o2: SymbolInfo) =
        compareValues(
            o1.primaryCalc.let { bid -> bid.getPriceDifferencePercent(bid.getAveragePriceAt(position?.evaluate(o1.primaryCalc.symbol), true)) },
            o2.primaryCalc.let { bid -> bid.getPriceDifferencePercent(bid.getAveragePriceAt(position?.evaluate(o2.primaryCalc.symbol), true)) }
        )
}
