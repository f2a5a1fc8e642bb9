/*
 * Orders SymbolInfo2 items ascending by updatedDate, and compareValues ranks a null updatedDate
 * first.
 */
package com.lorrerel.core.symbolinfo

import com.lorrerel.profinanceapi.model2.SymbolInfo2

class PaymentDateDownComparator : Comparator<SymbolInfo2> {
    override fun compare(o1: SymbolInfo2, o2: SymbolInfo2): Int {
        return compareValues(o1.updatedDate, o2.updatedDate)
    }
}
