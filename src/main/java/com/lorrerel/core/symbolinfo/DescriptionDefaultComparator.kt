/*
 * Orders SymbolInfo2 items ascending by pipValue; compareValues ranks a null pipValue before any
 * other.
 */
package com.lorrerel.core.symbolinfo

import com.lorrerel.profinanceapi.model2.SymbolInfo2

class DescriptionDefaultComparator : Comparator<SymbolInfo2> {
    override fun compare(o1: SymbolInfo2, o2: SymbolInfo2): Int {
        return compareValues(o1.pipValue, o2.pipValue)
    }
}
