/*
 * Maintains a time-and-sales list of at most 100 InstrumentMessage rows for a set of selected
 * symbols, with the newest row first. addSymbol either requests history at once or, for a symbol
 * not yet in the cache, parks it in demoSymbolMap and asks for instrument data; the
 * InstrumentEntry event later releases the parked symbols. requestHistory records each request id
 * in pendingRequests and subscribes to level 3 data. applyHistory then matches responses by that
 * id, merges and sorts the rows, while applyQuote puts live quotes at the top. Nothing arrives
 * until subscribeEvents runs, and unsubscribeAll drops both the level 3 subscriptions and the bus
 * listeners.
 */
package com.lorrerel.view.main.timeandsales

import com.lorrerel.architecturalpattern.mvp.BasePresenter
import com.lorrerel.core.events.EventBus
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.model.ClientEvent
import com.lorrerel.profinanceapi.model.InstrumentEntry
import com.lorrerel.profinanceapi.model.MessageHolderC
import com.lorrerel.profinanceapi.model.SymbolQuotePayload
import com.lorrerel.profinanceapi.model.TypedMessage
import com.lorrerel.profinanceapi.model2.QuoteHistoryParam
import com.lorrerel.profinanceapi.symbol.SymbolID
import com.lorrerel.profinanceapi.types.SortOrder
import com.lorrerel.profinanceapi.messages2.InstrumentMessage
import com.lorrerel.profinanceapi.utils.SequenceCounter
import com.lorrerel.utils.extension.CollectionExtensionsKt.replaceContents
import com.lorrerel.utils.extension.runOnTablet
import com.lorrerel.view.main.MainActivity
import com.lorrerel.view.main.MainRouter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

class HistoryPresenter(private val router: MainRouter) : BasePresenter<TimeAndSalesView>() {

    /**
     * In history rows orderCount holds the timestamp, bid the price and ask the volume; orderCount
     * is also the sort key.
     */
    private val entries: MutableList<InstrumentMessage> = mutableListOf()
    /**
     * Quotes and history responses for symbols outside this set are ignored.
     */
    private val selectedSymbols = HashSet<SymbolID>()
    /**
     * Keyed by symbolID.toString(); holds symbols waiting for their instrument data.
     */
    private val demoSymbolMap = ConcurrentHashMap<String, SymbolID>()
    private val disposables = CompositeDisposable()
    /**
     * Maps request id to symbol. Each entry is removed on its first response, so a repeated or
     * unknown id yields no symbol and that response is dropped.
     */
    private val pendingRequests = HashMap<Int, SymbolID>()

    /**
     * Computed once on first use, in the settings time zone, with hour and minute set to 0.
     * Seconds and milliseconds keep their values from that moment, and every later request reuses
     * the same start time.
     */
    private val calendar: Calendar  by lazy {
        val cal = Calendar.getInstance()
        cal.timeZone = ApiManager.INSTANCE.settings.timeZone
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        return@lazy cal
    }

    fun getEntries(): List<InstrumentMessage> {
        return entries
    }

    /**
     * Every listener delivers on the main thread.
     */
    fun subscribeEvents() {
        disposables.add(
            EventBus.instance.eventsOfType(MessageHolderC::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::applyHistory)
        )

        disposables.add(
            EventBus.instance.eventsOfType(SymbolQuotePayload::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::applyQuote)
        )

        disposables.add(
            EventBus.instance.eventsOfType(InstrumentEntry::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Parked symbols that are now cached and not tradable are selected and
                    // requested. The map is cleared whatever the outcome, so tradable symbols and
                    // symbols still missing from the cache are not retried.
                    demoSymbolMap.values
                            .mapNotNull { ApiManager.INSTANCE.sessionManager.cacheManager.symbolInfos[it] }
                            .forEach {
                                if (!it.isTradable) {
                                    selectedSymbols.add(it.symbolId)
                                    requestHistory(it.symbolId)
                                }
                            }
                    demoSymbolMap.clear()
                }
        )

        disposables.add(
            EventBus.instance.eventsOfType(TypedMessage::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::handleConnectionEvent)
        )

        // The list is emptied first so that the history responses rebuild it from scratch.
        entries.clear()
        selectedSymbols.forEach { requestHistory(it) }
    }

    private fun handleConnectionEvent(event: TypedMessage) {
        when (event.type) {
            // Only the end-of-reconnect event rebuilds the list; every other type is ignored.
            ClientEvent.CONNECTION_END_OF_RECONNECT -> {
                entries.clear()
                selectedSymbols.forEach { requestHistory(it) }
            }
            else -> {
            }
        }
    }

    @Synchronized
    private fun applyQuote(quotePayload: SymbolQuotePayload) {
        if (selectedSymbols.contains(quotePayload.symbolId) && ApiManager.INSTANCE.sessionManager.cacheManager.symbolInfos
                        .containsKey(quotePayload.symbolId)) {
            // entries[0] is the newest row. A quote with the same symbol, bid and orderCount as
            // that row adds its ask to the row's ask, for example 5 + 3 = 8. The row's ask stays
            // unchanged when either value is null.
            val lastItem = entries.firstOrNull()

            if (lastItem != null && lastItem.symbolId == quotePayload.symbolId && lastItem.bid == quotePayload.quote.bid && lastItem.orderCount == quotePayload.quote.orderCount) {
                lastItem.ask = quotePayload.quote.ask?.let { n ->  lastItem.ask?.plus(n) ?: lastItem.ask } ?: lastItem.ask

            } else {
                val instrumentMessage = InstrumentMessage(quotePayload.symbolId).apply {
                    orderCount = quotePayload.quote.orderCount
                    bid = quotePayload.quote.bid
                    ask = quotePayload.quote.ask
                    bid = quotePayload.quote.bid
                }
                // The quote is inserted at the top. When that makes 101 rows, the oldest row at
                // the end is removed.
                entries.add(0, instrumentMessage)
                if (entries.size > 100) {
                    entries.removeAt(entries.size - 1)
                }
            }
            refreshAfterAdd()
        }
    }

    @Synchronized
    private fun applyHistory(history: MessageHolderC) {
        val requestResponse = history.message
        // Removing the id here consumes the pending request.
        val symbolID = pendingRequests.remove(
                history.message.requestId)

        if (requestResponse.responseList != null && symbolID != null && selectedSymbols.contains(symbolID) && ApiManager.INSTANCE.sessionManager.cacheManager.symbolInfos
                        .containsKey(symbolID)) {
            requestResponse.responseList?.forEach{ h ->
                val lastItem = entries.lastOrNull()
                // Each history entry is compared with the last row, and consecutive entries with
                // the same price and timestamp have their volumes summed as in applyQuote.
                if (lastItem != null && lastItem.symbolId == symbolID && lastItem.bid == h.price && lastItem.orderCount == h.timestamp ) {
                    lastItem.ask = h.volume?.let { n ->  lastItem.ask?.plus(n) ?: lastItem.ask } ?: lastItem.ask

                }
                else {
                    InstrumentMessage(symbolID).apply {
                        orderCount = h.timestamp
                        ask = h.volume
                        bid = h.price
                    }.also {
                        entries.add(it)
                    }
                }
            }

            // Sorting by orderCount descending puts the newest rows first. take copies the first
            // 100 into a new list before replaceContents writes them back into entries.
            if (entries.size > 1) {
                entries.sortByDescending { it.orderCount }
            }

            replaceContents(
                entries,
                    entries.take(100).toMutableList()
            )
        }

        // Runs even when the response was dropped.
        refreshAfterRemove()
    }

    private fun requestHistory(symbolID: SymbolID) {
        // The symbol is stored under the id before the request is sent, so applyHistory can match
        // the response. The requested range runs from the calendar start to the current time plus
        // 360000.
        val requestId = SequenceCounter.Companion(null).nextId()
        pendingRequests[requestId] = symbolID
        val queryHistoryParam = QuoteHistoryParam(
            symbolID,
            calendar.timeInMillis,
            (360000 + Date().time),
            requestId,
            8.toShort(),
            1.toByte(),
            4,
            100,
            SortOrder.DESC,
            null
        )

        ApiManager.INSTANCE.sessionManager.quoteBox.requestQuoteHistory(queryHistoryParam)
        // The presenter is passed as the subscriber, matching the unsubscribeLevel3 call in
        // unsubscribeSymbol.
        ApiManager.INSTANCE.sessionManager.subscriptionManager.subscribeLevel3(symbolID, this, null)
    }

    private fun unsubscribeSymbol(symbolID: SymbolID) {
        ApiManager.INSTANCE.sessionManager.subscriptionManager.unsubscribeLevel3(symbolID, this)
    }

    private fun refreshAfterRemove() {
        view?.clearAdapter()
        view?.showPlaceholder(entries.isEmpty())
    }

    private fun refreshAfterAdd() {
        view?.scrollToTop()
        view?.showPlaceholder(entries.isEmpty())
    }

    fun addSymbol(symbolID: SymbolID) {
        // Symbols missing from the cache wait in demoSymbolMap until their instrument data arrives.
        val symbolInfo = ApiManager.INSTANCE.sessionManager.cacheManager.symbolInfos[symbolID]
        if (symbolInfo == null) {
            demoSymbolMap[symbolID.toString()] = symbolID
            ApiManager.INSTANCE.sessionManager.instrumentUpdater.requestInstruments(symbolID.longValue, symbolID.id, null, null)
        } else {
            // Uses the cache's symbolId rather than the argument.
            selectedSymbols.add(symbolInfo.symbolId)
            requestHistory(symbolInfo.symbolId)
        }
    }

    override fun attachView(view: TimeAndSalesView) {
        super.attachView(view)
        // On tablets the loading state is turned off here and turned back on in detachView.
        runOnTablet {
            (view.fragmentActivity as MainActivity).setLoading(false)
        }
    }

    fun removeSymbol(symbolID: SymbolID) {
        // Symbols missing from the cache are ignored.
        val symbolInfo = ApiManager.INSTANCE.sessionManager.cacheManager.symbolInfos[symbolID] ?: return
        if (selectedSymbols.contains(symbolInfo.symbolId)) {
            selectedSymbols.remove(symbolInfo.symbolId)
            replaceContents(
                entries,
                    entries.filter { it.symbolId != symbolInfo.symbolId }.toMutableList()
            )
            refreshAfterRemove()
            unsubscribeSymbol(symbolInfo.symbolId)
        }
    }


    override fun detachView() {
        runOnTablet {
            (view?.fragmentActivity as MainActivity).setLoading(true)
        }
        super.detachView()
    }

    fun showSymbols() {
        view?.showSymbols(selectedSymbols.toList())
    }

    /**
     * selectedSymbols is kept, so a later subscribeEvents requests the same symbols again. clear,
     * unlike dispose, leaves the CompositeDisposable usable.
     */
    fun unsubscribeAll() {
        selectedSymbols.forEach { unsubscribeSymbol(it) }
        disposables.clear()
    }
}
