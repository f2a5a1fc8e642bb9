/*
 * Orders items ascending by the displayNameOrDescription of findConfig(); a missing config or name
 * sorts first.
 */
package com.lorrerel.core.symbolinfo

import com.lorrerel.profinanceapi.model2.SymbolInfo2

class DescriptionDownComparator : Comparator<SymbolInfo2> {
    override fun compare(o1: SymbolInfo2, o2: SymbolInfo2): Int {
        return compareValues(o1.findConfig()?.displayNameOrDescription, o2.findConfig()?.displayNameOrDescription)
    }
}
