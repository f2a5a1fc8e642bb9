/*
 * Builds and keeps up to date the list of tracked quotes for one entry of the symbol cache's
 * balances map. onCreate looks up that entry, fills the view's header, then createCustomList
 * expands the entry's ids into active instruments off the main thread, subscribes them, and
 * replaces the shared list before updating the view on Main. subscribeToInstrumentNew connects
 * three streams: debounced InstrumentEntry events rebuild the list, a timer asks the view to
 * refresh, and an end-of-reconnect message reruns onCreate. detachView unsubscribes and empties
 * the list, and unsubscribeAll disposes the streams.
 */
package com.lorrerel.investing.ui.thematic

import com.lorrerel.architecturalpattern.mvp.BasePresenter
import com.lorrerel.core.events.EventBus
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.core.symbolinfo.InstrumentSortColumn
import com.lorrerel.investing.ui.header.AccountMenuPresenter
import com.lorrerel.investing.ui.Router
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.model.ClientEvent
import com.lorrerel.profinanceapi.model.InstrumentEntry
import com.lorrerel.profinanceapi.model.TypedMessage
import com.lorrerel.profinanceapi.model2.Quote
import com.lorrerel.profinanceapi.model2.SymbolDetails
import com.lorrerel.profinanceapi.model2.SymbolInfo
import com.lorrerel.profinanceapi.model2.TrackedQuote
import com.lorrerel.profinanceapi.symbol.SymbolID
import com.lorrerel.profinanceapi.types.PriceDirection
import com.lorrerel.utils.extension.replaceContents

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * A burst of InstrumentEntry events, each within 500 ms of the previous one, causes a single
 * rebuild.
 */
private const val RECALC_DEBOUNCE_MS = 500L

/**
 * Used as both the initial delay and the period of the view refresh timer.
 */
private const val INSTRUMENT_UPDATER_PERIOD = 500L

class InvestingThematicPresenter(
        private val router: Router,
        private val presenterHeader: AccountMenuPresenter
) : BasePresenter<ThematicView>() {

    /**
     * Set only after a successful lookup in onCreate; read by rebuilds and by reconnect handling.
     */
    private var details : SymbolDetails? = null

    // Instrument groups whose instruments were already requested from the server
    private val requestedIds = mutableSetOf<Long>()

    /**
     * Synchronized because createCustomList replaces its contents on Dispatchers.Default while the
     * view reads it on the main thread.
     */
    private val instruments = Collections.synchronizedList(mutableListOf<TrackedQuote>())

    private val disposables = CompositeDisposable()

    private var priceDirection = PriceDirection.DOWN

    private var sortColumn = InstrumentSortColumn.CHANGE_PERCENT

    /**
     * Drops old subscriptions before rebuilding, so rerunning it after a reconnect leaves no stale
     * ones. If the id is missing from balances, the placeholder is shown and details keeps its
     * previous value.
     */
    fun onCreate(instId: Long) : Job = launch(Dispatchers.Main) {
        instruments.forEach { unsubscribeInstrument(it.symbol) }
        instruments.clear()
        view?.setLoading(true)
        val symbolDetails = ApiManager.INSTANCE.sessionManager.symbolCache.balances[instId]
        if (symbolDetails != null) {
            view?.setThematicImage(symbolDetails.payload)
            view?.setTitle(symbolDetails.localizedName)
            view?.setDescription(symbolDetails.localizedDescription)

            createCustomList(symbolDetails)

            // Assigned after the build finishes, so a rebuild triggered during the first build
            // still sees the previous value.
            details = symbolDetails
        } else {
            view?.setPlaceholderVisible(true)
        }
    }

    private suspend fun createCustomList(symbolDetails: SymbolDetails) {
        withContext(Dispatchers.Default) {
            // Ids restart at 0 on each rebuild, so one instrument can get a different id after a
            // rebuild.
            var nextId = 0L
            val quoteFactory = AppSettings.FeatureFlags.accountSettings.currentAccount
            // Example: ids [7, 9], where group 7 holds A and group 9 holds A and B, gives A and B
            // once each, with ids 0 and 1; instruments with inactive routes are left out.
            instruments.replaceContents(
                    symbolDetails.ids.asSequence()
                            .flatMap { getInstrumentsFor(it) }
                            .distinct()
                            .filter { it.route.isActive }
                            .map {
                                // Subscribes Level 1 and Level 2 data for each kept instrument
                                // that has no Level 1 subscription yet.
                                isPermittedInstrument(it.symbolId)
                                TrackedQuote(nextId++, it.symbolId, quoteFactory.evaluate(it))
                            }
                            .toList()
            )

            // View calls are switched back to the main thread.
            withContext(Dispatchers.Main) {
                view?.setLoading(false)

                // The placeholder also shows while the instruments of every group are still being
                // requested from the server.
                view?.setPlaceholderVisible(instruments.isEmpty())

                view?.updateInstruments()
            }
        }
    }

    /**
     * Does nothing until onCreate has stored details.
     */
    private fun processInstrumentNewEvent(): Job = launch {
        details?.also { createCustomList(it) }
    }

    fun onInstrumentEvent(instrumentInfo: Quote) {
        router.openSymbol(instrumentInfo.ownerKey)
    }

    override fun onStart() {
        super.onStart()
        presenterHeader.setTitle("")
    }

    /**
     * Releases the subscriptions made during the build.
     */
    override fun detachView() {
        super.detachView()

        instruments.forEach { unsubscribeInstrument(it.symbol) }
        instruments.clear()
    }

    override fun onPause() {
        super.onPause()

    }

    /**
     * Returns the shared list itself, so callers see later replacements in place.
     */
    fun getInstruments() = instruments

    fun showPositionsScreen() {
        router.popBackStack(1)
    }

    fun unsubscribeAll() {
        // clear() disposes the streams but leaves the container usable, so
        // subscribeToInstrumentNew can be called again.
        disposables.clear()
    }

    /**
     * Calling this twice without unsubscribeAll in between adds each stream twice.
     */
    fun subscribeToInstrumentNew() {
        disposables.add(
                EventBus.instance.eventsOfType(InstrumentEntry::class.java)
                        .debounce(RECALC_DEBOUNCE_MS, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // debounce emits on a background scheduler, hence the switch to the
                            // main thread above.
                            processInstrumentNewEvent()
                        }
        )

        // Updating floating numbers
        disposables.add(
                Observable
                        .interval(INSTRUMENT_UPDATER_PERIOD, INSTRUMENT_UPDATER_PERIOD, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            view?.refreshInstruments()
                        }
        )

        disposables.add(
                EventBus.instance.eventsOfType(TypedMessage::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { mes: TypedMessage -> handleTypedMessage(mes) }
        )
    }

    private fun handleTypedMessage(message: TypedMessage) {
        when (message.type) {
            // After a reconnect, rebuilds the list and its subscriptions with the stored entry id.
            ClientEvent.CONNECTION_END_OF_RECONNECT -> {
                details?.also {
                    onCreate(it.id)
                }
            }
            else -> Unit
        }
    }

    private fun unsubscribeInstrument(instrument: SymbolInfo?) {
        instrument ?: return
        ApiManager.INSTANCE.sessionManager.subscriptionManager.unsubscribeLevel1(instrument.symbolId, this)
        ApiManager.INSTANCE.sessionManager.subscriptionManager.unsubscribeLevel2(instrument.symbolId, this)
    }

    // Subscribes to a known instrument that isn't subscribed yet; returns false in that case
    private fun isPermittedInstrument(symbolId: SymbolID) : Boolean {
        val instrument = ApiManager.INSTANCE.sessionManager.symbolCache
                .symbolsById[symbolId]

        return if (instrument != null && !ApiManager.INSTANCE.sessionManager.subscriptionManager.isSubscribedLevel1(symbolId)) {
            subscribeInstrument(instrument)
            false

        } else {
            true
        }
    }

    private fun subscribeInstrument(instrument: SymbolInfo?) {
        instrument ?: return
        ApiManager.INSTANCE.sessionManager.subscriptionManager.subscribeLevel1(instrument.symbolId, this, null)
        ApiManager.INSTANCE.sessionManager.subscriptionManager.subscribeLevel2(instrument.symbolId, this, null)
    }

    private fun getInstrumentsFor(symbolId: Long): List<SymbolInfo> {
        val instrumentsMap = ApiManager.INSTANCE.sessionManager.symbolCache
                .symbolsByTradableId
        // A group missing from the cache counts as having no instruments.
        val instruments = instrumentsMap[symbolId] ?: emptySet<SymbolInfo>()

        // A group is requested from the server at most once for the life of this presenter; a
        // later InstrumentEntry event triggers a rebuild that reads the cache again.
        if (instruments.isEmpty() && !requestedIds.contains(symbolId)) {
            requestedIds.add(symbolId)
            ApiManager.INSTANCE.sessionManager.instrumentUpdater.requestInstruments(symbolId, null, null, null)
        }

        return instruments.toList()
    }


}
