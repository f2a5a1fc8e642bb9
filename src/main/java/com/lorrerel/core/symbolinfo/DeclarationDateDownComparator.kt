/*
 * Orders SymbolInfo2 items ascending by endDate, and compareValues ranks a null endDate first.
 */
package com.lorrerel.core.symbolinfo

import com.lorrerel.profinanceapi.model2.SymbolInfo2

class DeclarationDateDownComparator : Comparator<SymbolInfo2> {
    override fun compare(o1: SymbolInfo2, o2: SymbolInfo2): Int {
        return compareValues(o1.endDate, o2.endDate)
    }
}
