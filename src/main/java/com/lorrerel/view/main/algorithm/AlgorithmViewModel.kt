/*
 * Drives a screen that lists instruments for one screener type, filtered by exchange and the
 * selected watchlist and ordered by a chosen sort type and column. onCreate must run first: it
 * stores the type and its columns, picks the first sort type, then loads exchanges, builds column
 * headers, subscribes to the algorithm cache and builds rows. Each user choice updates a mutable
 * field and then calls createItems, which reads those fields in a coroutine and posts the rows and
 * an empty flag through LiveData. Event bus streams set up by subscribeEvents rebuild rows when
 * data arrives, until clearSubscriptions disposes them.
 */
package com.lorrerel.view.main.algorithm

import android.view.Gravity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrerel.core.events.EventBus
import com.lorrerel.core.resources.AppResources.StringResources
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.core.watchlist.WatchlistManager
import com.lorrerel.core.model.AlgorithmItem
import com.lorrerel.core.symbolinfo.InstrumentSortColumn as InstrumentData
import com.lorrerel.investing.customView.tableHeader.TableHeaderConfig
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.model.ClientEvent
import com.lorrerel.profinanceapi.model.InstrumentEntry
import com.lorrerel.profinanceapi.model.TypedMessage
import com.lorrerel.profinanceapi.model.TypedTimestampPayload
import com.lorrerel.profinanceapi.types.ActionSource
import com.lorrerel.profinanceapi.types.PriceDirection
import com.lorrerel.profinanceapi.types.ScreenerSort
import com.lorrerel.profinanceapi.types.ScreenerType
import com.lorrerel.utils.extension.CollectionExtensionsKt.appendIfNotNull
import com.lorrerel.utils.extension.isTablet
import com.lorrerel.utils.extension.replaceContents
import com.lorrerel.view.main.MainRouter
import com.lorrerel.view.main.algorithm.domain.MostTradedProvider
import com.lorrerel.view.main.algorithm.domain.PrepareItemsUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class AlgorithmViewModel(
    private val router: MainRouter,
    private val prepareItemsUseCase: PrepareItemsUseCase,
    private val prepareExchangesUseCase: MostTradedProvider
) : ViewModel() {

    /**
     * Selection state read by createItems; callers set these fields synchronously before each
     * rebuild, so the launched coroutine sees the new values.
     */
    var algorithmType: ScreenerType? = null
    var selectedType: ScreenerSort? = null
    var selectedData: InstrumentData? = null
    /**
     * Stays NONE until a header is pressed, and is passed unchanged to prepareItemsUseCase.
     */
    var direction = PriceDirection.NONE
    /**
     * Empty until createExchanges picks one; selectExchange overwrites it.
     */
    var exchange = ""
    private val disposables = CompositeDisposable()
    /**
     * Symbol ids of the selected watchlist, or an empty list when none is selected; re-read on
     * each createItems, so watchlist edits show on the next rebuild.
     */
    private var items = WatchlistManager.INSTANCE.selectedWatchlist?.symbols?.map { it.symbolId }
        ?: listOf()
    /**
     * Table columns in display order, where index 0 becomes the wide left header; onCreate
     * replaces the contents in place, so the list reference stays the same.
     */
    val algorithmData: MutableList<InstrumentData> = mutableListOf()
    private var types = listOf<ScreenerSort>()
    private val typesData = MutableLiveData<List<ScreenerSort>>(types)
    val typesLiveData: LiveData<List<ScreenerSort>> = typesData
    private val selectedTypeData = MutableLiveData<ScreenerSort?>(null)
    val selectedTypeLiveData: LiveData<ScreenerSort?> = selectedTypeData
    private val emptyFlagData = MutableLiveData(true)
    val emptyFlagLiveData: LiveData<Boolean> = emptyFlagData
    private val itemsData = MutableLiveData<List<AlgorithmItem>>(listOf())
    val itemsLiveData: LiveData<List<AlgorithmItem>> = itemsData
    private val headersData = MutableLiveData<List<TableHeaderConfig>>(listOf())
    val headersLiveData: LiveData<List<TableHeaderConfig>> = headersData
    private val exchangesData = MutableLiveData<List<String>>(listOf())
    val exchangesLiveData: LiveData<List<String>> = exchangesData

    fun selectType(type: ScreenerSort) {
        selectedType = type
        // Observers get the posted value later, but the field is already set, so createItems uses
        // the new type.
        selectedTypeData.postValue(type)
        createItems()
    }

    fun selectExchange(exchange: String) {
        this.exchange = exchange
        // Saved together with the screener type, so createExchanges can restore it for this type.
        AppSettings.FeatureFlags.putLastAlgorithm(algorithmType, exchange)
        createItems()
    }

    fun onItemClicked(item: AlgorithmItem) {
        // Rows are rebuilt; the clicked item itself is not read.
        createItems()
    }

    fun onExchangeClicked(item: AlgorithmItem) {
        val symbolId = item.algorithmInfo.symbol?.symbolId ?: return
        router.openTabletChart(symbolId, true)
    }

    fun openDetails(item: AlgorithmItem) {
        val symbolId = item.algorithmInfo.symbol?.symbolId ?: return

        router.openOrderEntry(
            symbolId,
            ActionSource.MOB_WL_OE,
            null, null, null, null, null, null, null, "MostTradedFragment", null, null, false
        )
    }

    fun onBackClicked() {
        // On tablets two back-stack entries are popped, elsewhere one.
        if (isTablet()) {
            router.popBackStack(2)
        } else {
            router.popBackStack(1)
        }
    }

    fun pressSortList(tag: Any, direction: PriceDirection) = viewModelScope.launch {
        this@AlgorithmViewModel.direction = direction
        // Headers carry their column as tag (see buildHeaders), which this cast expects; any other
        // tag throws ClassCastException.
        selectedData = tag as InstrumentData
        createItems()
    }

    fun onCreate(algorithmType: ScreenerType, algorithmData: List<InstrumentData>) =
        viewModelScope.launch(Dispatchers.Main) {
            this@AlgorithmViewModel.algorithmType = algorithmType
            this@AlgorithmViewModel.algorithmData.replaceContents(algorithmData.toList())

            // With no sort types for this screener, selectedType keeps its value and null is
            // posted, so createItems posts nothing until a type is selected.
            val types = ScreenerSort.Companion.getByAlgorithmType(algorithmType)
            typesData.postValue(types)
            if (types.isNotEmpty()) {
                selectedType = types[0]
            }
            selectedTypeData.postValue(types.getOrNull(0))
            // createExchanges runs in its own coroutine, so the createItems below may first use
            // the exchange as it was; createExchanges rebuilds the rows again once it has picked
            // one.
            createExchanges()
            buildHeaders()
            subscribe()
            createItems()
        }

    fun reloadItems() {
        createItems()
    }

    /**
     * Each call adds three more subscriptions to the same container; clearSubscriptions disposes
     * them and leaves the container usable for the next call.
     */
    fun subscribeEvents() {
        disposables.add(
            EventBus.INSTANCE.eventsOfType(InstrumentEntry::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { createItems() }
        )
        disposables.add(
            EventBus.INSTANCE.eventsOfType(TypedTimestampPayload::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it.type == selectedType }
                .subscribe { createItems() }
        )
        disposables.add(
            EventBus.INSTANCE.eventsOfType(TypedMessage::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // After a reconnect the watchlist ids and the exchange list are reloaded, and
                    // createExchanges then rebuilds the rows.
                    if (it.type == ClientEvent.CONNECTION_END_OF_RECONNECT) {
                        items = WatchlistManager.INSTANCE.selectedWatchlist?.symbols?.map { symbol ->
                            symbol.symbolId
                        } ?: emptyList()
                        createExchanges()
                    }
                }
        )
    }

    fun clearSubscriptions() {
        disposables.clear()
    }

    fun unsubscribeAlerts() {
        unsubscribe()
    }

    private fun buildHeaders() {
        val headers = mutableListOf<TableHeaderConfig>()
        // The first column takes half of the width, the others share the other half
        appendIfNotNull(headers,
            algorithmData.getOrNull(0)?.let {
                TableHeaderConfig.Companion.create { header -> with(header) {
                    setText(StringResources.getString(it.strResId))
                    setTextColor(it.keyResId)
                    setGravity(Gravity.START)
                    setWeight(0.5f)
                    setTag(it)
                } }
            })
        // With three columns, otherCount is 2, so the weights are 0.5, 0.25 and 0.25. With one
        // column, otherCount is 0, the loop is skipped and no division happens. algorithmData must
        // not be empty here, because takeLast rejects a negative count.
        val otherCount = algorithmData.size - 1
        for (column in algorithmData.takeLast(otherCount)) {
            headers.add(TableHeaderConfig.Companion.create { with(it) {
                setText(StringResources.getString(column.strResId))
                setTextColor(column.keyResId)
                setGravity(Gravity.END)
                setWeight(0.5f / otherCount)
                setTag(column)
            } })
        }
        headersData.postValue(headers)
    }

    /**
     * Registers this ViewModel with the algorithm cache for every algorithm of the current type;
     * unsubscribe looks the set up again by type and removes the same registrations.
     */
    private fun subscribe() = viewModelScope.launch {
        ApiManager.INSTANCE.sessionManager.algorithmCache.getAlgorithmsByType(algorithmType).forEach {
            ApiManager.INSTANCE.sessionManager.algorithmCache.subscribe(this@AlgorithmViewModel, it.numericId)
        }
    }

    private fun unsubscribe() = viewModelScope.launch {
        ApiManager.INSTANCE.sessionManager.algorithmCache.getAlgorithmsByType(algorithmType).forEach {
            ApiManager.INSTANCE.sessionManager.algorithmCache.unsubscribe(this@AlgorithmViewModel, it.numericId)
        }
    }

    private fun createItems() = viewModelScope.launch {
        items = WatchlistManager.INSTANCE.selectedWatchlist?.symbols?.map { it.symbolId }
            ?: emptyList()
        // Without a selected sort type nothing is posted, and the previous rows and empty flag
        // stay as they were.
        val type = selectedType ?: return@launch
        val newItems = prepareItemsUseCase.execute(exchange, selectedData, direction, type, items)
        // The empty flag is posted before the rows, and both come from the same result.
        emptyFlagData.postValue(newItems.isEmpty())
        itemsData.postValue(newItems)
    }

    private fun createExchanges() = viewModelScope.launch(Dispatchers.Main) {
        // The exchange that selectExchange saved last for this screener type, or null if none was
        // saved.
        val exchanges = AppSettings.FeatureFlags.getLastAlgorithm(algorithmType)
        // The continuation goes straight to getMostTradedNames, which may return the list at once
        // or resume this coroutine later.
        val prepareExchanges = suspendCoroutineUninterceptedOrReturn<List<String>> { prepareExchangesUseCase.getMostTradedNames(it) }
        // The saved exchange is kept only while it is still offered
        exchange =
            if (exchanges != null && prepareExchanges.contains(exchanges)) exchanges else prepareExchanges.firstOrNull()
                .orEmpty()
        // Observers receive the offered list only after the exchange field has been chosen from
        // it.
        exchangesData.postValue(prepareExchanges)
        createItems()
    }
}
