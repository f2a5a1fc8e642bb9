/*
 * Defines the sortable columns of an instrument list. Each column holds its label string, the view
 * ids of its key and value cells, and a colour attribute that defaults to color_primary_text and
 * is set differently only by TRADES. Each constant maps a PriceDirection to one of the private
 * comparators, DOWN to the ascending one and UP to the descending one, and returns null for any
 * other direction. fromName gets a constant back from its stored name.
 */
package com.lorrerel.core.symbolinfo

import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import com.lorrerel.cfitradex.R
import com.lorrerel.profinanceapi.model2.BaseInstrument
import com.lorrerel.profinanceapi.types.PriceDirection

enum class InstrumentSortColumn(
    val strResId: Int,
    @IdRes val keyResId: Int,
    @IdRes val valueResId: Int,
    @AttrRes @ColorRes val defaultColorResId: Int = R.attr.color_primary_text
) {
    FULL_SYMBOL_NAME(
        R.string.investing_symbol,
        R.id.investing_id_instrument_symbol_key,
        R.id.investing_id_instrument_symbol_value
    ) {
        override fun getComparator(sort: PriceDirection) = when (sort) {
            PriceDirection.DOWN -> FullSymbolNameAscComparator()
            PriceDirection.UP -> FullSymbolNameDescComparator()
            else -> null
        }
    },

    DESCRIPTION(
        R.string.investing_description,
        R.id.investing_id_instrument_description_key,
        R.id.investing_id_instrument_description_value
    ) {
        override fun getComparator(sort: PriceDirection) = when (sort) {
            PriceDirection.DOWN -> DescriptionAscComparator()
            PriceDirection.UP -> DescriptionDescComparator()
            else -> null
        }
    },

    CHANGE_PERCENT(
        R.string.investing_change,
        R.id.investing_id_instrument_change_key,
        R.id.investing_id_instrument_change_value
    ) {
        override fun getComparator(sort: PriceDirection) =
            when (sort) {
                PriceDirection.DOWN -> ChangePercentAscComparator()
                PriceDirection.UP -> ChangePercentDescComparator()
                else -> null
            }
    },

    LAST(
        R.string.investing_last,
        R.id.investing_id_instrument_last_key,
        R.id.investing_id_instrument_last_value
    ) {
        override fun getComparator(sort: PriceDirection) = when (sort) {
            PriceDirection.DOWN -> LastAscComparator()
            PriceDirection.UP -> LastDescComparator()
            else -> null
        }
    },

    TRADES(
        R.string.fragment_trades,
        R.id.investing_id_instrument_trades_key,
        R.id.investing_id_instrument_trades_value,
        R.attr.algorithm_trade_color
    ) {
        override fun getComparator(sort: PriceDirection) = when (sort) {
            PriceDirection.DOWN -> TradesAscComparator()
            PriceDirection.UP -> TradesDescComparator()
            else -> null
        }
    },

    VOLUME(
        R.string.investing_volume,
        R.id.investing_id_instrument_volume_key,
        R.id.investing_id_instrument_volume_value
    ) {
        override fun getComparator(sort: PriceDirection) = when (sort) {
            PriceDirection.DOWN -> VolumeAscComparator()
            PriceDirection.UP -> VolumeDescComparator()
            else -> null
        }
    };

    /**
     * The default is DOWN, so a call without an argument returns the ascending comparator; a null
     * result means no ordering is defined for that direction.
     */
    abstract fun getComparator(
        sort: PriceDirection = PriceDirection.DOWN
    ): Comparator<BaseInstrument>?

    private class ChangePercentAscComparator : Comparator<BaseInstrument> {

        // Orders by bid, smallest first. compareValues counts null as smaller than any value, so
        // instruments without a bid come first here and last in the descending variant.
        override fun compare(o1: BaseInstrument, o2: BaseInstrument): Int =
            compareValues(o1.bid, o2.bid)
    }

    private class ChangePercentDescComparator : Comparator<BaseInstrument> {

        /**
         * Swapping the arguments reverses the order; for bids 1.2, null and 0.9 this gives 1.2,
         * 0.9, null.
         */
        override fun compare(o1: BaseInstrument, o2: BaseInstrument): Int =
            compareValues(o2.bid, o1.bid)
    }

    private class DescriptionAscComparator : Comparator<BaseInstrument> {

        /**
         * Uses the natural ordering of displayNameOrDescription; a missing symbol gives null,
         * which sorts first.
         */
        override fun compare(o1: BaseInstrument, o2: BaseInstrument): Int =
            compareValues(o1.symbol?.displayNameOrDescription, o2.symbol?.displayNameOrDescription)
    }

    private class DescriptionDescComparator : Comparator<BaseInstrument> {

        override fun compare(o1: BaseInstrument, o2: BaseInstrument): Int =
            compareValues(o2.symbol?.displayNameOrDescription, o1.symbol?.displayNameOrDescription)
    }

    private class FullSymbolNameAscComparator : Comparator<BaseInstrument> {

        /**
         * Orders by symbol.displayPrice, and a null symbol counts the same as a null price.
         */
        override fun compare(o1: BaseInstrument, o2: BaseInstrument): Int =
            compareValues(o1.symbol?.displayPrice, o2.symbol?.displayPrice)
    }

    private class FullSymbolNameDescComparator : Comparator<BaseInstrument> {

        override fun compare(o1: BaseInstrument, o2: BaseInstrument): Int =
            compareValues(o2.symbol?.displayPrice, o1.symbol?.displayPrice)
    }

    private class LastAscComparator : Comparator<BaseInstrument> {

        /**
         * Orders by ask, smallest first; for asks 1.2, null and 0.9 this gives null, 0.9, 1.2.
         */
        override fun compare(o1: BaseInstrument, o2: BaseInstrument): Int =
            compareValues(o1.ask, o2.ask)
    }

    private class LastDescComparator : Comparator<BaseInstrument> {

        override fun compare(o1: BaseInstrument, o2: BaseInstrument): Int =
            compareValues(o2.ask, o1.ask)
    }

    private class TradesAscComparator : Comparator<BaseInstrument> {

        /**
         * Orders by the volume field.
         */
        override fun compare(o1: BaseInstrument, o2: BaseInstrument): Int =
            compareValues(o1.volume, o2.volume)
    }

    private class TradesDescComparator : Comparator<BaseInstrument> {

        override fun compare(o1: BaseInstrument, o2: BaseInstrument): Int =
            compareValues(o2.volume, o1.volume)
    }

    private class VolumeAscComparator : Comparator<BaseInstrument> {

        /**
         * Orders by the lastPrice field.
         */
        override fun compare(o1: BaseInstrument, o2: BaseInstrument): Int =
            compareValues(o1.lastPrice, o2.lastPrice)
    }

    private class VolumeDescComparator : Comparator<BaseInstrument> {

        override fun compare(o1: BaseInstrument, o2: BaseInstrument): Int =
            compareValues(o2.lastPrice, o1.lastPrice)
    }

    companion object {

        /**
         * Matches only the exact, case-sensitive constant name, such as "LAST". Any other string,
         * for example "last", returns null, where valueOf would throw.
         */
        fun fromName(name: String) = values().find { it.name == name }
    }
}
