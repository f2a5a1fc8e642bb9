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
import com.lorrerel.core.models.processors.InstrumentData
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
import com.lorrerel.utils.extension.appendIfNotNull
import com.lorrerel.utils.extension.isTablet
import com.lorrerel.utils.extension.replaceContents
import com.lorrerel.view.main.MainRouter
import com.lorrerel.view.main.algorithm.domain.MostTradedProvider
import com.lorrerel.view.main.algorithm.domain.PrepareItemsUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AlgorithmViewModel(
    private val router: MainRouter,
    private val prepareItemsUseCase: PrepareItemsUseCase,
    private val prepareExchangesUseCase: MostTradedProvider
) : ViewModel() {

    var algorithmType: ScreenerType? = null
    var selectedType: ScreenerSort? = null
    var selectedData: InstrumentData? = null
    var direction = PriceDirection.NONE
    var exchange = ""
    private val disposables = CompositeDisposable()
    private var items = WatchlistManager.selectedWatchlist?.symbols?.map { it.symbolId }
        ?: listOf()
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
        createItems()
    }

    fun selectExchange(exchange: String) {
        this.exchange = exchange
        // The exchange is stored per algorithm type. createExchanges reads it back and keeps it
        // only while it is still offered.
        AppSettings.setExchangeFor(algorithmType, exchange)
        createItems()
    }

    fun onItemClicked(item: AlgorithmItem) {
        createItems()
    }

    fun onExchangeClicked(item: AlgorithmItem) {
        // Items without symbol info are ignored.
        val symbolId = item.algorithmInfo.symbolInfo?.symbolId ?: return
        router.openTabletChart(symbolId, true)
    }

    fun openDetails(item: AlgorithmItem) {
        val symbolId = item.algorithmInfo.symbolInfo?.symbolId ?: return

        router.openOrderEntry(
            symbolId = symbolId,
            source = ActionSource.MOB_WL_OE,
            origin = "MostTradedFragment"
        )
    }

    fun onBackClicked() {
        if (isTablet()) {
            // On a tablet two back stack entries are popped, on a phone one.
            router.popBackStack(2)
        } else {
            router.popBackStack(1)
        }
    }

    fun pressSortList(tag: Any, direction: PriceDirection) = viewModelScope.launch {
        this@AlgorithmViewModel.direction = direction
        // The tag must be an InstrumentData; any other tag makes this cast throw
        // ClassCastException.
        selectedData = tag as InstrumentData
        createItems()
    }

    fun onCreate(algorithmType: ScreenerType, algorithmData: List<InstrumentData>) =
        viewModelScope.launch(Dispatchers.b()) {
            this@AlgorithmViewModel.algorithmType = algorithmType
            // toList() copies the list, so later changes to the caller's list do not reach
            // algorithmData.
            this@AlgorithmViewModel.algorithmData.replaceContents(algorithmData.toList())

            val types = ScreenerSort.forType(algorithmType)
            typesData.a(types)
            if (types.isNotEmpty()) {
                // The first sort is the default. When the type offers none, selectedType keeps its
                // previous value.
                selectedType = types[0]
            }
            selectedTypeData.a(types.getOrNull(0))
            createExchanges()
            // The headers are built from algorithmData, so it must be filled before this call.
            buildHeaders()
            subscribe()
            createItems()
        }

    fun reloadItems() {
        createItems()
    }

    fun subscribeEvents() {
        disposables.a(
            EventBus.INSTANCE.eventsOfType(InstrumentEntry::class.java)
                .a(AndroidSchedulers.mainThread())
                .a { createItems() }
        )
        disposables.a(
            EventBus.INSTANCE.eventsOfType(TypedTimestampPayload::class.java)
                .a(AndroidSchedulers.mainThread())
                .a { it.type == selectedType }
                .a { createItems() }
        )
        disposables.a(
            EventBus.INSTANCE.eventsOfType(TypedMessage::class.java)
                .a(AndroidSchedulers.mainThread())
                .a {
                    // After a reconnect the watchlist symbols are reloaded and the exchange list
                    // is rebuilt.
                    if (it.type == ClientEvent.CONNECTION_END_OF_RECONNECT) {
                        items = WatchlistManager.selectedWatchlist?.symbols?.map { symbol ->
                            symbol.symbolId
                        } ?: emptyList()
                        createExchanges()
                    }
                }
        )
    }

    fun clearSubscriptions() {
        disposables.b()
    }

    fun unsubscribeAlerts() {
        unsubscribe()
    }

    private fun buildHeaders() {
        val headers = mutableListOf<TableHeaderConfig>()
        // The first column takes half of the width, the others share the other half
        headers.appendIfNotNull(
            algorithmData.getOrNull(0)?.let {
                TableHeaderConfig.create {
                    setText(StringResources.getString(it.strResId))
                    setTextColor(it.keyResId)
                    setGravity(Gravity.START)
                    setWeight(0.5f)
                    setTag(it)
                }
            })
        // Taking the last size - 1 entries selects every entry after the first one.
        val otherCount = algorithmData.size - 1
        for (column in algorithmData.takeLast(otherCount)) {
            headers.add(TableHeaderConfig.create {
                setText(StringResources.getString(column.strResId))
                setTextColor(column.keyResId)
                setGravity(Gravity.END)
                // Each trailing column gets an equal share of the remaining half. With five
                // entries, otherCount is 4 and each column weighs 0.125, so the weights add up to
                // 1.0. With a single entry otherCount is 0, the loop is empty and this division
                // never runs.
                setWeight(0.5f / otherCount)
                setTag(column)
            })
        }
        headersData.a(headers)
    }

    private fun subscribe() = viewModelScope.launch {
        ApiManager.INSTANCE.sessionManager.alerts.getAlertsFor(algorithmType).forEach {
            ApiManager.INSTANCE.sessionManager.alerts.subscribe(this@AlgorithmViewModel, it.numericId)
        }
    }

    private fun unsubscribe() = viewModelScope.launch {
        // Alerts are looked up by the current algorithmType, so this matches subscribe only while
        // that type is unchanged.
        ApiManager.INSTANCE.sessionManager.alerts.getAlertsFor(algorithmType).forEach {
            ApiManager.INSTANCE.sessionManager.alerts.unsubscribe(this@AlgorithmViewModel, it.numericId)
        }
    }

    private fun createItems() = viewModelScope.launch {
        // The watchlist symbols are read again on every rebuild, so a change of watchlist is
        // picked up. When there is no watchlist, an empty list is used.
        items = WatchlistManager.selectedWatchlist?.symbols?.map { it.symbolId }
            ?: emptyList()
        // Without a selected sort nothing is published, so the empty flag and items keep their
        // last values. Until the first publish the flag is true and the list is empty.
        val type = selectedType ?: return@launch
        val newItems = prepareItemsUseCase.execute(exchange, selectedData, direction, type, items)
        emptyFlagData.a(newItems.isEmpty())
        itemsData.a(newItems)
    }

    private fun createExchanges() = viewModelScope.launch(Dispatchers.b()) {
        val exchanges = AppSettings.getExchangeFor(algorithmType)
        val prepareExchanges = prepareExchangesUseCase.getMostTradedNames()
        // The saved exchange is kept only while it is still offered
        exchange =
            if (exchanges != null && prepareExchanges.contains(exchanges)) exchanges else prepareExchanges.firstOrNull()
                .orEmpty()
        exchangesData.a(prepareExchanges)
    }
}
