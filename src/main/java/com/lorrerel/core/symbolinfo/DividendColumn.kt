/*
 * Describes the columns of a dividend table and how rows are sorted under each. Every constant
 * carries a string resource, a key and value view id and a color attribute, and overrides
 * getComparator to map a PriceDirection to a Comparator<SymbolInfo2>. In every constant DOWN
 * yields an ascending comparator on one field, UP compares the same field with swapped operands so
 * the order is descending, and any other direction falls back to a comparator on pipValue.
 * fromName turns a constant name back into its column, after which a caller can request a
 * comparator.
 */
package com.lorrerel.core.symbolinfo

import com.lorrerel.cfitradex.R
import com.lorrerel.profinanceapi.model2.SymbolInfo2
import com.lorrerel.profinanceapi.types.PriceDirection

/**
 * strResId points to a string resource, and keyResId and valueResId point to R.id resources; every
 * constant passes its own distinct trio. No constant overrides defaultColorResId, so every column
 * reports R.attr.color_primary_text.
 */
enum class DividendColumn(
    val strResId: Int,
    val keyResId: Int,
    val valueResId: Int,
    /** Any [androidx.annotation.AttrRes] resources */
    val defaultColorResId: Int = R.attr.color_primary_text
) {
    /**
     * Sorts on findConfig()?.displayPrice, so a row with no config counts as null and goes first
     * under DOWN and last under UP.
     */
    FULL_SYMBOL_NAME(
        strResId = R.string.investing_symbol,
        keyResId = R.id.investing_id_dividend_symbol_key,
        valueResId = R.id.investing_id_dividend_symbol_value,
    ) {
        override fun getComparator(sort: PriceDirection): Comparator<SymbolInfo2> {
            return when (sort) {
                PriceDirection.DOWN -> FullSymbolNameDownComparator()
                PriceDirection.UP -> FullSymbolNameUpComparator()
                else -> FullSymbolNameDefaultComparator()
            }
        }
    },
    /**
     * Sorts on the config's displayNameOrDescription, with the same null placement as
     * FULL_SYMBOL_NAME.
     */
    DESCRIPTION(
        strResId = R.string.investing_description,
        keyResId = R.id.investing_id_dividend_description_key,
        valueResId = R.id.investing_id_dividend_description_value,
    ) {
        override fun getComparator(sort: PriceDirection): Comparator<SymbolInfo2> {
            return when (sort) {
                PriceDirection.DOWN -> DescriptionDownComparator()
                PriceDirection.UP -> DescriptionUpComparator()
                else -> DescriptionDefaultComparator()
            }
        }
    },
    /**
     * Sorts on minValue.
     */
    PER_SHARE(
        strResId = R.string.investing_per_share,
        keyResId = R.id.investing_id_dividend_per_share_key,
        valueResId = R.id.investing_id_dividend_per_share_value,
    ) {
        override fun getComparator(sort: PriceDirection): Comparator<SymbolInfo2> {
            return when (sort) {
                PriceDirection.DOWN -> PerShareDownComparator()
                PriceDirection.UP -> PerShareUpComparator()
                else -> PerShareDefaultComparator()
            }
        }
    },
    /**
     * Sorts on lastDate; for example, with lastDate values 1 and 2, UP calls compareValues(2, 1),
     * gets a positive result and places the row holding 2 first.
     */
    EX_DIV_DATE(
        strResId = R.string.investing_ex_div_date,
        keyResId = R.id.investing_id_dividend_ex_div_date_key,
        valueResId = R.id.investing_id_dividend_ex_div_date_value,
    ) {
        override fun getComparator(sort: PriceDirection): Comparator<SymbolInfo2> {
           return when (sort) {
                PriceDirection.DOWN -> ExDivDateDownComparator()
                PriceDirection.UP -> ExDivDateUpComparator()
                else -> ExDivDateDefaultComparator()
            }
        }
    },
    /**
     * Sorts on code.
     */
    EXCHANGE(
        strResId = R.string.investing_exchange_name,
        keyResId = R.id.investing_id_dividend_exchange_key,
        valueResId = R.id.investing_id_dividend_exchange_value,
    ) {
        override fun getComparator(sort: PriceDirection): Comparator<SymbolInfo2> {
            return when (sort) {
                PriceDirection.DOWN -> ExchangeDownComparator()
                PriceDirection.UP -> ExchangeUpComparator()
                else -> ExchangeDefaultComparator()
            }
        }
    },
    /**
     * Sorts on startDate.
     */
    ANNOUNCEMENT_DATE(
        strResId = R.string.investing_announcement_date,
        keyResId = R.id.investing_id_dividend_announcement_date_key,
        valueResId = R.id.investing_id_dividend_announcement_date_value,
    ) {
        override fun getComparator(sort: PriceDirection): Comparator<SymbolInfo2> {
            return when (sort) {
                PriceDirection.DOWN -> AnnouncementDateDownComparator()
                PriceDirection.UP -> AnnouncementDateUpComparator()
                else -> AnnouncementDateDefaultComparator()
            }
        }
    },
    /**
     * Sorts on endDate.
     */
    DECLARATION_DATE(
        strResId = R.string.investing_declaration_date,
        keyResId = R.id.investing_id_dividend_declaration_date_key,
        valueResId = R.id.investing_id_dividend_declaration_date_value,
    ) {
        override fun getComparator(sort: PriceDirection): Comparator<SymbolInfo2> {
            return when (sort) {
                PriceDirection.DOWN -> DeclarationDateDownComparator()
                PriceDirection.UP -> DeclarationDateUpComparator()
                else -> DeclarationDateDefaultComparator()
            }
        }
    },
    /**
     * Sorts on firstDate.
     */
    RECORD_DATE(
        strResId = R.string.investing_record_date,
        keyResId = R.id.investing_id_dividend_record_date_key,
        valueResId = R.id.investing_id_dividend_record_date_value,
    ) {
        override fun getComparator(sort: PriceDirection): Comparator<SymbolInfo2> {
            return when (sort) {
                PriceDirection.DOWN -> RecordDateDownComparator()
                PriceDirection.UP -> RecordDateUpComparator()
                else -> RecordDateDefaultComparator()
            }
        }
    },
    /**
     * Sorts on updatedDate.
     */
    PAYMENT_DATE(
        strResId = R.string.investing_payment_date,
        keyResId = R.id.investing_id_dividend_payment_date_key,
        valueResId = R.id.investing_id_dividend_payment_date_value,
    ) {
        override fun getComparator(sort: PriceDirection): Comparator<SymbolInfo2> {
            return when (sort) {
                PriceDirection.DOWN -> PaymentDateDownComparator()
                PriceDirection.UP -> PaymentDateUpComparator()
                else -> PaymentDateDefaultComparator()
            }
        }
    },
    /**
     * Sorts on maxValue.
     */
    TAXATION_DETAIL_RATE(
        strResId = R.string.investing_taxation_detail_rate,
        keyResId = R.id.investing_id_dividend_taxation_detail_rate_key,
        valueResId = R.id.investing_id_dividend_taxation_detail_rate_value,
    ) {
        override fun getComparator(sort: PriceDirection): Comparator<SymbolInfo2> {
            return when (sort) {
                PriceDirection.DOWN -> TaxationDetailRateDownComparator()
                PriceDirection.UP -> TaxationDetailRateUpComparator()
                else -> TaxationDetailRateDefaultComparator()
            }
        }
    };

    /**
     * A caller that omits the argument gets DOWN, which is ascending order for every column. Each
     * call builds a new comparator instance; the comparators hold no fields, so one instance could
     * be reused.
     */
    abstract fun getComparator(sort: PriceDirection = PriceDirection.DOWN): Comparator<SymbolInfo2>

    companion object {
        // Matches the exact, case-sensitive constant name such as EX_DIV_DATE, and an unknown or
        // differently cased name returns null. On each call values() builds a fresh array and find
        // scans it linearly.
        fun fromName(name: String): DividendColumn? {
            return values().find { it.name == name }
        }
    }
}
