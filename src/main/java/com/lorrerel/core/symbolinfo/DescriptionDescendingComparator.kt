/*
 * Sorts SymbolInfo entries descending by the natural order of displayNameOrDescription, by
 * swapping the operands.
 */
package com.lorrerel.core.symbolinfo

import com.lorrerel.profinanceapi.model2.SymbolInfo
import java.util.Comparator

internal class DescriptionDescendingComparator : Comparator<SymbolInfo> {
    override fun compare(o1: SymbolInfo, o2: SymbolInfo) = compareValues(o2.displayNameOrDescription, o1.displayNameOrDescription)
}
