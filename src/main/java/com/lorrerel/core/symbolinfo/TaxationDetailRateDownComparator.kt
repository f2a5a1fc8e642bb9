/*
 * Orders SymbolInfo2 items ascending by maxValue, and compareValues ranks a null maxValue first.
 */
package com.lorrerel.core.symbolinfo

import com.lorrerel.profinanceapi.model2.SymbolInfo2

class TaxationDetailRateDownComparator : Comparator<SymbolInfo2> {
    override fun compare(o1: SymbolInfo2, o2: SymbolInfo2): Int {
        return compareValues(o1.maxValue, o2.maxValue)
    }
}
