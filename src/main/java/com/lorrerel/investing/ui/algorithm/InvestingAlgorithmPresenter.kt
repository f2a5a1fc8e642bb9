/*
 * Presenter for a screener list driven by one algorithm. It builds the rows from the session's
 * algorithm cache on an IO dispatcher, filtering, sorting and capping them, and hands them to the
 * view on the main thread. The algorithm, filter, limit, sort and time range are kept as mutable
 * state, and every user action rebuilds the list from that state. After onCreate sets ready, a 500
 * ms timer keeps rebuilding the list. Rows whose instruments are not yet known stay hidden until
 * their symbol info arrives.
 */
package com.lorrerel.investing.ui.algorithm

import android.view.Gravity
import com.lorrerel.architecturalpattern.mvp.BasePresenter
import com.lorrerel.core.model.AlgorithmItem
import com.lorrerel.core.symbolinfo.InstrumentSortColumn as InstrumentData
import com.lorrerel.core.events.EventBus
import com.lorrerel.core.resources.AppResources.StringResources
import com.lorrerel.core.watchlist.WatchlistManager
import com.lorrerel.investing.customView.tableHeader.TableHeaderConfig
import com.lorrerel.investing.ui.Router
import com.lorrerel.profinanceapi.ProFinanceApi
import com.lorrerel.profinanceapi.model2.AlertSource
import com.lorrerel.profinanceapi.model2.Period
import com.lorrerel.profinanceapi.model2.Quote
import com.lorrerel.profinanceapi.model2.SymbolInfo
import com.lorrerel.profinanceapi.model.ClientEvent
import com.lorrerel.profinanceapi.model.InstrumentEntry
import com.lorrerel.profinanceapi.model.TypedMessage
import com.lorrerel.profinanceapi.types.PriceDirection
import com.lorrerel.profinanceapi.types.ScreenerSort
import com.lorrerel.profinanceapi.symbol.SymbolID
import com.lorrerel.utils.extension.addIfNotNull
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class InvestingAlgorithmPresenter(private val router: Router) : BasePresenter<InstrumentListView>() {
    companion object {
        /**
         * Shared by all instances, so the last time range chosen for an algorithm is restored on
         * the next showItems for it; a null algorithm is a valid key.
         */
        val cache: MutableMap<ScreenerSort?, Period?> = mutableMapOf()
    }

    private val columns: MutableList<InstrumentData> = ArrayList()
    private var algorithm: ScreenerSort? = null
    private var limit: Int = Int.MAX_VALUE
    private var filter: AlertSource? = null
    private val watchlist = mutableSetOf<SymbolInfo>()
    private var timeRange: Period? = null
    private var sortDirection: PriceDirection? = null
    private var sortBy: InstrumentData? = null
    /**
     * Time ranges offered for the current algorithm and filter, refilled by showItems.
     */
    private val items = ArrayList<Period>()
    /**
     * Set only after the first list is built in onCreate; until then the timer refresh does
     * nothing, and pressTimeRange and updateFilter only update the loading state.
     */
    private var ready = false
    /**
     * Concurrent set because prepareItems reads and adds on IO while the event handlers clear and
     * remove on the main thread.
     */
    private val pendingInstruments: MutableSet<SymbolID> = ConcurrentHashMap.newKeySet()
    private val disposables = CompositeDisposable()

    // Unknown instruments are requested once and hidden until their symbol info arrives.
    private fun isPendingInstrument(symbolId: SymbolID): Boolean {
        if (ProFinanceApi.sessionManager.symbolStorage.symbolInfos[symbolId] == null && pendingInstruments.add(symbolId)) {
            ProFinanceApi.sessionManager.instrumentUpdater.requestInstruments(symbolId.longValue, symbolId.id, null, null)
            return false
        }
        else return !pendingInstruments.contains(symbolId)
    }

    private suspend fun prepareItems(): List<AlgorithmItem> {
        return withContext(Dispatchers.IO) {
            // Copies the mutable fields into locals so one build sees one consistent state; with
            // no sort direction or no algorithm the result is empty.
            val sortBy = sortBy
            val sortDirection = sortDirection ?: return@withContext ArrayList()
            // When sortBy is null, the algorithm's default comparator is used instead.
            val comparator = sortBy?.getComparator(sortDirection)
            val algorithm = algorithm ?: return@withContext ArrayList()
            val cache = ProFinanceApi.sessionManager.algorithmCache
            val filter = filter ?: AlertSource.AnySource()
            val range = timeRange ?: Period.NoPeriod()
            // With the default limit of Int.MAX_VALUE, take keeps every row. The watchlist flag is
            // read under the same lock its writers use.
            return@withContext cache.getItems(algorithm, filter, range).asSequence()
                .filter { isPendingInstrument(it.ownerKey) }
                .sortedWith(comparator ?: algorithm.defaultComparator)
                .take(limit)
                .map { AlgorithmItem(getAlgorithm(), it as Quote, synchronized(watchlist) { watchlist.contains(it.symbol) }) }
                .toList()
        }
    }

    private suspend fun createItems(animate: Boolean, scrollToTop: Boolean? = null) {
        withContext(Dispatchers.IO) {
            val list = prepareItems()

            withContext(Dispatchers.Main) {
                // An empty result is shown as loading rather than as an empty table.
                view?.setLoading(list.isEmpty())
                view?.showInstrumentsWithUpdate(list, animate, scrollToTop)
            }
        }
    }

    private fun processSessionEvents(event: TypedMessage) = launch {
        if (event.type == ClientEvent.CONNECTION_END_OF_RECONNECT) {
            // Clearing after a reconnect makes prepareItems request every still-unknown instrument
            // again.
            pendingInstruments.clear()
            createItems(false, true)
        }
    }

    fun onCreate(
        algorithm: ScreenerSort?,
        data: Array<InstrumentData>,
        limit: Int,
        filter: AlertSource,
        sortBy: InstrumentData,
        sortDirection: PriceDirection,
        restored: Boolean
    ) = launch(Dispatchers.Main) {
        columns.clear()
        columns.addAll(data)
        setAlgorithm(algorithm)
        setFilter(filter)
        setLimit(limit)
        // Values already held by the presenter win over the arguments, so only the first
        // onCreate's sort settings apply.
        setSortBy(getSortBy() ?: sortBy)
        setSortDirection(getSortDirection() ?: sortDirection)
        // Without an algorithm the settings are stored but no headers, ranges or rows are shown,
        // and ready stays false.
        if (algorithm == null) return@launch

        updateHeaders()
        showItems(algorithm, filter)

        withContext(Dispatchers.IO) {
            synchronized(watchlist) {
                watchlist.clear()
                watchlist.addAll(WatchlistManager.INSTANCE.selectedWatchlist?.symbols ?: emptyList())
            }
            // A restored screen is drawn without animation; ready is set only after this first
            // build.
            createItems(!restored)
            ready = true
        }
    }

    /**
     * Reloads the selected watchlist so the star flag of each row is recomputed, then redraws
     * without animation or scrolling.
     */
    fun pressActionWatchlist(symbol: SymbolInfo?) = launch {
        synchronized(watchlist) {
            watchlist.clear()
            watchlist.addAll(WatchlistManager.INSTANCE.selectedWatchlist?.symbols ?: emptyList())
        }

        val list = prepareItems()

        withContext(Dispatchers.Main) {
            view?.showInstrumentsWithUpdate(list, false, null)
        }
    }

    fun pressTimeRange(tag: Any?) = launch {
        // A tag that is not a Period stores null, which prepareItems reads as NoPeriod and which
        // also clears the cached range for this algorithm.
        setTimeRange(tag as? Period)
        val list = prepareItems()

        withContext(Dispatchers.Main) {
            if (ready) {
                view?.showInstrumentsWithUpdate(list, false, true)
            }
            view?.setLoading(list.isEmpty())
        }
    }

    fun pressSortList(tag: Any, direction: PriceDirection) = launch {
        // Unlike the other actions, the result goes through showInstruments rather than
        // showInstrumentsWithUpdate.
        setSortDirection(direction)
        setSortBy(tag as InstrumentData)
        val list = prepareItems()

        withContext(Dispatchers.Main) {
            view?.setLoading(list.isEmpty())
            view?.showInstruments(list)
        }
    }

    fun updateFilter(filter: AlertSource) = launch {
        setFilter(filter)

        withContext(Dispatchers.Main) {
            // Runs on the main thread because showItems changes the view; the offered ranges
            // depend on the filter, so they are reloaded before the rows.
            showItems(getAlgorithm(), filter)
        }

        val list = prepareItems()

        withContext(Dispatchers.Main) {
            if (ready) {
                view?.showInstrumentsWithUpdate(list, false, true)
            }
            view?.setLoading(list.isEmpty())
        }
    }

    fun onItemClicked(item: Quote) {
        router.openSymbol(item.ownerKey)
    }

    fun getColumns(): MutableList<InstrumentData> = columns

    fun getAlgorithm() = algorithm

    fun getLimit(): Int {
        return limit
    }

    fun getFilter() = filter

    /**
     * Returns the same set that other methods clear and refill under synchronized(watchlist).
     */
    fun getWatchlist(): Set<SymbolInfo> {
        return watchlist
    }

    fun getTimeRange() = timeRange

    fun getSortDirection(): PriceDirection? {
        return sortDirection
    }

    fun getSortBy(): InstrumentData? {
        return sortBy
    }

    fun setTimeRange(value: Period?) {
        timeRange = value
        // Also records the choice per algorithm in the shared cache.
        cache[algorithm] = value
    }

    fun setSortBy(value: InstrumentData?) {
        sortBy = value
    }

    fun setSortDirection(value: PriceDirection?) {
        sortDirection = value
    }

    fun setAlgorithm(value: ScreenerSort?) {
        algorithm = value
    }

    fun setFilter(value: AlertSource?) {
        filter = value
    }

    fun setLimit(value: Int) {
        limit = value
    }

    private fun showItems(algorithm: ScreenerSort?, filter: AlertSource?) {
        if (algorithm == null) return
        items.clear()
        items.addAll(ProFinanceApi.sessionManager.algorithmCache.getRanges(algorithm, filter))
        // getRanges must return at least one range here, since first() needs a non-empty list. A
        // cached choice for this algorithm wins over the first range.
        setTimeRange(cache[algorithm] ?: items.first())

        // When every range is NoPeriod the selector gets an empty list, but timeRange is still
        // set.
        val list = if (items.all { it is Period.NoPeriod }) emptyList() else items
        view?.showSymbols(list, timeRange)
    }

    private fun updateHeaders() {
        val list = ArrayList<TableHeaderConfig>()
        list.addIfNotNull(columns.getOrNull(0)?.let {
            TableHeaderConfig.Companion.create { c -> with(c) {
                text(StringResources.getString(it.strResId))
                textColor(it.keyResId)
                gravity(Gravity.START)
                weight(0.5f)
                tag(it)
            } }
        })

        // The first column gets half the width and the rest share the other half. With 4 columns,
        // count is 3 and each gets 0.5/3 ≈ 0.167. With one column, count is 0 and the loop is
        // empty. columns must not be empty, since takeLast rejects the count of -1.
        val count = columns.size - 1
        columns.takeLast(count).forEach {
            val config = TableHeaderConfig.Companion.create { c -> with(c) {
                text(StringResources.getString(it.strResId))
                textColor(it.keyResId)
                gravity(Gravity.END)
                weight(0.5f / count)
                tag(it)
            } }
            list.add(config)
        }

        // The header whose tag equals the current sort column is marked selected; with no match it
        // is null.
        val selectedItem = list.find { item -> item.tag as InstrumentData == sortBy }

        view?.showHeaders(list, selectedItem)
    }

    override fun detachView() {
        // Forgets requested ids so they are requested again when the list is next built.
        pendingInstruments.clear()
        super.detachView()
    }

    override fun onStart() {
        super.onStart()
        // Refreshes the ranges, reloads the watchlist, then rebuilds the list scrolled to the top.
        algorithm?.let { showItems(it, filter) }
        launch {
            synchronized(watchlist) {
                watchlist.clear()
                watchlist.addAll(WatchlistManager.INSTANCE.selectedWatchlist?.symbols ?: emptyList())
            }
            createItems(false, true)
        }
    }

    fun subscribeEvents() {
        disposables.add(EventBus.instance.eventsOfType(InstrumentEntry::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Every InstrumentEntry event rechecks all pending ids. Those whose symbol info
                // now exists are released, and the next rebuild shows their rows.
                pendingInstruments.removeAll { symbolId -> ProFinanceApi.sessionManager.symbolStorage.symbolInfos[symbolId] != null }
            }
        )

        // The periodic rebuild that keeps prices current. It only acts once ready is set.
        disposables.add(Observable.interval(500, 500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                processQuote1Event()
            }
        )

        disposables.add(EventBus.instance.eventsOfType(TypedMessage::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                processSessionEvents(event)
            }
        )
    }

    private fun processQuote1Event() = launch {
        if (ready) {
            createItems(false)
        }
    }

    fun resubscribe() {
        // clear disposes all three subscriptions but keeps the container usable. subscribeEvents
        // must run again to restore updates. The presenter is then unsubscribed from every
        // algorithm of the current algorithm's type.
        disposables.clear()
        val cache = ProFinanceApi.sessionManager.algorithmCache
        cache.getAlgorithmsByType(algorithm?.algorithmType).forEach {
            ProFinanceApi.sessionManager.algorithmCache.unsubscribe(this, it.numericId)
        }
    }
}
