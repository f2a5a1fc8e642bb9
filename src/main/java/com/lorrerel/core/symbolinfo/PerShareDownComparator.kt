/*
 * Orders SymbolInfo2 items ascending by minValue, and compareValues ranks a null minValue first.
 */
package com.lorrerel.core.symbolinfo

import com.lorrerel.profinanceapi.model2.SymbolInfo2

class PerShareDownComparator : Comparator<SymbolInfo2> {
    override fun compare(o1: SymbolInfo2, o2: SymbolInfo2): Int {
        return compareValues(o1.minValue, o2.minValue)
    }
}
