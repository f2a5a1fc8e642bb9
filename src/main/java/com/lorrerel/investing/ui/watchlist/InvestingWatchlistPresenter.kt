/*
 * Keeps the on-screen watchlist in step with the watchlist selected in WatchlistManager. onCreate
 * compares old and new symbol ids so that only changed symbols are subscribed or unsubscribed for
 * level 1 and level 2 data. It then copies the watchlist into `symbols`, sorts it by the saved
 * field and direction, and pushes headers, items and counts to the view. `symbols` is the one
 * mutable list that the view is handed and that the sort, move and remove actions rewrite.
 * subscribeToEvents starts the timer and event streams, onDestroy disposes them, and detachView
 * drops every quote subscription.
 */
package com.lorrerel.investing.ui.watchlist

import android.view.Gravity
import com.lorrerel.architecturalpattern.mvp.BasePresenter
import com.lorrerel.cfitradex.R
import com.lorrerel.core.events.EventBus
import com.lorrerel.core.resources.StringResources
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.core.watchlist.WatchlistManager
import com.lorrerel.core.watchlist.WatchlistExtensionsKt.updateWatchlist
import com.lorrerel.core.model.CoreSingleton
import com.lorrerel.core.symbolinfo.QuoteCellFactory
import com.lorrerel.core.symbolinfo.WatchlistColumn as WatchlistData
import com.lorrerel.investing.customView.tableHeader.TableHeaderConfig
import com.lorrerel.investing.dialog.DialogManager
import com.lorrerel.investing.ui.Router
import com.lorrerel.investing.ui.header.AccountMenuPresenter
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.model.ClientEvent
import com.lorrerel.profinanceapi.model.StatusPending
import com.lorrerel.profinanceapi.model.TypedMessage
import com.lorrerel.profinanceapi.model2.SymbolInfo
import com.lorrerel.profinanceapi.symbol.SymbolID
import com.lorrerel.profinanceapi.types.PriceDirection
import com.lorrerel.profinanceapi.messages.InstrumentRef
import com.lorrerel.utils.extension.moveToEnd
import com.lorrerel.utils.extension.moveToFront
import com.lorrerel.utils.extension.replaceContents
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

/**
 * Router, cell factory and header presenter are only held or forwarded; the getters expose the
 * first two to the view side.
 */
class InvestingWatchlistPresenter(
    private val router: Router,
    private val watchlistInfoMaker: QuoteCellFactory,
    private val presenterHeader: AccountMenuPresenter,
) : BasePresenter<WatchlistView>() {

    /**
     * Working copy of the selected watchlist's symbols in display order, passed by reference to
     * the view in every show and update call.
     */
    private val symbols: MutableList<SymbolInfo> = mutableListOf()
    /**
     * Rx subscriptions made in subscribeToEvents; after onDestroy disposes this container, any
     * later add is disposed at once, so subscribing again needs a new presenter.
     */
    private val disposables = CompositeDisposable()


    override fun onStart() {
        super.onStart()
        presenterHeader.setTitle(StringResources.INSTANCE.getString(R.string.investing_menu_title_watchlist))
        // Each start reloads the list, so changes made to the watchlist while away are picked up.
        onCreate()
    }

    fun onDestroy() {
        disposables.dispose()
    }

    fun subscribeToEvents() {
        // First tick comes after 500 ms, then every 500 ms; each tick repaints the current
        // `symbols` so quote changes show without per-symbol callbacks.
        disposables.add(Observable.interval(500L, 500L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                view?.updateItems(symbols)
            })
        disposables.add(EventBus.instance
            .eventsOfType(TypedMessage::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { this.onConnectionChanged(it) })
        disposables.add(EventBus.instance
            .eventsOfType(StatusPending::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Without an active account or its details, the count limit falls back to
                // Int.MAX_VALUE, the same fallback used in showList, pressRemove and refreshView.
                view?.showItemCount(
                    ApiManager
                        .INSTANCE.sessionManager
                        .accounts
                        .activeAccount
                        ?.details
                        ?.volumeLimit ?: Int.MAX_VALUE)
            })
        // A CoreSingleton event rebuilds the whole list through onCreate.
        disposables.add(EventBus.instance
            .eventsOfType(CoreSingleton::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onCreate() })
    }

    override fun detachView() {
        super.detachView()
        // Clearing `symbols` after unsubscribing means the next onCreate sees an empty old set and
        // subscribes every watchlist symbol again.
        for (si in symbols) {
            unsubscribeSymbol(si)
        }
        symbols.clear()
    }

    /**
     * Headers are sent before items so the view knows the current sort column when it lays out
     * rows.
     */
    private suspend fun showList() {
        withContext(Dispatchers.Main) {
            refreshHeaders()
            view?.showFilteredItems(symbols, true)
            view?.showItemCount(ApiManager.INSTANCE.sessionManager.accounts.activeAccount?.details?.volumeLimit ?: Int.MAX_VALUE)
            view?.setEmptyState(symbols.isEmpty())
        }
    }

    private fun onConnectionChanged(statusMessage: TypedMessage) {
        // Only the end of a reconnect triggers a reload; other client events are ignored.
        if (statusMessage.type === ClientEvent.CONNECTION_END_OF_RECONNECT) {
            onCreate()
        }
    }

    /**
     * Reads from the selected watchlist, not from `symbols`, so unsaved order in `symbols` is
     * replaced by the sorted stored list.
     */
    private suspend fun sortWatchlist() = withContext(Dispatchers.Default) {
        val list: MutableList<SymbolInfo> = WatchlistManager.instance.selectedWatchlist?.symbols?.let {
            ArrayList(it)
        } ?: ArrayList()
        val column = WatchlistManager.instance.selectedWatchlist?.sortField
            ?.let { WatchlistData.fromKey(it) } ?: WatchlistData.FULL_SYMBOL_NAME
        val comparator = column.getComparator(
            AppSettings.FeatureFlags.accountSettings.currentAccount,
            WatchlistManager.instance.selectedWatchlist?.sortDirection ?: PriceDirection.DOWN
        )

        // sortedWith is stable, so symbols with equal keys keep their stored order; when
        // getComparator returns null, the stored order is used as is.
        val sortedList = comparator?.let {
            list.sortedWith(it)
        }?.let {
            ArrayList(it)
        }

        withContext(Dispatchers.Main) {
            // The shared list is rewritten only on Main, the same dispatcher the view reads it
            // from in showList.
            symbols.replaceContents(sortedList ?: list)
        }
    }

    private fun subscribeSymbol(symbol: SymbolInfo) {
        // `this` is the subscription owner; unsubscribeSymbol must pass the same owner to release
        // these subscriptions.
        ApiManager.INSTANCE.sessionManager.subscriptions.subscribeLevel1(
            symbol.symbolId,
            this, null)
        ApiManager.INSTANCE.sessionManager.subscriptions.subscribeLevel2(
            symbol.symbolId,
            this, null)
    }

    private fun unsubscribeSymbol(symbol: SymbolInfo) {
        ApiManager.INSTANCE.sessionManager.subscriptions.unsubscribeLevel1(symbol.symbolId, this)
        ApiManager.INSTANCE.sessionManager.subscriptions.unsubscribeLevel2(symbol.symbolId, this)
    }

    /**
     * Builds at most three headers from the first three default columns: the first is left-aligned
     * at weight 0.5, the next two right-aligned at 0.25 each. Missing columns are skipped and
     * extra ones ignored.
     */
    private fun refreshHeaders() {
        val columns = AppSettings.FeatureFlags.watchlistDefaultData
        val columnHeaderConfigs = mutableListOf<TableHeaderConfig>()

        columns.getOrNull(0)
            ?.also { watchlistColumns ->
                columnHeaderConfigs.add(
                    TableHeaderConfig.Companion.create { with(it) {
                        setText(StringResources.INSTANCE.getString(watchlistColumns.strResId))
                        setTextColor(watchlistColumns.keyResId)
                        setGravity(Gravity.START)
                        setWeight(0.5f)
                        // The column itself is the tag, which pressSortList later casts back to
                        // read the column name.
                        setTag(watchlistColumns)
                    } })
            }

        columns.getOrNull(1)
            ?.also { watchlistColumns ->
                columnHeaderConfigs.add(
                    TableHeaderConfig.Companion.create { with(it) {
                        setText(StringResources.INSTANCE.getString(watchlistColumns.strResId))
                        setTextColor(watchlistColumns.keyResId)
                        setGravity(Gravity.END)
                        setWeight(0.25f)
                        setTag(watchlistColumns)
                    } })
            }

        columns.getOrNull(2)
            ?.also { watchlistColumns ->
                columnHeaderConfigs.add(
                    TableHeaderConfig.Companion.create { with(it) {
                        setText(StringResources.INSTANCE.getString(watchlistColumns.strResId))
                        setTextColor(watchlistColumns.keyResId)
                        setGravity(Gravity.END)
                        setWeight(0.25f)
                        setTag(watchlistColumns)
                    } })
            }

        // Highlights the header whose column name equals the saved sortField, else the last
        // header. For example, with no sortField and three columns, the third is marked; with no
        // columns the value is null.
        val currentHeader = columnHeaderConfigs
            .firstOrNull {
                (it.tag as WatchlistData).name == WatchlistManager.instance.selectedWatchlist?.sortField
            }
            ?: columnHeaderConfigs.lastOrNull()
        view?.showTableHeader(
            columnHeaderConfigs,
            currentHeader,
            WatchlistManager.instance.selectedWatchlist?.sortDirection ?: PriceDirection.DOWN
        )
    }

    /**
     * The tag must be the WatchlistData set in refreshHeaders. The field and direction are saved
     * first because sortWatchlist reads them back from the selected watchlist.
     */
    fun pressSortList(tag: Any, direction: PriceDirection) = launch {
        WatchlistManager.instance.selectedWatchlist?.let {
            it.setSortDirection(direction)
            it.setSortField((tag as WatchlistData).name)
            WatchlistManager.instance.saveWatchlist(it)
        }
        sortWatchlist()
        withContext(Dispatchers.Main) {
            view?.showItems(symbols)
        }
    }

    fun selectSymbol(symbolID: SymbolID) {
        // Ids missing from symbolCache are ignored; otherwise the change goes through
        // updateWatchlist on the selected watchlist.
        ApiManager.INSTANCE.sessionManager.symbolCache.symbolsById[symbolID]
            ?.let { symbol ->
                updateWatchlist(WatchlistManager.instance.selectedWatchlist) { it.update(symbol) }
            }
    }

    fun unselectSymbol(symbolID: SymbolID) {
        ApiManager.INSTANCE.sessionManager.symbolCache.symbolsById[symbolID]
            ?.let { symbol ->
                updateWatchlist(WatchlistManager.instance.selectedWatchlist) { it.update(symbol) }
            }
    }

    fun openSymbol(symbol: SymbolInfo) {
        router.openSymbol(symbol.symbolId)
    }

    fun pressSymbolExchange(symbol: SymbolInfo) {
        // One exchange opens directly, several open a chooser listing their names, and an
        // instrument with none does nothing.
        if (symbol.instrument.instrumentRefs.size == 1) {
            router.openSymbolFor(symbol.instrument.instrumentRefs[0].instrumentId, symbol)
        } else if (symbol.instrument.instrumentRefs.size > 1) {
            DialogManager.createChoiceItem<InstrumentRef> { with(it) {
                itemsValue { symbol.instrument.instrumentRefs }
                itemsTitle { symbol.instrument.instrumentRefs.map { it.name } }
                onItemSelect { router.openSymbolFor(it.instrumentId, symbol) }
            } }
        }
    }

    /**
     * Moves the symbol to the front, marks the sort direction as NONE and saves the current
     * `symbols` order, so later reloads read this manual order.
     */
    fun pressMoveSymbolUp(symbol: SymbolInfo) = launch {
        symbols.moveToFront(symbol)
        WatchlistManager.instance.selectedWatchlist?.let {
            it.setSortDirection(PriceDirection.NONE)
            it.setSymbols(symbols)
            WatchlistManager.instance.saveWatchlist(it)
        }
        withContext(Dispatchers.Main) {
            view?.showItems(symbols)
        }
    }

    fun pressMoveSymbolDown(symbol: SymbolInfo) = launch {
        // Same steps as pressMoveSymbolUp, but the symbol goes to the end of the list.
        symbols.moveToEnd(symbol)
        WatchlistManager.instance.selectedWatchlist?.let {
            it.setSortDirection(PriceDirection.NONE)
            it.setSymbols(symbols)
            WatchlistManager.instance.saveWatchlist(it)
        }
        withContext(Dispatchers.Main) {
            view?.showItems(symbols)
        }
    }

    /**
     * Runs on Main: the view is updated first, then the watchlist is changed, and the quote
     * subscriptions are dropped last. remove drops only the first equal element.
     */
    fun pressRemove(symbol: SymbolInfo) = launch(Dispatchers.Main) {
        symbols.remove(symbol)
        view?.showFilteredItems(symbols, false)
        view?.showItemCount(ApiManager.INSTANCE.sessionManager.accounts.activeAccount?.details?.volumeLimit ?: Int.MAX_VALUE)
        view?.setEmptyState(symbols.isEmpty())
        updateWatchlist(WatchlistManager.instance.selectedWatchlist) {
            it.update(symbol)
        }
        unsubscribeSymbol(symbol)
    }

    fun isFirstSymbol(symbol: SymbolInfo): Boolean {
        // indexOf gives -1 for an absent symbol, so this is false when it is missing.
        return 0 == symbols.indexOf(symbol)
    }

    fun isLastSymbol(symbol: SymbolInfo): Boolean {
        // On an empty list, size - 1 and indexOf are both -1, so any symbol counts as last.
        return symbols.size - 1 == symbols.indexOf(symbol)
    }

    fun getSymbols(): MutableList<SymbolInfo> {
        return symbols
    }

    fun getWatchlistInfoMaker(): QuoteCellFactory {
        return watchlistInfoMaker
    }

    fun getRouter(): Router {
        return router
    }

    /**
     * Example: with old ids {A, B} and new ids {B, C}, A is unsubscribed, C subscribed, and B
     * keeps its subscription. Ids not in symbolCache are skipped on both sides.
     */
    fun onCreate() = launch {

        val newList = WatchlistManager.instance.selectedWatchlist?.symbols ?: listOf()

        val newSet = newList.map { it.symbolId }.toSet()
        val oldSet = symbols.map { it.symbolId }.toSet()

        // Drop subscriptions of symbols no longer in the watchlist and subscribe the added ones
        (oldSet - newSet)
            .mapNotNull { ApiManager.INSTANCE.sessionManager.symbolCache.symbolsById[it] }
            .forEach(this@InvestingWatchlistPresenter::unsubscribeSymbol)

        (newSet - oldSet)
            .mapNotNull { ApiManager.INSTANCE.sessionManager.symbolCache.symbolsById[it] }
            .forEach(this@InvestingWatchlistPresenter::subscribeSymbol)

        // Loads the unsorted list on Main; sortWatchlist then replaces it with the sorted copy
        // before showList renders it.
        withContext(Dispatchers.Main) {
            symbols.clear()
            symbols.addAll(newList)
        }
        sortWatchlist()
        showList()
    }

    /**
     * Sends the ids in current display order together with the same count limit; without an
     * attached view nothing is sent.
     */
    fun refreshView() {
        view?.let { watchlistView ->
            val sessionData = ApiManager.INSTANCE.sessionManager.accounts
            val size = sessionData.activeAccount?.details?.volumeLimit ?: Int.MAX_VALUE
            val symbolIDs = symbols.map { it.symbolId }
            watchlistView.showQuotes(symbolIDs, size, false)
        }

    }
}
