/*
 * Orders SymbolInfo2 items descending by minValue via swapped operands; nulls go last.
 */
package com.lorrerel.core.symbolinfo

import com.lorrerel.profinanceapi.model2.SymbolInfo2

class PerShareUpComparator : Comparator<SymbolInfo2> {
    override fun compare(o1: SymbolInfo2, o2: SymbolInfo2): Int {
        return compareValues(o2.minValue, o1.minValue)
    }
}
