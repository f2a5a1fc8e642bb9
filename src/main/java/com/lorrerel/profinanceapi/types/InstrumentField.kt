/*
 * Lists instrument fields with the text keys that name them and turns a key string back into its
 * constant without regard to case. Any key that is not listed maps to NONE.
 */
package com.lorrerel.profinanceapi.types

import java.util.Locale

enum class InstrumentField(val key: String) {
    NONE("null"),
    VALUE_PRICING_TYPE("VALUE_PRICING_TYPE"),
    NORMAL_MARKET_SIZE("Normal market size"),
    TICKER_FOR_TC("Ticker for TC"),
    LATEST_HISTORICAL_SHORT_SWAP("Latest historical short swap"),
    LATEST_HISTORICAL_LONG_SWAP("Latest historical long swap"),
    HISTORICAL_SWAP_LAST_UPDATED_ON("Historical swap last updated on"),
    DISCLOSED_QTY("Disclosed qty"),
    ETB_INDICATOR("ETB indicator"),
    ETB_TRADE_ROUTE_ID("ETB Trade route ID"),
    TRADING_UNIT("Trading unit"),
    PRICE_QUOTE_UNIT("Price quote unit"),
    DELIVERY_UNIT("Delivery unit"),
    SPECIFICATION("Specification"),
    LOT_SIZE("Lot size"),
    TENDER_PERIOD_START_DATE("Tender period start date"),
    TENDER_PERIOD_END_DATE("Tender period end date"),
    LONG_TERM_ASM_FLAG("Long term ASM flag"),
    SHORT_TERM_ASM_FLAG("Short term ASM flag"),
    GSM_FLAG("GSM Flag"),
    ESM_FLAG("ESM Flag");

    companion object {
        /**
         * Keys are upper-cased with the root locale on both sides, so lookups ignore case.
         */
        private val keyMap: Map<String, InstrumentField> = entries.associateBy { it.key.uppercase(Locale.ROOT) }

        /**
         * fromKey("lot size") upper-cases the key to "LOT SIZE" and returns LOT_SIZE. An unknown
         * key falls back to NONE, as does the text "null", since that is NONE's own key.
         */
        fun fromKey(key: String): InstrumentField = keyMap[key.uppercase(Locale.ROOT)] ?: NONE
    }
}
