/*
 * Sorts SymbolInfo entries ascending by the natural order of displayNameOrDescription, with any
 * nulls first.
 */
package com.lorrerel.core.symbolinfo

import com.lorrerel.profinanceapi.model2.SymbolInfo
import java.util.Comparator

internal class DescriptionAscendingComparator : Comparator<SymbolInfo> {
    override fun compare(o1: SymbolInfo, o2: SymbolInfo) = compareValues(o1.displayNameOrDescription, o2.displayNameOrDescription)
}
