/*
 * Defines the columns of an IPO listing table, each tied to a label string, two view ids and a
 * text colour attribute, and each able to produce a comparator over HoldingSnapshot rows for
 * sorting by that column. A caller picks a column, by constant or through fromName, then asks it
 * for a comparator in a given PriceDirection and sorts the rows with it. Most columns read their
 * sort key from the row's instrument, which comes from the instrument property or, when that is
 * null, from lookupInstrument(). Other columns read fields on the row itself.
 */
package com.lorrerel.core.symbolinfo

import com.lorrerel.cfitradex.R
import com.lorrerel.profinanceapi.model2.HoldingSnapshot
import com.lorrerel.profinanceapi.types.PriceDirection

/**
 * strResId is the column's label string, keyResId and valueResId are view ids for the key and
 * value cells, and defaultColorResId is a theme attribute that no constant here overrides.
 */
enum class IpoColumn(
    val strResId: Int,
    val keyResId: Int,
    val valueResId: Int,
    val defaultColorResId: Int = R.attr.color_primary_text
) {
    /**
     * Ascending and descending order both use the instrument's displayPrice, so this column sorts
     * rows by price and not by symbol text.
     */
    FULL_SYMBOL_NAME(
        R.string.investing_symbol,
        R.id.investing_id_ipo_symbol_key,
        R.id.investing_id_ipo_symbol_value

    ) {
        override fun getComparator(sort: PriceDirection) = when (sort) {
            // UP swaps the arguments (b before a) to give descending order, and DOWN keeps a
            // before b for ascending order. Every column below follows the same pattern.
            PriceDirection.UP -> Comparator<HoldingSnapshot> { a, b ->
                compareValues((b.instrument ?: b.lookupInstrument())?.displayPrice, (a.instrument ?: a.lookupInstrument())?.displayPrice)
            }
            // compareValues treats null as smaller than any value, so rows without an instrument,
            // or whose key is null, come first here and last under UP. For example, prices 5, null
            // and 3 sort as null, 3, 5 under DOWN and as 5, 3, null under UP.
            PriceDirection.DOWN -> Comparator<HoldingSnapshot> { a, b ->
                compareValues((a.instrument ?: a.lookupInstrument())?.displayPrice, (b.instrument ?: b.lookupInstrument())?.displayPrice)
            }
            else -> Comparator<HoldingSnapshot> { a, b ->
                compareValues((a.instrument ?: a.lookupInstrument())?.displayPrice, (b.instrument ?: b.lookupInstrument())?.displayPrice)
            }
        }
    },
    /**
     * Under UP and DOWN this column sorts by displayNameOrDescription text in natural String
     * order, which is case-sensitive.
     */
    DESCRIPTION(
        R.string.investing_description,
        R.id.investing_id_ipo_description_key,
        R.id.investing_id_ipo_description_value
    ) {
        // Any direction other than UP or DOWN falls into the else branch. That branch sorts by
        // ascending displayPrice, as in every other column.
        override fun getComparator(sort: PriceDirection) = when (sort) {
            PriceDirection.UP -> Comparator<HoldingSnapshot> { a, b ->
                compareValues((b.instrument ?: b.lookupInstrument())?.displayNameOrDescription, (a.instrument ?: a.lookupInstrument())?.displayNameOrDescription)
            }
            PriceDirection.DOWN -> Comparator<HoldingSnapshot> { a, b ->
                compareValues((a.instrument ?: a.lookupInstrument())?.displayNameOrDescription, (b.instrument ?: b.lookupInstrument())?.displayNameOrDescription)
            }
            else -> Comparator<HoldingSnapshot> { a, b ->
                compareValues((a.instrument ?: a.lookupInstrument())?.displayPrice, (b.instrument ?: b.lookupInstrument())?.displayPrice)
            }
        }
    },
    /**
     * Sorts by the row's own openPrice, not by the instrument's price. IPO_MIN below uses the same
     * key.
     */
    LOW_HIGH_PRICE(
        R.string.investing_price,
        R.id.investing_id_ipo_low_high_price_key,
        R.id.investing_id_ipo_low_high_price_value
    ) {
        override fun getComparator(sort: PriceDirection) = when (sort) {
            PriceDirection.UP -> Comparator<HoldingSnapshot> { a, b -> compareValues(b.openPrice, a.openPrice) }
            PriceDirection.DOWN -> Comparator<HoldingSnapshot> { a, b -> compareValues(a.openPrice, b.openPrice) }
            else -> Comparator<HoldingSnapshot> { a, b ->
                compareValues((a.instrument ?: a.lookupInstrument())?.displayPrice, (b.instrument ?: b.lookupInstrument())?.displayPrice)
            }
        }
    },
    /**
     * Sorts by basePrice. INITIAL_PRICE below uses the same key, so the two columns order rows the
     * same way.
     */
    IPO_MAX(
        R.string.investing_ipo_max,
        R.id.investing_id_ipo_high_price_key,
        R.id.investing_id_ipo_high_price_value
    ) {
        override fun getComparator(sort: PriceDirection) = when (sort) {
            PriceDirection.UP -> Comparator<HoldingSnapshot> { a, b ->
                compareValues(b.basePrice, a.basePrice)
            }
            PriceDirection.DOWN -> Comparator<HoldingSnapshot> { a, b ->
                compareValues(a.basePrice, b.basePrice)
            }
            else -> Comparator<HoldingSnapshot> { a, b ->
                compareValues((a.instrument ?: a.lookupInstrument())?.displayPrice, (b.instrument ?: b.lookupInstrument())?.displayPrice)
            }
        }
    },
    IPO_MIN(
        R.string.investing_ipo_min,
        R.id.investing_id_ipo_low_price_key,
        R.id.investing_id_ipo_low_price_value
    ) {
        override fun getComparator(sort: PriceDirection) = when (sort) {
            PriceDirection.UP -> Comparator<HoldingSnapshot> { a, b -> compareValues(b.openPrice, a.openPrice) }
            PriceDirection.DOWN -> Comparator<HoldingSnapshot> { a, b -> compareValues(a.openPrice, b.openPrice) }
            else -> Comparator<HoldingSnapshot> { a, b ->
                compareValues((a.instrument ?: a.lookupInstrument())?.displayPrice, (b.instrument ?: b.lookupInstrument())?.displayPrice)
            }
        }
    },
    /**
     * Sorts by the instrument's primaryCalc.lastPrice. If either the instrument or primaryCalc is
     * null, the key is null.
     */
    LAST(
        R.string.investing_last,
        R.id.investing_id_ipo_last_key,
        R.id.investing_id_ipo_last_value
    ) {
        override fun getComparator(sort: PriceDirection) = when (sort) {
            // The lookup chain is evaluated again for both rows on every comparison, so
            // lookupInstrument() can be called many times during one sort.
            PriceDirection.UP -> Comparator<HoldingSnapshot> { a, b -> compareValues((b.instrument ?: b.lookupInstrument())?.primaryCalc?.lastPrice, (a.instrument ?: a.lookupInstrument())?.primaryCalc?.lastPrice) }
            PriceDirection.DOWN -> Comparator<HoldingSnapshot> { a, b -> compareValues((a.instrument ?: a.lookupInstrument())?.primaryCalc?.lastPrice, (b.instrument ?: b.lookupInstrument())?.primaryCalc?.lastPrice) }
            else -> Comparator<HoldingSnapshot> { a, b ->
                compareValues((a.instrument ?: a.lookupInstrument())?.displayPrice, (b.instrument ?: b.lookupInstrument())?.displayPrice)
            }
        }
    },
    /**
     * exchange and currency are compared by their natural ordering, so their types must be
     * Comparable for compareValues to accept them.
     */
    EXCHANGE(
        R.string.investing_exchange_name,
        R.id.investing_id_ipo_exchange_key,
        R.id.investing_id_ipo_exchange_value
    ) {
        override fun getComparator(sort: PriceDirection) = when (sort) {
            PriceDirection.UP -> Comparator<HoldingSnapshot> { a, b -> compareValues(b.exchange, a.exchange) }
            PriceDirection.DOWN -> Comparator<HoldingSnapshot> { a, b -> compareValues(a.exchange, b.exchange) }
            else -> Comparator<HoldingSnapshot> { a, b ->
                compareValues((a.instrument ?: a.lookupInstrument())?.displayPrice, (b.instrument ?: b.lookupInstrument())?.displayPrice)
            }
        }
    },
    INITIAL_PRICE(
        R.string.investing_initial_price,
        R.id.investing_id_ipo_initial_price_key,
        R.id.investing_id_ipo_initial_price_value
    ) {
        override fun getComparator(sort: PriceDirection) = when (sort) {
            PriceDirection.UP -> Comparator<HoldingSnapshot> { a, b ->
                compareValues(b.basePrice, a.basePrice)
            }
            PriceDirection.DOWN -> Comparator<HoldingSnapshot> { a, b ->
                compareValues(a.basePrice, b.basePrice)
            }
            else -> Comparator<HoldingSnapshot> { a, b ->
                compareValues((a.instrument ?: a.lookupInstrument())?.displayPrice, (b.instrument ?: b.lookupInstrument())?.displayPrice)
            }
        }
    },
    /**
     * The key comes from the row's rankings map, indexed by the instrument's symbolId.id.
     */
    FIRST_DAY_CHANGE(
        R.string.investing_first_day_change,
        R.id.investing_id_ipo_first_day_change_key,
        R.id.investing_id_ipo_first_day_change_value
    ) {
        override fun getComparator(sort: PriceDirection) = when (sort) {
            // If the instrument or symbolId is missing, or the map has no entry for that id,
            // firstDayChange is null and the row sorts as the smallest value.
            PriceDirection.UP -> Comparator<HoldingSnapshot> { a, b ->
                compareValues(b.rankings[(b.instrument ?: b.lookupInstrument())?.symbolId?.id]?.firstDayChange, a.rankings[(a.instrument ?: a.lookupInstrument())?.symbolId?.id]?.firstDayChange)
            }
            PriceDirection.DOWN -> Comparator<HoldingSnapshot> { a, b ->
                compareValues(a.rankings[(a.instrument ?: a.lookupInstrument())?.symbolId?.id]?.firstDayChange, b.rankings[(b.instrument ?: b.lookupInstrument())?.symbolId?.id]?.firstDayChange)
            }
            else -> Comparator<HoldingSnapshot> { a, b ->
                compareValues((a.instrument ?: a.lookupInstrument())?.displayPrice, (b.instrument ?: b.lookupInstrument())?.displayPrice)
            }
        }
    },
    /**
     * Sorts by the row's changePercent field.
     */
    SINCE_IPO(
        R.string.investing_since_ipo,
        R.id.investing_id_ipo_since_ipo_key,
        R.id.investing_id_ipo_since_ipo_value
    ) {
        override fun getComparator(sort: PriceDirection) = when (sort) {
            PriceDirection.UP -> Comparator<HoldingSnapshot> { a, b -> compareValues(b.changePercent, a.changePercent) }
            PriceDirection.DOWN -> Comparator<HoldingSnapshot> { a, b -> compareValues(a.changePercent, b.changePercent) }
            else -> Comparator<HoldingSnapshot> { a, b ->
                compareValues((a.instrument ?: a.lookupInstrument())?.displayPrice, (b.instrument ?: b.lookupInstrument())?.displayPrice)
            }
        }
    },
    /**
     * Sorts by tradeDate in its natural order.
     */
    LISTING(
        R.string.investing_listing,
        R.id.investing_id_ipo_listing_key,
        R.id.investing_id_ipo_listing_value
    ) {
        override fun getComparator(sort: PriceDirection) = when (sort) {
            PriceDirection.UP -> Comparator<HoldingSnapshot> { a, b -> compareValues(b.tradeDate, a.tradeDate) }
            PriceDirection.DOWN -> Comparator<HoldingSnapshot> { a, b -> compareValues(a.tradeDate, b.tradeDate) }
            else -> Comparator<HoldingSnapshot> { a, b ->
                compareValues((a.instrument ?: a.lookupInstrument())?.displayPrice, (b.instrument ?: b.lookupInstrument())?.displayPrice)
            }
        }
    },
    /**
     * The semicolon after the last constant ends the constant list, so the abstract member and the
     * companion can follow.
     */
    CURRENCY(
        R.string.investing_currency,
        R.id.investing_id_ipo_currency_key,
        R.id.investing_id_ipo_currency_value
    ) {
        override fun getComparator(sort: PriceDirection) = when (sort) {
            PriceDirection.UP -> Comparator<HoldingSnapshot> { a, b -> compareValues(b.currency, a.currency) }
            PriceDirection.DOWN -> Comparator<HoldingSnapshot> { a, b -> compareValues(a.currency, b.currency) }
            else -> Comparator<HoldingSnapshot> { a, b ->
                compareValues((a.instrument ?: a.lookupInstrument())?.displayPrice, (b.instrument ?: b.lookupInstrument())?.displayPrice)
            }
        }
    };

    /**
     * The default of DOWN means that calling getComparator() with no argument gives ascending
     * order. Overrides cannot redeclare this default, so it applies to every constant.
     */
    abstract fun getComparator(sort: PriceDirection = PriceDirection.DOWN): Comparator<HoldingSnapshot>

    companion object {
        // Matches the exact constant name, case-sensitively, for example "LAST" but not "last".
        // Any other string returns null rather than throwing, unlike valueOf.
        fun fromName(name: String): IpoColumn? = values().firstOrNull { it.name == name }
    }
}
