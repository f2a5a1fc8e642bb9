/*
 * Orders SymbolInfo2 items ascending by lastDate, and compareValues ranks a null lastDate first.
 */
package com.lorrerel.core.symbolinfo

import com.lorrerel.profinanceapi.model2.SymbolInfo2

class ExDivDateDownComparator : Comparator<SymbolInfo2> {
    override fun compare(o1: SymbolInfo2, o2: SymbolInfo2): Int {
        return compareValues(o1.lastDate, o2.lastDate)
    }
}
