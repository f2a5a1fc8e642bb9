/*
 * Sorts SymbolInfo entries ascending by the natural order of their displayPrice.
 */
package com.lorrerel.core.symbolinfo

import com.lorrerel.profinanceapi.model2.SymbolInfo
import java.util.Comparator

internal class SymbolNameAscendingComparator : Comparator<SymbolInfo> {
    override fun compare(o1: SymbolInfo, o2: SymbolInfo) = compareValues(o1.displayPrice, o2.displayPrice)
}
