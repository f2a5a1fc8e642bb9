/*
 * Orders items ascending by the displayPrice of findConfig(); a missing config or price sorts
 * first.
 */
package com.lorrerel.core.symbolinfo

import com.lorrerel.profinanceapi.model2.SymbolInfo2

class FullSymbolNameDownComparator : Comparator<SymbolInfo2> {
    override fun compare(o1: SymbolInfo2, o2: SymbolInfo2): Int {
        return compareValues(o1.findConfig()?.displayPrice, o2.findConfig()?.displayPrice)
    }
}
