/*
 * Sorts SymbolInfo entries ascending by primaryCalc.lastPrice; unlike the bid and ask comparators,
 * it takes no position.
 */
package com.lorrerel.core.symbolinfo

import com.lorrerel.profinanceapi.model2.SymbolInfo
import java.util.Comparator

internal class LastAscendingComparator : Comparator<SymbolInfo> {
    override fun compare(o1: SymbolInfo, o2: SymbolInfo) = compareValues(
        o1.primaryCalc.lastPrice,
        o2.primaryCalc.lastPrice
    )
}
