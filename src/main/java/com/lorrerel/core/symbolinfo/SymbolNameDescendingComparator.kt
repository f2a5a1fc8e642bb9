/*
 * Sorts SymbolInfo entries descending by the natural order of their displayPrice, with the
 * operands swapped.
 */
package com.lorrerel.core.symbolinfo

import com.lorrerel.profinanceapi.model2.SymbolInfo
import java.util.Comparator

internal class SymbolNameDescendingComparator : Comparator<SymbolInfo> {
    override fun compare(o1: SymbolInfo, o2: SymbolInfo) = compareValues(o2.displayPrice, o1.displayPrice)
}
