/*
 * Sorts SymbolInfo entries by descending percent change, derived from each entry's primaryCalc.
 */
package com.lorrerel.core.symbolinfo

import com.lorrerel.profinanceapi.model2.Position
import com.lorrerel.profinanceapi.model2.SymbolInfo
import java.util.Comparator

internal class ChangePercentDescendingComparator(private val position: Position?) : Comparator<SymbolInfo> {
    /**
     * Uses the same percent computation as the ascending comparator, but compares o2 before o1, so
     * larger changes come first.
     */
    override fun compare(o1: SymbolInfo, o2: SymbolInfo): Int {
        return compareValues(
            o2.primaryCalc.let { bid -> bid.getPriceDifferencePercent(bid.getAveragePriceAt(position?.evaluate(o2.primaryCalc.symbol), true)) },
            o1.primaryCalc.let { bid -> bid.getPriceDifferencePercent(bid.getAveragePriceAt(position?.evaluate(o1.primaryCalc.symbol), true)) }
        )
    }
}
