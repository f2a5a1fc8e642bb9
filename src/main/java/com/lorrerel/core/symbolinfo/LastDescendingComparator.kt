/*
 * Sorts SymbolInfo entries descending by primaryCalc.lastPrice, comparing o2 before o1.
 */
package com.lorrerel.core.symbolinfo

import com.lorrerel.profinanceapi.model2.SymbolInfo
import java.util.Comparator

internal class LastDescendingComparator : Comparator<SymbolInfo> {
    override fun compare(o1: SymbolInfo, o2: SymbolInfo) = compareValues(
        o2.primaryCalc.lastPrice,
        o1.primaryCalc.lastPrice
    )
}
