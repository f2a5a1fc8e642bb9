/*
 * Groups positions under one symbol; equality and hash use only the symbol, so groups with
 * different position lists still compare equal.
 */
package com.lorrerel.core.model

import com.lorrerel.profinanceapi.model2.Position3
import com.lorrerel.profinanceapi.model2.SymbolInfo

class PositionGroup(
    val symbol: SymbolInfo,
    val positionList: List<Position3>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PositionGroup

        return symbol == other.symbol
    }

    /**
     * Hashing only the symbol keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return symbol.hashCode()
    }

    override fun toString(): String {
        return "PositionGroup(symbol=$symbol, positionList=$positionList)"
    }


}
