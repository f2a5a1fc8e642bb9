/*
 * Orders SymbolInfo2 items ascending by startDate, and compareValues ranks a null startDate first.
 */
package com.lorrerel.core.symbolinfo

import com.lorrerel.profinanceapi.model2.SymbolInfo2

class AnnouncementDateDownComparator : Comparator<SymbolInfo2> {
    override fun compare(o1: SymbolInfo2, o2: SymbolInfo2): Int {
        return compareValues(o1.startDate, o2.startDate)
    }
}
