/*
 * Builds the result rows for one algorithm name and screener column. It merges the matching
 * algorithms' instruments per period and takes the NoPeriod bucket. It sorts that bucket, drops
 * rows the account filter hides or whose symbol can't be loaded, and caps the count. Each survivor
 * is wrapped as an AlgorithmItem. All work runs on the Default dispatcher against the session held
 * by ApiManager.INSTANCE.
 */
package com.lorrerel.view.main.algorithm.domain

import com.lorrerel.core.model.AlgorithmItem
import com.lorrerel.core.symbolinfo.InstrumentSortColumn
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.model2.BaseInstrument
import com.lorrerel.profinanceapi.model2.Period
import com.lorrerel.profinanceapi.model2.Quote
import com.lorrerel.profinanceapi.symbol.SymbolID
import com.lorrerel.profinanceapi.types.PriceDirection
import com.lorrerel.profinanceapi.types.ScreenerSort
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PrepareItemsUseCase(
    private val requestSymbolUseCase: SymbolRequester,
) {

    /**
     * Key for the bucket read from the merged map; the lookup goes through Period's equality, so
     * it matches only entries equal to a fresh NoPeriod.
     */
    private val cache = Period.NoPeriod()

    suspend fun execute(
        algorithmName: String,
        sortByKey: InstrumentSortColumn?,
        direction: PriceDirection,
        sortColumn: ScreenerSort,
        currentFilter: List<SymbolID>
    ): List<AlgorithmItem> {
        return withContext(Dispatchers.Default) {
            val repositoryManager = ApiManager.INSTANCE.sessionManager.repositoryManager
            // Both kind and name must match; when none do, the merged map stays empty and the
            // result is an empty list.
            val algorithms = repositoryManager.algorithmsById.values
                .filter { it.kind == sortColumn.algorithmType }
                .filter { algorithmName == it.name }

            // merge the instrument lists of all matching algorithms by period
            val itemsByPeriod = algorithms.asSequence()
                .map { it.results[sortColumn] }
                .fold(mutableMapOf<Period, MutableList<BaseInstrument>>()) { acc, map ->
                    map?.forEach { entry ->
                        val list = acc[entry.key] ?: mutableListOf()
                        // Lists are concatenated with duplicates kept: A {P:[x,y]} and B {P:[z]}
                        // give P:[x,y,z]. An algorithm with no results for sortColumn adds
                        // nothing.
                        list.addAll(entry.value)
                        acc[entry.key] = list
                    }
                    acc
                }

            (itemsByPeriod[cache] ?: emptyList())
                .asSequence()
                .sortedWith(sortByKey?.getComparator(direction) ?: sortColumn.defaultComparator)
                .filter {
                    // Sorting happens first, so take() keeps the top-ranked survivors, capped at
                    // the smallest key among the algorithms; a null key or no algorithms means no
                    // cap.
                    // the account sees the item's route and its instrument type (as AlgorithmCache.getItems checks)
                    ApiManager.INSTANCE.sessionManager.accountFilter.isAccountNameSelected(it.ownerKey.id) &&
                            ApiManager.INSTANCE.sessionManager.accountFilter.isAccountCodeSelected(it.typeId ?: -1)
                }
                .filter { symbol ->
                    requestSymbolUseCase.ensureLoaded(symbol.ownerKey)
                }
                .take(algorithms.minOfOrNull { it.key ?: Int.MAX_VALUE } ?: Int.MAX_VALUE)
                .map {
                    // The sequence is lazy after sorting, so ensureLoaded runs only until take has
                    // enough rows. Each kept instrument must be a Quote or the cast throws, and
                    // the flag records whether its ownerKey is in currentFilter.
                    AlgorithmItem(
                        null,
                        it as Quote,
                        currentFilter.contains(it.ownerKey)
                    )
                }
                .toList()
        }
    }

}
