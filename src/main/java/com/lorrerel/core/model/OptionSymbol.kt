/*
 * Models an option row, an underlier with an optional put and call at one strike. Equality and
 * hash use only symbol ids and the strike, and a price helper falls back from last price to bid
 * and ask.
 */
package com.lorrerel.core.model

import com.lorrerel.profinanceapi.model2.Position
import com.lorrerel.profinanceapi.model2.SymbolInfo

class OptionSymbol(
    val underlierSymbol: SymbolInfo,
    val symbolPut: SymbolInfo?,
    val symbolCall: SymbolInfo?,
    val strikePrice: String,
    val withAsk: Boolean = true,
    val withBid: Boolean = true,
) {

    /**
     * withAsk and withBid are ignored, so two symbols that differ only in those flags compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        val slp = (other as? OptionSymbol) ?: return false
        return ((this === other) or
                (slp.underlierSymbol.symbolId == (underlierSymbol.symbolId) &&
                        slp.symbolPut?.symbolId == (symbolPut?.symbolId) &&
                        slp.symbolCall?.symbolId == (symbolCall?.symbolId) &&
                        slp.strikePrice == strikePrice
                        ))
    }

    override fun hashCode(): Int {
        var result = underlierSymbol.symbolId.hashCode()
        // A null side adds 0, since hashCode on a null value is 0 in Kotlin.
        result += symbolPut?.symbolId.hashCode()
        result += symbolCall?.symbolId.hashCode()
        result += strikePrice.hashCode()
        return result
    }

    override fun toString(): String {
        return "OptionSymbol(underlierSymbol=$underlierSymbol, symbolPut=$symbolPut, symbolCall=$symbolCall, strikePrice=$strikePrice, withAsk=$withAsk, withBid=$withBid)"
    }

    companion object {
        /**
         * Returns lastPrice when it is a number, else the bid/ask average, else whichever side
         * exists, else 0.0; missing quote data also gives 0.0. Example: NaN last price, bid 1.0
         * and ask 1.2 give 1.1.
         */
        fun midPrice(position: Position?, symbolInfo: SymbolInfo?): Double {
            var midPrice = 0.0

            symbolInfo?.primaryCalc?.let { symbolQuoteData ->
                if (symbolQuoteData.lastPrice.isNaN().not()) {
                    midPrice = symbolQuoteData.lastPrice
                } else {

                    val persistKey =
                        position?.evaluate(symbolInfo)

                    val quoteBid = symbolQuoteData.getBidPriceAt(persistKey, false)
                    val quoteAsk = symbolQuoteData.getAskPriceAt(persistKey, false)

                    if (quoteBid.isNaN().not() && quoteAsk.isNaN().not()) {
                        midPrice = (quoteBid + quoteAsk) / 2
                    } else if (quoteBid.isNaN().not()) {
                        midPrice = quoteBid
                    } else if (quoteAsk.isNaN().not()) {
                        midPrice = quoteAsk
                    }
                }
            }

            return midPrice
        }
    }
}
