/*
 * Sorts SymbolInfo entries by ascending ask price from each entry's primaryCalc.
 */
package com.lorrerel.core.symbolinfo

import com.lorrerel.profinanceapi.model2.Position
import com.lorrerel.profinanceapi.model2.SymbolInfo
import java.util.Comparator

internal class AskAscendingComparator(private val position: Position?) : Comparator<SymbolInfo> {
    /**
     * A null position passes null instead of an evaluated value, and compareValues places a null
     * price first.
     */
    override fun compare(o1: SymbolInfo, o2: SymbolInfo) =
        compareValues(
            o1.primaryCalc.getAskPriceAt(position?.evaluate(o1.primaryCalc.symbol), true),
            o2.primaryCalc.getAskPriceAt(position?.evaluate(o2.primaryCalc.symbol), true)
        )
}
