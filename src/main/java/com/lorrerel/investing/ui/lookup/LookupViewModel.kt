/*
 * Filters a symbol list by search text, selected exchanges and instrument types, groups it into
 * sectors built by a factory, and publishes the flattened nodes through LiveData, along with
 * press, swipe and hide events. onCreate builds the shared LookupData and the sector list. Text,
 * exchange and instrument-type changes go through requestSymbols, which clears the list and sends
 * a query tagged with a fresh id. EventBus subscriptions made in onResume rebuild the list when a
 * matching response or a removal arrives. Most rebuilds run on a one-thread dispatcher and cancel
 * currentJob first, and release must be called when the screen is destroyed.
 */
package com.lorrerel.investing.ui.lookup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lorrerel.core.events.EventBus
import com.lorrerel.investing.ui.lookup2.LookupData
import com.lorrerel.investing.ui.lookup2.SwipeAction
import com.lorrerel.investing.ui.lookup.groups.LookupGroupFactory
import com.lorrerel.investing.ui.lookup.groups.LookupGroupType
import com.lorrerel.investing.ui.lookup.groups.LookupPressMode
import com.lorrerel.investing.ui.lookup.model.ObjectSector
import com.lorrerel.investing.ui.lookup.model.SeriesNode
import com.lorrerel.investing.ui.localisation.Localisation
import com.lorrerel.investing.ui.lookup3.FilterVisibility
import com.lorrerel.investing.ui.lookup3.InstrumentLoader
import com.lorrerel.investing.ui.lookup3.SymbolQuery
import com.lorrerel.investing.ui.lookup3.SymbolSearcher
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.model.InstrumentEntry
import com.lorrerel.profinanceapi.model.MessageHolder
import com.lorrerel.profinanceapi.model.RejectNotice
import com.lorrerel.profinanceapi.model.ResponseHolder
import com.lorrerel.profinanceapi.model2.SymbolInfo
import com.lorrerel.profinanceapi.symbol.SymbolID
import com.lorrerel.profinanceapi.types.InstrumentType as SymbolType
import com.lorrerel.profinanceapi.utils.SequenceUtils
import com.lorrerel.utils.extension.debounce
import com.lorrerel.utils.panel.InstrumentType

import java.util.concurrent.Executors

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * Lookup screen.
 * Filters symbols by search text, exchanges and instrument types and groups them into sectors.
 */
class LookupViewModel(
    private val sectorFactory: LookupGroupFactory,
    private val instrumentTypeFiltersUseCase: InstrumentLoader,
    private val requestUnfixedSymbolsUseCase: SymbolQuery,
    private val allSymbolsUseCase: SymbolSearcher,
    private val isVisibleExchangeFilterUseCase: FilterVisibility,
) : ViewModel() {

    /**
     * Backed by a single thread, so blocks launched on it never run in parallel with each other
     * while they touch lookupData and items; release closes it to stop that thread.
     */
    private val dispatcher = Executors.newFixedThreadPool(1).asCoroutineDispatcher()
    /**
     * Holds the EventBus subscriptions added in onResume; clear() lets the composite be reused,
     * while dispose() makes any later add dispose at once.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Sector groups in the order of the sections passed to onCreate; that order is kept in the
     * flattened list.
     */
    private var items = listOf<ObjectSector>()
    /**
     * Shared filter state (query, exchange filters, visible types, matched symbols); it stays a
     * default instance until onCreate replaces it.
     */
    private var lookupData = LookupData()

    /**
     * Read once at construction, then refreshed by onCreate and by every updateExchangeFilter
     * call.
     */
    private val _exchangeFilterVisible: MutableLiveData<Boolean> = MutableLiveData(isVisibleExchangeFilterUseCase.isVisible())
    val exchangeFilterVisible: LiveData<Boolean> = _exchangeFilterVisible

    /**
     * Starts true so the screen shows loading until the first prepareItems posts false.
     */
    private val _loading = MutableLiveData(true)
    val loading: LiveData<Boolean> = _loading

    private val _items = MutableLiveData<List<SeriesNode>>(listOf())
    val itemsLive: LiveData<List<SeriesNode>> = _items

    private val _instrumentTypes = MutableLiveData<List<InstrumentType>>(listOf())
    val instrumentTypesLive: LiveData<List<InstrumentType>> = _instrumentTypes

    /**
     * Posted only for a pressed symbol that is in selectedIds when the mode is not OPEN, and only
     * after loadSymbolThen finishes.
     */
    private val _symbol = MutableLiveData<SymbolID?>(null)
    val symbolLive: LiveData<SymbolID?> = _symbol

    /**
     * Posted at once, without loading, when a pressed symbol is not in selectedIds outside OPEN
     * mode.
     */
    private val _hideSymbol = MutableLiveData<SymbolID?>(null)
    val hideSymbolLive: LiveData<SymbolID?> = _hideSymbol

    private val _openSymbol = MutableLiveData<SymbolID?>(null)
    val openSymbolLive: LiveData<SymbolID?> = _openSymbol

    private val _swipe = MutableLiveData<Pair<SwipeAction, SymbolID>?>(null)
    val swipeLive: LiveData<Pair<SwipeAction, SymbolID>?> = _swipe

    /**
     * Id of the latest query; the ResponseHolder subscription handles only responses whose count
     * equals it, so replies to older queries are dropped. It is 0 until the first requestSymbols.
     */
    private var selectedExchangeId = 0

    /**
     * Last launched rebuild; most paths cancel it before starting another, so a stale rebuild
     * cannot post over a newer one.
     */
    private var currentJob: Job? = null

    /**
     * pressInstrumentType compares against this to ignore repeat presses, and onCreate copies its
     * instrument types into visibleSymbols.
     */
    var instrumentType = InstrumentType.ALL

    /**
     * A getter, so it always reflects whichever set is currently assigned to lookupData.filters.
     */
    val exchangeSet: Set<String> get() = lookupData.filters

    /**
     * Text reaches this block only as debounce with 1000 ms releases it; the block then stores the
     * query and starts a new request.
     */
    private var textListener: ((String) -> Unit)? = debounce(1000L, coroutineScope = viewModelScope) {
        lookupData.searchQuery = it
        requestSymbols()
    }

    /**
     * Replaces the filters on the dispatcher thread; requestSymbols then switches to Main for its
     * LiveData writes.
     */
    fun onChangeExchange(exchange: Set<String>) = viewModelScope.launch(this@LookupViewModel.dispatcher) {
        lookupData.filters = exchange
        requestSymbols()
    }

    /**
     * Load all sectors from selected sections.
     */
    fun onCreate(
        type: LookupPressMode,
        sections: Array<LookupGroupType>,
        symbolIDs: Array<SymbolID>,
        hideSymbolIDs: Array<SymbolID>,
        maxSymbols: Int,
        localisation: Localisation,
        allowInstrumentTypes: Set<SymbolType>,
    ) = viewModelScope.launch(Dispatchers.IO) {
        // postValue is used because this coroutine runs on Dispatchers.IO.
        _loading.postValue(true)
        lookupData = LookupData().apply {
            this.displayMode = type
            this.selectedIds = symbolIDs.toMutableSet()
            this.visibleSymbols = instrumentType.instrumentTypes.toMutableSet()
            // Every subscribed symbol starts as a filter, plus "ALL", the same key
            // updateExchangeFilter checks before refreshing this set.
            this.filters = ApiManager.INSTANCE.sessionManager.storage.subscribedSymbols.toMutableSet()
                .also {
                    it.add("ALL")
                }
            this.searchQuery = this.searchQuery
            this.previousIds = hideSymbolIDs.toSet()
            this.setMaxSymbols(maxSymbols)
            this.setSettings(localisation)
            this.pinnedSymbols = allowInstrumentTypes
            this.visibleSymbols = instrumentType.instrumentTypes.toMutableSet()
            this.pinnedSymbols = allowInstrumentTypes
            // The initial search uses the default query of the new LookupData.
            this.symbols = allSymbolsUseCase.search(
                this.searchQuery,
                this.visibleSymbols.toList(),
                this.filters.toList()
            )
        }
        // Each group routes its presses back to onSymbolPressed.
        items = sections.map { sectorFactory.createGroup(lookupData, it) { symbol -> onSymbolPressed(symbol) } }
            .map { sectorGroup ->
                // Build all sectors
                sectorGroup.prepare("")
                sectorGroup
            }
        // Refreshed here because the subscribed set read above may differ from the one seen at
        // construction.
        _exchangeFilterVisible.postValue(isVisibleExchangeFilterUseCase.isVisible())
        prepareItems()
    }

    /**
     * Load symbol data if missing.
     */
    private fun loadSymbolThen(symbolId: SymbolID, then: () -> Unit) {
        // Runs then immediately on the caller's thread when the symbol is cached and tradable;
        // otherwise then runs from the instrument request's callback.
        val symbol = ApiManager.INSTANCE.sessionManager.storage.symbolMap[symbolId]
        if (symbol == null || !symbol.isTradable)
            ApiManager.INSTANCE.sessionManager.instrumentUpdater.requestInstruments(
                symbolId.longValue,
                symbolId.id,
                null
            ) { then() }
        else then()
    }

    /**
     * Removes a tooltipCache entry by key. The list is rebuilt only if no remaining key appears in
     * that entry's childKeys, e.g. childKeys {3,4} with remaining keys {4,7} causes no rebuild. A
     * key with no entry falls back to updateEmptyItems.
     */
    private fun removeItem(i: Int) {
        val item = lookupData.tooltipCache.remove(i)
        if (item != null) {
            val someNotNested = lookupData.tooltipCache.keys.any { item.childKeys.contains(it) }
            if (someNotNested.not()) {
                item.childKeys.clear()
                updateExchangeFilter()
                applyFilters()
                updateItems()
            }
        } else updateEmptyItems()
    }

    fun setSelectedIndex(i: Int) {
        lookupData.setMaxSymbols(i)
    }

    /**
     * The swipe is posted only after the symbol data has been loaded or found tradable.
     */
    fun onSwipe(swipeItem: SwipeAction, symbolId: SymbolID) {
        loadSymbolThen(symbolId) { _swipe.postValue(Pair(swipeItem, symbolId)) }
    }

    /**
     * OPEN mode always opens the symbol; other modes choose between a select event and a hide
     * event by membership in selectedIds.
     */
    fun onSymbolPressed(symbol: SymbolInfo) {
        val selected = lookupData.selectedIds.contains(symbol.symbolId)
        val symbolID = symbol.symbolId
        if (lookupData.displayMode == LookupPressMode.OPEN)
            loadSymbolThen(symbolID) {
                _openSymbol.postValue(symbolID)
            } else {
            if (selected) {
                loadSymbolThen(symbolID) {
                    _symbol.postValue(symbolID)
                }
            } else
                _hideSymbol.postValue(symbolID)
        }
    }

    fun onTextChanged(text: String) {
        // Each change is handed to the debounced listener, not applied directly.
        textListener?.invoke(text)
    }

    /**
     * The same type pressed twice starts no new request.
     */
    fun pressInstrumentType(eWLInstrumentType: InstrumentType) =
        viewModelScope.launch(dispatcher) {
            if (instrumentType != eWLInstrumentType) {
                this@LookupViewModel.instrumentType = eWLInstrumentType
                lookupData.visibleSymbols = eWLInstrumentType.instrumentTypes.toMutableSet()
                requestSymbols()
            }
        }

    /**
     * Dispose rx subscriptions.
     */
    fun clearSelection() {
        // Without this between onResume calls, each later onResume would add a second set of
        // subscriptions and every event would be handled twice.
        disposables.clear()
    }

    /**
     * The view model comes from a Koin factory, not a ViewModelProvider, so onCleared never runs;
     * the fragment calls this when it is destroyed.
     */
    fun release() {
        // Disposing first stops events from launching work onto the dispatcher as it closes.
        disposables.dispose()
        dispatcher.close()
    }

    /**
     * Re-prepares every sector with the current query before flattening, unlike pressItem, which
     * only flattens.
     */
    fun updateItems() {
        currentJob?.cancel()
        currentJob = viewModelScope.launch(dispatcher) {
            items.forEach { sector ->
                sector.prepare(lookupData.searchQuery)
            }
            prepareItems()
        }
    }

    fun pressItem() = viewModelScope.launch(dispatcher) {
        prepareItems()
    }

    private fun requestSymbols() =
        viewModelScope.launch(Dispatchers.Main) {
            // Runs on Main, so value is set synchronously: the list is emptied and loading shown
            // before the query is sent.
            _items.value = listOf()
            _loading.value = true
            _instrumentTypes.value =
                instrumentTypeFiltersUseCase.loadInstruments(lookupData.pinnedSymbols)
            currentJob?.cancel()
            currentJob = viewModelScope.launch(this@LookupViewModel.dispatcher) {
                // The new id is stored before the query is sent, so a response to it passes the
                // onResume filter. A false result rebuilds locally at once; with true, the list
                // stays cleared until another rebuild, such as a ResponseHolder with a matching
                // count.
                val result = requestUnfixedSymbolsUseCase.query(
                    SequenceUtils.nextId().also {
                        this@LookupViewModel.selectedExchangeId = it
                    },
                    lookupData.visibleSymbols,
                    lookupData.filters,
                    lookupData.searchQuery,
                    null
                )
                if (result.not()) {
                    applyFilters()
                    updateItems()
                }
            }
        }

    /**
     * Reloads the instrument-type chips, then flattens every sector. The ALL sector gets a null
     * query and the others get the search text, e.g. query "eur" gives findChildren(null) for ALL
     * and findChildren("eur") for the rest. Loading is then cleared and the list posted.
     */
    private fun prepareItems() {
        currentJob?.cancel()
        currentJob = viewModelScope.launch(dispatcher) {
            _instrumentTypes.postValue(
                instrumentTypeFiltersUseCase.loadInstruments(lookupData.pinnedSymbols)
            )
            val prepared = items.flatMap { sector ->
                val allowNullNode = sector.sector == LookupGroupType.ALL
                sector.findChildren(lookupData.searchQuery.takeIf { allowNullNode.not() })
            }
            _loading.postValue(false)
            _items.postValue(prepared)
        }
    }

    /**
     * Re-searches symbols, resets the ALL sector's filter to null, re-prepares the other sectors
     * with the query, then flattens.
     */
    private fun updateEmptyItems() {
        currentJob?.cancel()
        currentJob = viewModelScope.launch(dispatcher) {
            applyFilters()
            items.forEach { sector ->
                if (sector.sector == LookupGroupType.ALL) {
                    sector.applyFilter(null)
                } else {
                    sector.prepare(lookupData.searchQuery)
                }
            }
            prepareItems()
        }
    }

    private fun applyFilters() {
        // The same search onCreate runs, repeated with the current query, visible types and
        // exchange filters.
        lookupData.symbols = allSymbolsUseCase.search(
            lookupData.searchQuery,
            lookupData.visibleSymbols.toList(),
            lookupData.filters.toList()
        )
    }

    private fun updateExchangeFilter() {
        // Only when "ALL" is among the filters is the set reloaded from the current subscriptions,
        // so newly subscribed symbols join it; a filter set chosen without "ALL" is left as it is.
        if (lookupData.filters.contains(EXCHANGE_SELECT_KEY)) {
            val exchanges =
                ApiManager.INSTANCE.sessionManager.storage.subscribedSymbols.toMutableSet().apply {
                    add(EXCHANGE_SELECT_KEY)
                }
            lookupData.filters = exchanges
        }
        _exchangeFilterVisible.postValue(isVisibleExchangeFilterUseCase.isVisible())
    }

    /**
     * Lookup events.
     */
    fun onResume() {
        // All four subscriptions observe on the main thread, and three of them hand their work to
        // the dispatcher.
        disposables.add(
            EventBus.instance.eventsOfType(ResponseHolder::class.java)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .filter(io.reactivex.functions.Predicate<ResponseHolder> {
                    it.response.count == this@LookupViewModel.selectedExchangeId
                })
                .subscribe(io.reactivex.functions.Consumer<ResponseHolder> {
                    viewModelScope.launch(this@LookupViewModel.dispatcher) {
                        updateExchangeFilter()
                        applyFilters()
                        updateItems()
                    }
                })
        )

        disposables.add(
            EventBus.instance.eventsOfType(RejectNotice::class.java)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(io.reactivex.functions.Consumer<RejectNotice> {
                    // Cancels the running rebuild before removing the tooltipCache entry keyed by
                    // the reject's shortTermAsmFlag.
                    currentJob?.cancel()
                    currentJob = viewModelScope.launch(dispatcher) {
                        removeItem(it.reject.shortTermAsmFlag)
                    }
                })
        )

        disposables.add(
            EventBus.instance
                .eventsOfType(InstrumentEntry::class.java)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(io.reactivex.functions.Consumer<InstrumentEntry> {
                    // Unlike the reject handler, this does not cancel currentJob before removing
                    // the entry.
                    viewModelScope.launch(dispatcher) { removeItem(it.id) }
                })
        )

        disposables.add(
            EventBus.instance
                .eventsOfType(MessageHolder::class.java)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(io.reactivex.functions.Consumer<MessageHolder> { updateEmptyItems() })
        )
    }

    companion object {
        /**
         * Same literal onCreate adds to the initial filter set.
         */
        private const val EXCHANGE_SELECT_KEY = "ALL"
    }

}
