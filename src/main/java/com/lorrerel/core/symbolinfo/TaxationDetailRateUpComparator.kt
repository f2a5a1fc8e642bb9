/*
 * Orders SymbolInfo2 items descending by maxValue because the operands are swapped, so nulls come
 * last.
 */
package com.lorrerel.core.symbolinfo

import com.lorrerel.profinanceapi.model2.SymbolInfo2

class TaxationDetailRateUpComparator : Comparator<SymbolInfo2> {
    override fun compare(o1: SymbolInfo2, o2: SymbolInfo2): Int {
        return compareValues(o2.maxValue, o1.maxValue)
    }
}
