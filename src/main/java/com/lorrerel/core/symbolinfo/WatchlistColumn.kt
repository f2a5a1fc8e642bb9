/*
 * Lists the sortable watchlist columns and maps a column plus a PriceDirection to one of the
 * SymbolInfo comparators. Each column carries a label string resource and two view id resources.
 * PriceDirection.DOWN selects the ascending comparator and UP the descending one, while any other
 * direction yields null. Calling getComparator without a direction defaults to DOWN. fromKey turns
 * a name back into a column, and the Position argument reaches only the bid, ask and change
 * percent comparators.
 */
package com.lorrerel.core.symbolinfo

import com.lorrerel.cfitradex.R
import com.lorrerel.profinanceapi.model2.Position
import com.lorrerel.profinanceapi.model2.SymbolInfo
import com.lorrerel.profinanceapi.types.PriceDirection
import java.util.Comparator

/**
 * strResId comes from R.string, while keyResId and valueResId come from R.id.
 */
enum class WatchlistColumn constructor(val strResId: Int, val keyResId: Int, val valueResId: Int) {
    FULL_SYMBOL_NAME(R.string.si_name, R.id.id_watchlist_symbol_name_key, R.id.id_watchlist_symbol_name_value) {
        // Position is ignored here, and the chosen comparators order by displayPrice.
        override fun getComparator(position: Position?, sort: PriceDirection) = when (sort) {
            PriceDirection.DOWN -> SymbolNameAscendingComparator()
            PriceDirection.UP -> SymbolNameDescendingComparator()
            else -> null
        }
    },
    DESCRIPTION(R.string.si_description, R.id.id_watchlist_symbol_description_key, R.id.id_watchlist_symbol_description_value) {
        override fun getComparator(position: Position?, sort: PriceDirection) = when (sort) {
            PriceDirection.DOWN -> DescriptionAscendingComparator()
            PriceDirection.UP -> DescriptionDescendingComparator()
            else -> null
        }
    },
    BID(R.string.wl_bid, R.id.id_watchlist_bid_key, R.id.id_watchlist_bid_value) {
        override fun getComparator(position: Position?, sort: PriceDirection) = when (sort) {
            // Position is passed through so that each symbol's price is read where it evaluates
            // for that symbol.
            PriceDirection.DOWN -> BidAscendingComparator(position)
            PriceDirection.UP -> BidDescendingComparator(position)
            else -> null
        }
    },
    ASK(R.string.wl_ask, R.id.id_watchlist_ask_key, R.id.id_watchlist_ask_value) {
        override fun getComparator(position: Position?, sort: PriceDirection) = when (sort) {
            PriceDirection.DOWN -> AskAscendingComparator(position)
            PriceDirection.UP -> AskDescendingComparator(position)
            else -> null
        }
    },
    CHANGE_PERCENT(R.string.wl_change, R.id.id_watchlist_change_percent_key, R.id.id_watchlist_change_percent_value) {
        override fun getComparator(position: Position?, sort: PriceDirection) = when (sort) {
            PriceDirection.DOWN -> ChangePercentAscendingComparator(position)
            PriceDirection.UP -> ChangePercentDescendingComparator(position)
            else -> null
        }
    },
    LAST(R.string.wl_last, R.id.id_watchlist_last_key, R.id.id_watchlist_last_value) {
        override fun getComparator(position: Position?, sort: PriceDirection) = when (sort) {
            PriceDirection.DOWN -> LastAscendingComparator()
            PriceDirection.UP -> LastDescendingComparator()
            else -> null
        }
    };

    /** Returns the comparator sorting by this column, or null when the direction is neither DOWN nor UP. */
    abstract fun getComparator(position: Position?, sort: PriceDirection = PriceDirection.DOWN): Comparator<SymbolInfo>?

    companion object {
        // Matches only the exact, case-sensitive enum constant name and returns null for anything
        // else, so renaming a constant changes which strings are accepted.
        fun fromKey(name: String): WatchlistColumn? {
            values().find { entry -> entry.name == name }?.let { return it }
            return null
        }
    }
}
