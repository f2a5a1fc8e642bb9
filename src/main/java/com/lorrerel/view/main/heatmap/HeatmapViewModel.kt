/*
 * Holds the heat map screen's state: the list of heat map algorithms, the selected algorithm and a
 * refresh signal. On creation it subscribes to every heat map screener, restores the last chosen
 * algorithm and requests instruments for it. start wires event bus listeners that post Refresh on
 * timestamp, instrument and reconnect events. clearSubscriptions removes those listeners, and stop
 * unsubscribes the screeners. subscribedIds remembers markets already requested, so each one is
 * requested once until a reconnect clears the set.
 */
package com.lorrerel.view.main.heatmap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrerel.core.events.EventBus
import com.lorrerel.core.model.AlgorithmItem
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.model.ClientEvent
import com.lorrerel.profinanceapi.model.TypedMessage
import com.lorrerel.profinanceapi.model.TypedTimestampPayload
import com.lorrerel.profinanceapi.model.InstrumentEntry
import com.lorrerel.profinanceapi.model2.SymbolDetails
import com.lorrerel.profinanceapi.types.ReportPage
import com.lorrerel.profinanceapi.types.ScreenerType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch

class HeatmapViewModel : ViewModel() {

    /**
     * Idle is the initial state, and every relevant event sets Refresh. Each set notifies
     * observers even when the state is already Refresh.
     */
    sealed class HeatmapState {
        object Idle : HeatmapState()
        object Refresh : HeatmapState()
    }

    private val disposables = CompositeDisposable()
    private var query = ""

    private val selectedAlgorithmLive = MutableLiveData<SymbolDetails?>(null)
    val selectedAlgorithmLiveData: LiveData<SymbolDetails?> get() = selectedAlgorithmLive

    private val marketsLive = MutableLiveData<List<AlgorithmItem>>(emptyList())
    private val markets = marketsLive as LiveData<List<AlgorithmItem>>

    private val stateMutable = MutableLiveData<HeatmapState>(HeatmapState.Idle)
    val stateLiveData: LiveData<HeatmapState> get() = stateMutable



    /**
     * Market ids already requested from the server that may not yet be in the cache.
     */
    private val subscribedIds = mutableSetOf<Long>()

    init {
        subscribedIds.clear()
        subscribe()
        val algorithmId = AppSettings.FeatureFlags.getLastAlgorithm(ScreenerType.HEATMAP)
        // The stored value is compared with localizedName. With no match, the first algorithm in
        // the sorted list is used, and an empty list leaves the selection null.
        val selected = loadAlgorithms().firstOrNull { it.localizedName == algorithmId } ?: loadAlgorithms().firstOrNull()
        // Instruments are requested only when an algorithm was found.
        val item = selected ?.also(::subscribeToMarkets)
        selectedAlgorithmLive.value = item
    }


    fun selectAlgorithm(algorithm: SymbolDetails?) {
        // A null algorithm clears the selection without changing the stored choice or requesting
        // instruments.
        algorithm?.let {
            AppSettings.FeatureFlags.putLastAlgorithm(ScreenerType.HEATMAP, it.localizedName).also {
                subscribeToMarkets(algorithm)
            }
        }
        selectedAlgorithmLive.value = algorithm
    }

    // Requests the instruments that are neither cached nor already requested
    private fun subscribeToMarkets(algorithm: SymbolDetails) {
        val repositoryManager = ServerApi.repositoryManager

        algorithm.ids.forEach { marketId ->
            val allInstruments = repositoryManager.cache.instrumentsById
            // Cache keys are Int, so each Long id is narrowed for the lookup, while subscribedIds
            // keeps the Long.
            val alreadyInCache = allInstruments.containsKey(marketId.toInt())
            val alreadyOutCache = subscribedIds.contains(marketId)

            if (!alreadyInCache && !alreadyOutCache) {
                subscribedIds.add(marketId)
                // For ids 5 and 7 with 5 already cached, only 7 is requested and recorded.
                repositoryManager.instrumentRepository.requestInstruments(marketId, null, null, null)
            }
        }
    }

    /**
     * Collects the account ids of all heat map screeners into a set, so duplicates count once. It
     * then keeps the heat-map custom instruments whose id is in that set and sorts them by
     * localizedName.
     */
    fun loadAlgorithms(): List<SymbolDetails> {
        val allScreeners = ServerApi.repositoryManager.cache.algorithmsById.values
        val heatmapScreeners = allScreeners.filter { it.kind == ScreenerType.HEATMAP }
        val uniqueMarketIds = heatmapScreeners.flatMap { it.accountIds }.toSet()
        val allInstruments = ServerApi.repositoryManager.instrumentRepository.getCustomInstrumentsByType(ReportPage.MARKET_HEAT_MAP)
        return allInstruments
            .filter { it.id.toInt() in uniqueMarketIds }
            .sortedWith(compareBy { it.localizedName })
    }

    /**
     * Each call adds three more listeners to disposables, and clearSubscriptions removes them all.
     */
    fun start() {
        disposables.add(EventBus.instance.eventsOfType(TypedTimestampPayload::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                stateMutable.value = HeatmapState.Refresh
            })

        disposables.add(EventBus.instance.eventsOfType(InstrumentEntry::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                stateMutable.value = HeatmapState.Refresh
            })

        disposables.add(EventBus.instance.eventsOfType(TypedMessage::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it.type == ClientEvent.CONNECTION_END_OF_RECONNECT) {
                    // Forgetting earlier requests makes the next subscribeToMarkets ask for
                    // uncached markets again.
                    subscribedIds.clear()
                    stateMutable.value = HeatmapState.Refresh
                }
            })
    }
    fun clearSubscriptions() {
        // clear disposes the current listeners but keeps the container usable, so start can run
        // again.
        disposables.clear()
    }

    fun stop() {
        // Only the screener subscriptions end here; event listeners are removed by
        // clearSubscriptions.
        unsubscribe()
    }

    /**
     * Registers this ViewModel for each heat map screener by its numericId. The work runs in
     * viewModelScope, so it is cancelled with the ViewModel.
     */
    private fun subscribe() = viewModelScope.launch {
        val screeners = ServerApi.repositoryManager.algorithmCache.getAlgorithmsByType(ScreenerType.HEATMAP)
        screeners.forEach { screener ->
            ServerApi.repositoryManager.algorithmCache.subscribe(this@HeatmapViewModel, screener.numericId)
        }
    }

    /**
     * Reverses subscribe for the same screeners, also in viewModelScope.
     */
    private fun unsubscribe() = viewModelScope.launch {
        val screeners = ServerApi.repositoryManager.algorithmCache.getAlgorithmsByType(ScreenerType.HEATMAP)
        screeners.forEach { screener ->
            ServerApi.repositoryManager.algorithmCache.unsubscribe(this@HeatmapViewModel, screener.numericId)
        }
    }

}
