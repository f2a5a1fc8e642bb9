/*
 * Drives a watchlist screen by copying the selected watchlist from WatchlistManager into
 * `symbols`, keeping each listed symbol subscribed for level 1 and level 3 data, and pushing
 * headers, rows and selection to the attached QuoteListView. Edits such as add, remove, move and
 * sort write back through updateWatchlist and then re-sort or redraw. subscribeEvents expects an
 * attached view: it runs reloadAll, starts a 500 ms refresh tick and reloads on several event
 * types, and clearDisposables stops all of that. On tablets, the selected symbol is shared with
 * the detail pane through SharedValueHolder and announced with a ReservedPlaceholder event.
 */
package com.lorrerel.view.main.watchlist

import android.view.Gravity
import androidx.fragment.app.Fragment
import com.lorrerel.architecturalpattern.mvp.BasePresenter
import com.lorrerel.cfitradex.R
import com.lorrerel.core.events.EventBus
import com.lorrerel.core.resources.AppResources.StringResources
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.core.watchlist.WatchlistManager
import com.lorrerel.core.watchlist.WatchlistExtensionsKt.updateWatchlist
import com.lorrerel.core.ui.DialogManager
import com.lorrerel.core.model.CoreSingleton
import com.lorrerel.core.model.EmptyState
import com.lorrerel.core.model.ReservedPlaceholder
import com.lorrerel.core.model.SharedValueHolder
import com.lorrerel.core.model.SingleKeyItem
import com.lorrerel.core.symbolinfo.QuoteInfoProvider
import com.lorrerel.core.symbolinfo.WatchlistColumn as WatchlistData
import com.lorrerel.core.symbolinfo.WatchlistItemBuilder
import com.lorrerel.investing.customView.tableHeader.TableHeaderConfig
import com.lorrerel.investing.ui.lookup2.SwipeAction
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.messages.InstrumentRef
import com.lorrerel.profinanceapi.model.ClientEvent
import com.lorrerel.profinanceapi.model.StatusPending
import com.lorrerel.profinanceapi.model.TypedItem
import com.lorrerel.profinanceapi.model.TypedMessage
import com.lorrerel.profinanceapi.model2.SymbolInfo
import com.lorrerel.profinanceapi.symbol.SymbolID
import com.lorrerel.profinanceapi.types.ActionSource
import com.lorrerel.profinanceapi.types.PriceDirection
import com.lorrerel.profinanceapi.types.ReportPage
import com.lorrerel.utils.extension.appendIfNotNull
import com.lorrerel.utils.extension.indexOfOrNull
import com.lorrerel.utils.extension.moveToEnd
import com.lorrerel.utils.extension.moveToFront
import com.lorrerel.utils.extension.replaceContents
import com.lorrerel.utils.extension.runOnPhone
import com.lorrerel.utils.extension.runOnTablet
import com.lorrerel.utils.extension.isPhone as wrapState
import com.lorrerel.view.main.MainRouter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class WatchlistPresenter(
    private val router: MainRouter,
    private val userWatchlistUseCase: WatchlistDialogs,
    val prepareQuoteInfoFields: QuoteInfoProvider,
    val prepareWatchlistInfoFields: WatchlistItemBuilder
) : BasePresenter<QuoteListView>() {

    /**
     * Holds the Rx subscriptions made in subscribeEvents; only clearDisposables empties it,
     * detachView does not.
     */
    private val disposables = CompositeDisposable()

    /**
     * Working copy of the selected watchlist's symbols in display order; row positions given to
     * the view are indices into this list.
     */
    val symbols = mutableListOf<SymbolInfo>()

    /**
     * Row of the current selection, used on tablets; selectSymbol stores indexOf, so it is -1 when
     * the symbol is not in the list.
     */
    private var selectedIndex = 0
    /**
     * Kept alongside selectedIndex so addSymbolById can find the selected row again after a
     * re-sort moves it.
     */
    private var selectedSymbol: SymbolInfo? = null

    // Tradable ids whose instruments were already requested from the server
    private val tradableIdsRequested = mutableSetOf<Long>()


    fun refreshMarketLabel() {
        updateMarketLabel()
    }


    //region Watchlist & symbols management
    fun onAddById(symbolId: SymbolID) {
        addSymbolById(symbolId)
    }

    fun onSymbolRemoved(symbolId: SymbolID) {
        removeSymbolById(symbolId)
    }

    /**
     * Order matters: refreshWatchlist refills and resubscribes before updateSymbols sorts, and
     * selectDefaultSymbol runs last so it picks from the final order. Unlike reloadSymbols it
     * keeps selectedIndex and also rebuilds the table headers.
     */
    private fun reloadAll() {
        refreshWatchlist()
        updateSymbols()
        refreshTableHeader()
        updateHeader()
        selectDefaultSymbol()
    }

    /**
     * Shows the watchlist name, or an empty string when no watchlist is selected; the progress
     * indicator is hidden for an empty list and shown otherwise.
     */
    private fun updateHeader() {
        val watchlist = WatchlistManager.instance.getSelectedWatchlist()
        view?.showMessage(watchlist?.name ?: "")

        view?.setLoading(WatchlistManager.instance.isDisabledMode)
        view?.showEmptyState()


        if (symbols.isEmpty())
            view?.hideProgress()
        else
            view?.showProgress()
    }

    /**
     * Pops the back stack with different arguments on tablet and on phone; only one of the two
     * branches runs on a given device.
     */
    fun triggerUpdates() {
        runOnTablet { router.popBackStack(1, 2) }
        runOnPhone { router.popBackStack(1) }
    }

    /**
     * Set as the watchlist dialog's success callback; selection goes back to the first row because
     * another watchlist may now be selected.
     */
    private fun reloadSymbols() {
        selectedIndex = 0
        refreshWatchlist()
        updateSymbols()
        updateHeader()
        selectDefaultSymbol()
    }

    /**
     * The sort settings must be saved first, because updateSymbols reads field and direction back
     * from the selected watchlist. Table headers are not rebuilt here.
     */
    fun applySort(sortBy: WatchlistData, direction: PriceDirection) {
        updateWatchlist(WatchlistManager.instance.getSelectedWatchlist()) {
            it.sortDirection = direction
            it.sortField = sortBy.name
        }
        updateSymbols()
        view?.showEmptyState()
    }

    /**
     * Builds up to three headers from the first three entries of watchlistDefaultData. The first
     * is start-aligned with weight 0.5, the other two end-aligned with 0.25 each, so together they
     * total 1.0. A missing entry is skipped by appendIfNotNull, and with no entries at all
     * headers.first() throws NoSuchElementException.
     */
    private fun refreshTableHeader() {
        val watchlist = WatchlistManager.instance.getSelectedWatchlist()
        val watchlist2 = AppSettings.FeatureFlags.watchlistDefaultData
        val headers = mutableListOf<TableHeaderConfig>()
        headers.appendIfNotNull(watchlist2.getOrNull(0)?.let { col ->
            TableHeaderConfig { with(it) {
                text(StringResources.getString(col.strResId))
                textColor(col.keyResId)
                gravity(Gravity.START)
                weight(0.5f)
                tag(col)
            } }
        })
        headers.appendIfNotNull(watchlist2.getOrNull(1)?.let { col ->
            TableHeaderConfig { with(it) {
                text(StringResources.getString(col.strResId))
                textColor(col.keyResId)
                gravity(Gravity.END)
                weight(0.25f)
                tag(col)
            } }
        })
        headers.appendIfNotNull(watchlist2.getOrNull(2)?.let { col ->
            TableHeaderConfig { with(it) {
                text(StringResources.getString(col.strResId))
                textColor(col.keyResId)
                gravity(Gravity.END)
                weight(0.25f)
                tag(col)
            } }
        })
        // The active header is the one whose tagged column name equals the saved sortField. For
        // example, with columns [FULL_SYMBOL_NAME, BID, ASK] and sortField "ASK", the third header
        // is active. With no match the first header is used, and the direction defaults to DOWN.
        val headerConfig = headers.firstOrNull { (it.tag as WatchlistData).name == watchlist?.sortField }
            ?: headers.first()
        view?.showTableHeaders(
            headers,
            headerConfig,
            watchlist?.sortDirection ?: PriceDirection.DOWN
        )
    }

    /**
     * Rebuilds `symbols` from the stored watchlist, not from the current list, so it reflects
     * whatever updateWatchlist last saved. An unknown or missing sortField name falls back to
     * FULL_SYMBOL_NAME. When getComparator returns null, the stored order is kept unchanged.
     */
    private fun updateSymbols() {
        val watchlist = WatchlistManager.instance.getSelectedWatchlist()
        val symbols0 = watchlist?.symbols?.toMutableList() ?: mutableListOf()
        val sortField = watchlist?.sortField?.let { name -> WatchlistData.values().firstOrNull { it.name == name } }
            ?: WatchlistData.FULL_SYMBOL_NAME
        val session = AppSettings.FeatureFlags.accountSettings
        val sort = watchlist?.sortDirection ?: PriceDirection.DOWN
        val comparator = sortField.getComparator(session.currentAccount, sort)
        val symbols2 = comparator?.let { com2 -> symbols0.sortedWith(com2) }?.toMutableList() ?: symbols0
        symbols.replaceContents(symbols2)
    }

    /**
     * Unsubscribes before clearing, because unsubcribeAll walks `symbols`; clearing first would
     * leave the old symbols registered for this presenter.
     */
    private fun refreshWatchlist() {
        val watchlist = WatchlistManager.instance.getSelectedWatchlist()
        unsubcribeAll()
        symbols.clear()
        symbols.addAll(watchlist?.symbols ?: emptyList())
        subcribeAll()
    }

    private fun subcribeAll() {
        symbols.forEach { subcribe(it) }
    }

    private fun unsubcribeAll() {
        symbols.forEach { unsubcribe(it) }
    }

    /**
     * Registers this presenter as the listener for both levels; unsubcribe must pass the same
     * presenter and symbolId to release them.
     */
    private fun subcribe(symbol: SymbolInfo) {
        ServerApi.repositoryManager.subscriptionManager.subscribeLevel1(symbol.symbolId, this, null)
        ServerApi.repositoryManager.subscriptionManager.subscribeLevel3(symbol.symbolId, this, null)
    }

    private fun unsubcribe(symbol: SymbolInfo) {
        ServerApi.repositoryManager.subscriptionManager.unsubscribeLevel1(symbol.symbolId, this)
        ServerApi.repositoryManager.subscriptionManager.unsubscribeLevel3(symbol.symbolId, this)
    }

    /**
     * Moves the symbol to the end of the list and saves that manual order. sortDirection NONE is
     * stored with it so the saved order is not overridden by a sort.
     */
    fun appendSymbol(symbol: SymbolInfo) {
        symbols.moveToEnd(symbol)
        updateWatchlist(WatchlistManager.instance.getSelectedWatchlist()) {
            it.sortDirection = PriceDirection.NONE
            it.symbols = symbols
        }
        view?.showEmptyState()
    }

    /**
     * Moves the symbol to the front of the list, where it stays, and saves the order with
     * sortDirection NONE, as appendSymbol does.
     */
    fun removeSymbol(symbol: SymbolInfo) {
        symbols.moveToFront(symbol)
        updateWatchlist(WatchlistManager.instance.getSelectedWatchlist()) {
            it.sortDirection = PriceDirection.NONE
            it.symbols = symbols
        }
        view?.showEmptyState()
    }


    /**
     * Tablet only. A selectedIndex out of range falls back to the first row; for example, index 3
     * with two symbols selects symbols[0]. An empty list opens the chart with EmptyState.
     */
    private fun selectDefaultSymbol() {
        runOnTablet {
            if (symbols.isNotEmpty()) {
                val index1 = symbols.getOrNull(selectedIndex) ?: symbols.first()
                view?.showSymbol(index1)
                selectedSymbol = index1
                router.openChart(index1.symbolId)
            } else {
                router.openChart(EmptyState())
            }
        }
    }

    /**
     * Unknown tradable ids are requested only once, tracked in tradableIdsRequested, and add
     * nothing to this call's result. updateMarketLabel, which calls this, runs again on each
     * INDICES_CHART TypedItem event.
     */
    private fun collectSymbols(): List<SymbolInfo> {
        // Indices come from the custom INDICES_CHART instrument only when exactly one such
        // instrument exists; with zero or several, the symbolList fallback below is used.
        val id =
            ServerApi.repositoryManager.instrumentUpdater.getCustomInstrumentsByType(ReportPage.INDICES_CHART)
                .takeIf { it.size == 1 }?.singleOrNull()?.ids
        val list: List<SymbolInfo> = id?.let {
            it.flatMap { id1 ->
                ServerApi.repositoryManager.cache.symbolsByTradableId[id1]?.toList()
                    ?: if (tradableIdsRequested.contains(id1)) emptyList()
                    else {
                        // Unknown tradable id: request its instruments once
                        tradableIdsRequested.add(id1)
                        ServerApi.repositoryManager.instrumentUpdater.requestInstruments(id1, null, null, null)
                        emptyList()
                    }
            }
        } ?: emptyList()
        // Codes in symbolList that are not in the name cache are dropped, so this may still be
        // empty.
        return if (list.isNotEmpty()) {
            list
        } else {
            AppSettings.FeatureFlags.symbolList.mapNotNull {
                ServerApi.repositoryManager.cache.symbols[it]
            }
        }
    }

    /**
     * The label is the localized name of the single INDICES_CHART custom instrument, or the string
     * resource when there are zero or several such instruments.
     */
    private fun updateMarketLabel() {
        val label =
            ServerApi.repositoryManager.instrumentUpdater.getCustomInstrumentsByType(ReportPage.INDICES_CHART)
                .takeIf { it.size == 1 }?.singleOrNull()?.localizedName
                ?: StringResources.getString(R.string.watchlist_market_label)
        view?.showGroup(label, collectSymbols())
    }

    //endregion

    //region Symbol helpers
    fun addSymbolById(symbolID: SymbolID) {
        // Ids missing from the symbolInfos cache are ignored. After it.update and the local add,
        // updateSymbols re-sorts from the stored watchlist, so the index passed to the view is the
        // symbol's position after sorting.
        val symbol = ServerApi.repositoryManager.cache.symbolInfos[symbolID]
        if (symbol != null) {
            updateWatchlist(WatchlistManager.instance.getSelectedWatchlist()) {
                it.update(symbol)
            }
            subcribe(symbol)
            symbols.add(symbol)
            updateSymbols()
            view?.removeItem(symbols.indexOf(symbol))
            view?.showProgress()
            runOnTablet {
                // On a tablet, the first symbol added to a previously empty list becomes the
                // selection. A chart that is already open is notified through the event, otherwise
                // a chart is opened.
                if (symbols.size == 1) {
                    SharedValueHolder.INSTANCE.value = symbols.singleOrNull()?.symbolId
                    if (router.hasFragment("ChartFragment")) {
                        EventBus.instance.onEvent(ReservedPlaceholder())
                    } else
                        router.openChart(symbols.get(0).symbolId)
                    view?.showSymbol(symbols.get(0))
                    selectedSymbol =
                        symbols.get(0)
                }
                // Re-derived because sorting can shift rows. For example, if the selection was at
                // 2 and the new symbol sorts to 0, selectedIndex becomes 3; with no match it
                // becomes 0.
                selectedIndex = symbols.indexOfOrNull(selectedSymbol) ?: 0
            }
        }
    }

    /**
     * The index is taken before removal so that updateItem and refreshSelection use the removed
     * row's old position. A symbol not in the list only gets the watchlist update.
     */
    fun removeSymbolById(symbolId: SymbolID) {
        val symbol = ServerApi.repositoryManager.cache.symbolInfos[symbolId]
        if (symbol != null) {
            updateWatchlist(WatchlistManager.instance.getSelectedWatchlist()) {
                it.update(symbol)
            }
            val index = symbols.indexOfOrNull(symbol)
            if (index != null) {
                symbols.remove(symbol)
                unsubcribe(symbol)
                view?.updateItem(symbol, index)
                if (symbols.isEmpty())
                    view?.hideProgress()
                refreshSelection(index)
            }
        }
    }

    fun removeSymbolByTradable(symbol: SymbolInfo) {
        removeSymbolById(symbol.symbolId)
    }

    /**
     * Three cases. An empty list shares EmptyState; removing the selected row selects row 0 and
     * shares its id; any other removal returns without an event. In that last case selectedIndex
     * is not shifted, so removing row 1 while row 3 is selected leaves it at 3.
     */
    private fun refreshSelection(index: Int) {
        runOnTablet {
            if (symbols.isEmpty()) {
                SharedValueHolder.INSTANCE.value = EmptyState()
            } else if (index == selectedIndex) {
                selectedIndex = 0
                view?.showSymbol(symbols[selectedIndex])
                selectedSymbol =
                    symbols[selectedIndex]
                SharedValueHolder.INSTANCE.value = symbols[selectedIndex].symbolId
            } else
                return@runOnTablet
            EventBus.instance.onEvent(ReservedPlaceholder())
        }
    }

    // Highlights the symbol that is currently shown in the detail pane
    private fun syncSelectedSymbol() {
        runOnTablet {
            // Any value that is not a SymbolID, such as EmptyState, becomes null here; nothing is
            // highlighted when the cache has no info for it.
            val symbolId = SharedValueHolder.INSTANCE.value as? SymbolID
            val symbol = ServerApi.repositoryManager.cache.symbolInfos[symbolId]
            if (symbol != null) {
                view?.showSymbol(symbol)
            }
        }
    }

    /**
     * toPosition indexes the list after the removal. For example, [A,B,C] with 0→2 gives [B,C,A].
     * Both positions must be within bounds, or removeAt/add throw; the new order is saved with
     * sortDirection NONE.
     */
    fun moveSymbol(fromPosition: Int, toPosition: Int) {
        symbols.add(toPosition, symbols.removeAt(fromPosition))
        updateWatchlist(WatchlistManager.instance.getSelectedWatchlist()) {
            it.sortDirection = PriceDirection.NONE
            it.symbols = symbols
        }
        view?.showItems(symbols, fromPosition, toPosition)
    }

    /**
     * volumeLimit falls back to Int.MAX_VALUE when there is no account or no details;
     * targetFragment is not read.
     */
    fun showSymbolIds(targetFragment: WeakReference<Fragment>) {
        view?.showPeriods(symbols.map { it.symbolId },
            ServerApi.repositoryManager.cache.currentAccount?.details?.volumeLimit ?: Int.MAX_VALUE)
    }

    /**
     * The chart and market-depth actions also re-highlight the row shown in the detail pane; order
     * entry does not.
     */
    fun onSwipeAction(swipeItem: SwipeAction, symbolId: SymbolID) {
        when (swipeItem) {
            SwipeAction.CHART -> {
                router.openChart(symbolId)
                syncSelectedSymbol()
            }

            SwipeAction.ORDER_ENTRY -> {
                router.openOrderEntry(symbolId, ActionSource.MOB_WL_OE, null, null, null, null, null, null, null, "WatchlistFragment", null, null, false)
            }

            SwipeAction.MARKET_DEPTH -> {
                router.openMarketDepth(symbolId)
                syncSelectedSymbol()
            }

            else -> {}
        }
    }

    /**
     * indexOf returns -1 for a symbol not in the list, so that symbol is never first.
     */
    fun isFirst(symbol: SymbolInfo): Boolean {
        return symbols.indexOf(symbol) == 0
    }

    /**
     * With an empty list, size - 1 is -1, which matches indexOf's -1, so any symbol counts as
     * last.
     */
    fun isLast(symbol: SymbolInfo): Boolean {
        return symbols.indexOf(symbol) == symbols.size - 1
    }

    fun selectSymbol(symbol: SymbolInfo) {
        view?.showSymbol(symbol)
        selectedIndex = symbols.indexOf(symbol)
        selectedSymbol =
            symbol
        // When wrapState() is true the chart is opened through the router. Otherwise the shared
        // value and event change only when the id differs, so reselecting the same symbol posts
        // nothing.
        val wrapMode = wrapState()
        if (wrapMode) {
            router.openChart(symbol.symbolId)
        } else {
            if (SharedValueHolder.INSTANCE.value != symbol.symbolId) {
                SharedValueHolder.INSTANCE.value = symbol.symbolId
                EventBus.instance.onEvent(ReservedPlaceholder())
            }
        }
    }

    fun onSymbolAction(symbol: SymbolInfo, watchListKeyItem: SingleKeyItem) {
        // Throws ClassCastException if the item's dataObject is not a WatchlistData.
        val key = watchListKeyItem.dataObject as WatchlistData

        // True only when isAdvancedFeatureDisabled is exactly true; a missing account or missing
        // details gives false.
        val accessLevel = ServerApi.repositoryManager.cache.currentAccount?.details?.isAdvancedFeatureDisabled == true

        when (key) {
            // BID passes 1 and ASK passes 0 as the fourth argument; both open order entry only for
            // non-index symbols when accessLevel is true. Any other column just selects the
            // symbol.
            WatchlistData.BID -> {
                if (symbol.isIndices.not() && accessLevel) {
                    router.openOrderEntry(
                        symbol.symbolId,
                        ActionSource.MOB_WL_OE,
                        null, 1, null, null, null, null, null,
                        "WatchlistFragment", null, null, false)
                }
            }

            WatchlistData.ASK -> {
                if (symbol.isIndices.not() && accessLevel) {
                    router.openOrderEntry(
                        symbol.symbolId,
                        ActionSource.MOB_WL_OE,
                        null, 0, null, null, null, null, null,
                        "WatchlistFragment", null, null, false)
                }
            }

            else -> selectSymbol(symbol)
        }

    }

    /**
     * One reference opens directly and several show a choice dialog of their names; with no
     * references nothing happens.
     */
    fun showSymbolMenu(symbol: SymbolInfo) {
        val references = symbol.instrument.instrumentRefs
        if (references.size == 1) {
            router.openOptionsMaster(references[0].instrumentId, symbol)
        } else if (references.size > 1) {
            DialogManager.createChoiceItem<InstrumentRef> {
                itemsValue { symbol.instrument.instrumentRefs }
                itemsTitle { symbol.instrument.instrumentRefs.map { it.name } }
                onItemClick {
                    router.openOptionsMaster(it.instrumentId, symbol)
                }
            }
        }
    }

    fun showWatchlists() {
        userWatchlistUseCase.showListDialog()
    }

    fun navigateBack() {
        router.openHeatmap()
    }

    //endregion

    override fun attachView(view: QuoteListView) {
        super.attachView(view)
        userWatchlistUseCase.onSuccess = {
            reloadSymbols()
        }
        userWatchlistUseCase.onDismiss = {
            with(view) {
                val watchlist = WatchlistManager.instance.getSelectedWatchlist()
                showMessage(watchlist?.name ?: "")
            }
        }
    }

    /**
     * Unsubscribes before clearing the list, for the same reason as refreshWatchlist. Nulling the
     * callbacks keeps the dialogs from calling into a detached presenter; the Rx subscriptions
     * stay until clearDisposables.
     */
    override fun detachView() {
        symbols.forEach { unsubcribe(it) }
        symbols.clear()
        userWatchlistUseCase.onSuccess = null
        userWatchlistUseCase.onDismiss = null
        super.detachView()
    }

    fun clearDisposables() {
        disposables.clear()
    }

    /**
     * reloadAll runs first so the list is filled before any tick. Each call adds new
     * subscriptions, so calling it twice without clearDisposables doubles every stream. The
     * interval first fires after 500 ms and then every 500 ms, with ticks delivered on the main
     * thread.
     */
    fun subscribeEvents() {
        reloadAll()
        disposables.add(
            Observable.interval(500, 500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    view?.refresh()
                })

        disposables.add(
            EventBus.instance.eventsOfType(TypedMessage::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { msg ->
                    handleConnectionEvent(msg)
                })

        disposables.add(EventBus.instance.eventsOfType(StatusPending::class.java)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                // Re-reads volumeLimit on each StatusPending event, with the same Int.MAX_VALUE
                // fallback as showSymbolIds.
                val periods = ServerApi.repositoryManager.cache.currentAccount?.details?.volumeLimit ?: Int.MAX_VALUE
                view?.setSelectedPeriod(periods)
            })

        disposables.add(EventBus.instance.eventsOfType(CoreSingleton::class.java)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                reloadAll()
            })

        disposables.add(EventBus.instance.eventsOfType(TypedItem::class.java)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                if (it.type == ReportPage.INDICES_CHART) updateMarketLabel()
            })
    }

    /**
     * Dialogs are dismissed when reconnecting starts; when it ends, reloadAll refills and
     * resubscribes the list.
     */
    private fun handleConnectionEvent(msg: TypedMessage) {
        when (msg.type) {
            ClientEvent.CONNECTION_RECONNECT -> {
                userWatchlistUseCase.dismissDialogs()
            }

            ClientEvent.CONNECTION_END_OF_RECONNECT -> {
                reloadAll()
            }

            else -> {}
        }
    }

    /**
     * Uses the operationType of the first marketOperationSides entry; first() throws if that list
     * is empty.
     */
    fun openTrade(symbol: SymbolInfo) {
        router.openOrderEntry(
            symbol.symbolId,
            ActionSource.MOB_WL_OE,
            null, AppSettings.FeatureFlags.marketOperationSides.first().operationType, null, null, null, null, null,
            "WatchlistFragment", null, null, false)
    }

    fun openDetails(symbol: SymbolInfo) {
        router.openInfo(symbol.symbolId)
    }

    /**
     * Goes to the create-alert screen for the symbol, with null as its first argument.
     */
    fun openOrderEntry(symbol: SymbolInfo) {
        router.openCreateAlert(null, symbol.symbolId)
    }

    /**
     * Updates the selection as selectSymbol does, but always routes to market depth and leaves
     * SharedValueHolder unchanged.
     */
    fun openMarketDepth(symbol: SymbolInfo) {
        view?.showSymbol(symbol)
        selectedIndex = symbols.indexOf(symbol)
        selectedSymbol = symbol
        router.openMarketDepth(symbol.symbolId)
    }
}
