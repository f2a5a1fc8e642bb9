/*
 * Orders option entries for a search query and supplies shared equality and hashing for them.
 * sortBySearch ranks entries with a comparator: available before unavailable, then by how the
 * search text matches the date text, then the symbol, then the active flag. It then runs a
 * regrouping pass over runs of adjacent entries that share an instrument. SortableOptionHelper
 * hashes and compares the same five fields, so options equal under isEqualOption also get equal
 * hashes.
 */
package com.lorrerel.investing.ui.lookup.tree

import com.lorrerel.investing.ui.lookup.model.ObjectOptionUnderlier
import com.lorrerel.investing.ui.lookup.model.SeriesNode
import com.lorrerel.profinanceapi.model2.SymbolInfo

interface SortableOption : SeriesNode {
    val symbol: String
    val order: Int
    val name: String
    val quote: SymbolInfo
    val isActive: Boolean
    /**
     * Called on every comparison, so its result may differ between calls.
     */
    val isAvailable: () -> Boolean

    companion object OptionSorter {

        /**
         * Ranks by match quality: a prefix match beats a non-prefix one, then containing beats not
         * containing, then among containing strings a suffix match wins, then case-insensitive
         * order. For search "ab": "abx" before "xab", and "xab" before "xabc". Strings with no
         * match compare as 0, so later keys decide. The early equality check is case-sensitive.
         */
        private fun compareText(first: String, second: String, searchText: String): Int {
            if (first == second) {
                return 0
            }

            //search text at the beginning has the highest priority
            val firstStarts = first.startsWith(searchText, ignoreCase = true)
            val secondStarts = second.startsWith(searchText, ignoreCase = true)
            if (firstStarts != secondStarts) {
                return if (firstStarts) -1 else 1
            }

            val firstContains = first.contains(searchText, ignoreCase = true)
            val secondContains = second.contains(searchText, ignoreCase = true)
            if (firstContains != secondContains) {
                return if (firstContains) -1 else 1
            }

            if (firstContains) {
                // firstContains and secondContains == true
                val firstEndsWith = first.endsWith(searchText, ignoreCase = true)
                val secondEndsWith = second.endsWith(searchText, ignoreCase = true)
                if (firstEndsWith != secondEndsWith) {
                    return if (firstEndsWith) -1 else 1
                }
                // Also reached when both strings start with the search text.
                return first.compareTo(second, ignoreCase = true)
            }
            // firstContains and secondContains == false
            return 0
        }

        /**
         * Runs an insertion pass over the sorted list that only looks at runs of adjacent entries
         * with the same instrumentId. Entries of the same instrument that are not next to each
         * other are never brought together.
         */
        private fun sortProFinanceExtremes(list: MutableList<SortableOption>) {
            val size = list.size
            // sort options in a group of the same instrument
            for (i in 1 until size) {
                val item = list[i]
                var previousListIndex = i - 1
                var previousItem = list[previousListIndex]
                // Tracks the current position of the item as it is swapped upward.
                var itemIndex = i
                //sort items in a group
                while (previousItem.quote.instrument.instrumentId == item.quote.instrument.instrumentId) {
                    // When the item's symbolId isIntKind is true, no checks are made, so it keeps moving
                    // up until the group's first position.
                    if (!item.quote.symbolId.isIntKind) {
                        // items of a different kind keep their order
                        if (item.quote.symbolId.isIntKind != previousItem.quote.symbolId.isIntKind) {
                            break
                        }
                        // otherwise the earlier expiry comes first
                        val swapRequired = (item.quote.expiryTime?.time ?: 0L) < (previousItem.quote.expiryTime?.time ?: 0L)
                        if (!swapRequired) {
                            break
                        }
                    }
                    // move the item one position up
                    list[previousListIndex] = item
                    list[itemIndex] = previousItem
                    itemIndex = previousListIndex
                    // Stops at the list start, so the loop never reads index -1.
                    if (--previousListIndex < 0) {
                        break
                    }
                    previousItem = list[previousListIndex]
                }
            }
        }

        /**
         * Returns a new mutable list and leaves sourceList as it was.
         */
        fun sortBySearch(searchText: String, sourceList: List<SortableOption>): List<SortableOption> {
            val comparator: java.util.Comparator<SortableOption> =
                    java.util.Comparator { first, second ->

                val firstAvailable = first.isAvailable()
                val secondAvailable = second.isAvailable()
                when {
                    (firstAvailable && !secondAvailable) -> {
                        // first is available second not - first has higer priority
                        -1
                    }
                    (!firstAvailable && secondAvailable) -> {
                        // first is not available but second is - first has lower priority
                        1
                    }
                    else -> {
                        //first and second have the same availability => compare now
                        val compareByDate = compareText(
                                first.dateText.removeSurrounding("[", "]"),
                                second.dateText.removeSurrounding("[", "]"),
                                searchText)
                        when {
                            (compareByDate < 0) -> -1
                            (compareByDate > 0) -> 1
                            else -> {
                                val compareBySymbol = compareText(first.symbol, second.symbol, searchText)
                                when {
                                    (compareBySymbol < 0) -> -1
                                    (compareBySymbol > 0) -> 1
                                    else -> {
                                        // When every other key ties, the inactive entry comes
                                        // first, because an active first entry returns 1.
                                        when {
                                            (first.isActive && !second.isActive) -> 1
                                            (!first.isActive && second.isActive) -> -1
                                            else -> 0
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // sortedWith is stable, so entries that compare as 0 keep their order from the source
            // list.
            val list = sourceList.sortedWith(comparator).toMutableList()
            // Runs after the comparator, so within a same-instrument run it can override the
            // search ranking.
            sortProFinanceExtremes(list)
            return list
        }
    }

    object SortableOptionHelper {
        /**
         * Combines the fields with the usual 31-multiplier scheme. Int overflow wraps silently,
         * which is harmless for a hash.
         */
        fun computeHash(option: SortableOption): Int {
            val hash = option.dateText.hashCode()
            val hash1 = (31 * hash) + option.symbol.hashCode()
            val hash2 = (31 * hash1) + option.order.hashCode()
            val hash3 = (31 * hash2) + option.name.hashCode()
            return (31 * hash3) + option.isActive.hashCode()
        }

        fun isEqualOption(option: SortableOption, o: Any?): Boolean {
            if (option === o) return true
            // An ObjectOptionUnderlier is never equal to an option unless it is the same
            // reference.
            if (o is ObjectOptionUnderlier) return false
            // Only values that are not ObjectOptionUnderlier reach here. Anything that is not a
            // SortableOption, including null, is not equal.
            val option2 = o as? SortableOption ?: return false

            // Checks the same fields that computeHash uses, which keeps equal options' hashes
            // equal.
            if (option.dateText != option2.dateText) return false
            if (option.symbol != option2.symbol) return false
            if (option.order != option2.order) return false
            if (option.name != option2.name) return false
            if (option.isActive != option2.isActive) return false

            return true
        }

    }

}
