/*
 * Keeps the IPO screen's two tabs, upcoming and listed, in sync with server data, each tab with
 * its own calendar period. subscribeEvents wires the event bus streams and calls resetIpos, which
 * clears both lists and sends a range request for the current period. The IPO list handler refills
 * allIpos, and filterVisibleIpos turns it into visibleIpos. That pass keeps items inside the
 * period whose symbol belongs to the chosen country filter, expands each item once per cached
 * symbol, subscribes quotes and sorts by the selected column. buildTableHeaders must run before
 * filtering, because while ipoData is null filterAndSort returns nothing.
 */
package com.lorrerel.investing.ui.ipo

import android.content.Context
import android.view.Gravity
import com.lorrerel.architecturalpattern.mvp.BasePresenter
import com.lorrerel.cfitradex.R
import com.lorrerel.core.events.EventBus
import com.lorrerel.core.watchlist.WatchlistManager
import com.lorrerel.core.watchlist.WatchlistExtensionsKt.updateWatchlist
import com.lorrerel.core.resources.StringResources
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.core.symbolinfo.IpoColumn as IPOData
import com.lorrerel.investing.customView.tableHeader.TableHeaderConfig
import com.lorrerel.investing.dialog.MessageDialog
import com.lorrerel.investing.dialog.DialogManager
import com.lorrerel.investing.filter.TabFilter
import com.lorrerel.investing.ui.Router
import com.lorrerel.investing.ui.header.AccountMenuPresenter
import com.lorrerel.profinanceapi.ApiManager.INSTANCE as ProFinanceApi
import com.lorrerel.profinanceapi.model2.AlertSource
import com.lorrerel.profinanceapi.model2.HoldingSnapshot
import com.lorrerel.profinanceapi.model2.SymbolInfo
import com.lorrerel.profinanceapi.model.ClientEvent
import com.lorrerel.profinanceapi.model.ItemList as IpoListEvent
import com.lorrerel.profinanceapi.model.RejectPayload
import com.lorrerel.profinanceapi.model.InstrumentEntry as SymbolsUpdatedEvent
import com.lorrerel.profinanceapi.model.TypedMessage
import com.lorrerel.profinanceapi.types.CorporateEventType
import com.lorrerel.profinanceapi.types.DataFeedType
import com.lorrerel.profinanceapi.types.ErrorCode2
import com.lorrerel.profinanceapi.types.PriceDirection
import com.lorrerel.utils.panel.CalendarPeriod
import com.lorrerel.utils.panel.Country
import com.lorrerel.utils.extension.DatePattern
import com.lorrerel.utils.extension.appendIfNotNull
import com.lorrerel.utils.extension.formatWithPattern
import com.lorrerel.utils.extension.prepend
import com.lorrerel.utils.extension.replaceContents
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Presenter for the IPO listing view: holds tab, period, country filter and sort state, and owns
 * the quote subscriptions of every row in visibleIpos.
 */
class InvestingIpoPresenter(
    private val router: Router,
    private val context: Context,
    private val header: AccountMenuPresenter
) : BasePresenter<ListingView>() {

    private var selectedTab: TabFilter? = null

    /**
     * Column whose comparator sorts the rows; set by buildTableHeaders or applySort, and while
     * null no row is shown.
     */
    private var ipoData: IPOData? = null

    /**
     * Account ids already passed to requestInstruments, so each id is requested at most once for
     * the presenter's lifetime.
     */
    private val requestedIds = mutableSetOf<Long>()

    private var ipoTab: ListingTab = ListingTab.UPCOMING

    /**
     * Raw items from the latest IPO list event, before period, country and expansion filtering.
     */
    private val allIpos: MutableList<HoldingSnapshot> = ArrayList<HoldingSnapshot>()
    /**
     * Rows on screen; each may hold level 1 and level 2 subscriptions, so every path that clears
     * it unsubscribes its items first.
     */
    private val visibleIpos: MutableList<HoldingSnapshot> =
        ArrayList<HoldingSnapshot>()

    /**
     * Copy of the selected watchlist's symbols, refilled in onOrdersChanged, onReturn and
     * refreshView and exposed through getSubscribedIssues.
     */
    private val subscribedIssues: MutableSet<SymbolInfo> = LinkedHashSet<SymbolInfo>()

    private val tabFilters: MutableList<TabFilter> = ArrayList<TabFilter>()

    // Store calendar period per tab
    private val periodsByTab: MutableMap<ListingTab, CalendarPeriod> = LinkedHashMap<ListingTab, CalendarPeriod>()

    /**
     * Reset to NONE whenever a tab is shown, so a new tab starts unsorted by direction.
     */
    private var sortDirection = PriceDirection.NONE

    private val disposables = CompositeDisposable()

    /**
     * Symbols allowed by the country filter; while empty, the symbol check in filterAndSort
     * rejects every item.
     */
    private var selectedSymbols: List<String> = emptyList()

    /**
     * Seeds every tab with its first calendar period; this throws if a tab declares no periods.
     */
    init {
        for (tabType in ListingTab.values()) {
            periodsByTab.put(tabType, tabType.calendarPeriods.first())
        }
    }

    // === Get period for current tab ===
    private fun getCurrentPeriod(): CalendarPeriod {
        // The fallback only applies if the map lacks the tab, which the init block prevents.
        return periodsByTab.get(ipoTab) ?: ipoTab.calendarPeriods.first()
    }

    // === Set period for current tab ===
    private fun setCalendarPeriod(period: CalendarPeriod) {
        periodsByTab.put(ipoTab, period)
    }

    /**
     * Collects symbols of IPO item lists from fundamental products whose totalCount equals the
     * given id, or of every list when the id is -1; with id 5, only lists with totalCount 5
     * contribute. The same symbol may appear more than once.
     */
    private fun loadIpoSymbols(ipoType: Int): List<String> {
        val result: MutableList<String> = ArrayList<String>()
        val fundamentalProducts = ProFinanceApi.sessionManager.dataCache.productsById.values
            .filter { product -> product.feedType == DataFeedType.FUNDAMENTAL }

        for (product in fundamentalProducts) {
            val itemLists = product.groupedEntries[CorporateEventType.IPO]
            if (itemLists != null) {
                for (itemList in itemLists) {
                    if (itemList.totalCount == ipoType || ipoType == -1) {
                        result.addAll(itemList.symbols)
                    }
                }
            }
        }
        return result
    }

    /**
     * Builds the country filter bar from the distinct totalCount values of IPO lists, dropping ids
     * Country.fromId does not know and sorting by alpha3 code.
     */
    private fun loadTabFilters() {
        val filters = ProFinanceApi.sessionManager.dataCache.productsById.values.asSequence()
            .filter { it.feedType == DataFeedType.FUNDAMENTAL }
            .mapNotNull { pr -> pr.groupedEntries[CorporateEventType.IPO]?.map { it.totalCount } }
            .flatten()
            .distinct()
            .mapNotNull { Country.fromId(it) }
            .sortedBy { it.alpha3 }
            .map { country -> TabFilter(country.alpha3, AlertSource.CountrySource(country.id), country.flagImage) }

        tabFilters.clear()
        tabFilters.addAll(filters)

        // The "all" entry uses country id -1, which loadIpoSymbols reads as every list; with two
        // countries the bar has three entries and is shown, with one it has one entry and is
        // hidden.
        if (tabFilters.size >= 2) {
            tabFilters.prepend(
                TabFilter(
                    StringResources.INSTANCE.getString(R.string.investing_all),
                    AlertSource.CountrySource(-1),
                    R.drawable.investing_ic_all
                )
            )
        }

        // An existing selection survives refreshes; with no filters and no selection, selectedTab
        // stays null and no options are sent to the view.
        val activeTab = selectedTab ?: tabFilters.firstOrNull()
        if (activeTab != null) {
            view?.showFilterOptions(tabFilters, activeTab)
        }
        selectedTab = activeTab

        view?.setFiltersVisible(tabFilters.size > 1)
    }

    /**
     * Starts a fresh load: unsubscribes and empties both lists, shows the spinner, then requests
     * data for the current period's start and end in milliseconds. The spinner stays until
     * filterVisibleIpos or the not-found reject handler stops it.
     */
    private fun resetIpos() {
        for (ipo in visibleIpos) {
            unsubscribeItemQuotes(ipo)
        }
        visibleIpos.clear()
        allIpos.clear()
        view?.showItems(visibleIpos)
        view?.setEmptyVisible(false)
        view?.setRefreshing(true)

        val period = getCurrentPeriod()
        ProFinanceApi.heartbeatManager.sendByRange(
            messageId = AppSettings.FeatureFlags.accountSettings.currentAccount.symbolId,
            startTime = period.startDate.timeInMillis,
            endTime = period.endDate.timeInMillis
        )
    }

    /**
     * Rebuilds visibleIpos from allIpos, converting to a set first so equal items are filtered
     * once, and shows the empty state when nothing passes.
     */
    private fun filterVisibleIpos() {
        for (ipo in visibleIpos) {
            unsubscribeItemQuotes(ipo)
        }
        visibleIpos.clear()
        visibleIpos.addAll(filterAndSort(allIpos.toSet()).toMutableList())
        view?.showItems(visibleIpos)
        view?.setRefreshing(false)
        view?.setEmptyVisible(visibleIpos.isEmpty())
    }

    /**
     * Returns an empty list when no sort column is chosen. Otherwise keeps items inside the
     * period, with a missing trade date taken as now, and whose symbol is selected. It expands
     * each item per symbol, subscribes quotes while the sequence runs, then sorts.
     */
    private fun filterAndSort(input: Set<HoldingSnapshot>): List<HoldingSnapshot> {
        val comparator = ipoData?.getComparator(sortDirection) ?: return ArrayList<HoldingSnapshot>()

        return input.asSequence()
            .filter { item ->
                val tradeDate = item.tradeDate ?: Date()
                // Both bounds are inclusive: an item traded exactly at the period's start or end
                // passes.
                getCurrentPeriod().startDate.time.compareTo(tradeDate) <= 0 &&
                        getCurrentPeriod().endDate.time.compareTo(tradeDate) >= 0
            }
            .filter { io -> selectedSymbols.contains(io.symbol) }
            .map { io -> expandIpoItems(io) }
            .flatten()
            .onEach { item -> refreshIpoQuote(item) }
            .sortedWith(comparator)
            .toList()
    }

    /**
     * The first column is left-aligned with weight 0.5, and the remaining columns split the other
     * 0.5 evenly; with four columns the last three get 0.5/3, about 0.167 each.
     */
    private fun buildTableHeaders() {
        val headerList: MutableList<TableHeaderConfig> = ArrayList<TableHeaderConfig>()
        val first = ipoTab.data.getOrNull(0)

        headerList.appendIfNotNull(first?.let { data ->
            TableHeaderConfig.Companion.create { with(it) {
                text(StringResources.INSTANCE.getString(data.strResId))
                textColor(data.keyResId)
                gravity(Gravity.START)
                weight(0.5f)
                tag(data)
            } }
        })

        val totalColumns = ipoTab.data.size - 1
        for (item in ipoTab.data.takeLast(totalColumns)) {
            headerList.add(TableHeaderConfig.Companion.create { with(it) {
                text(StringResources.INSTANCE.getString(item.strResId))
                textColor(item.keyResId)
                gravity(Gravity.END)
                weight(0.5f / totalColumns)
                tag(item)
            } })
        }

        // Auto select first column
        val selectedHeader = headerList.first()
        // The first header becomes the default sort column, so ipoData is non-null after this
        // call.
        ipoData = selectedHeader.tag as IPOData

        view?.showTableHeaders(headerList, selectedHeader, ipoTab.data)
    }

    /**
     * ipoData is cleared and then set again by buildTableHeaders, so the tab starts sorted by its
     * first column; pull-to-refresh is off on this tab.
     */
    private fun showUpcomingTab() {
        sortDirection = PriceDirection.NONE
        ipoData = null
        view?.showMessage(getCurrentPeriod().toString())
        buildTableHeaders()
        view?.setSwipeEnabled(false)
    }

    /**
     * Same as the upcoming setup, except swipe refresh is enabled.
     */
    private fun showListedTab() {
        sortDirection = PriceDirection.NONE
        ipoData = null
        view?.showMessage(getCurrentPeriod().toString())
        buildTableHeaders()
        view?.setSwipeEnabled(true)
    }

    /**
     * Choosing the filter that is already active does nothing; a filter whose source is not a
     * CountrySource loads every list's symbols.
     */
    fun setTabFilter(tabFilter: TabFilter) {
        val filter = (if (tabFilter.filter == selectedTab?.filter) null else tabFilter) ?: return

        selectedTab = filter
        val alertSource = filter.filter
        selectedSymbols = loadIpoSymbols(if (alertSource is AlertSource.CountrySource) alertSource.countryId else -1)
        filterVisibleIpos()
    }

    /**
     * Every attach starts on the upcoming tab, whatever tab was shown before.
     */
    override fun attachView(view: ListingView) {
        super.attachView(view)
        ipoTab = ListingTab.UPCOMING
    }

    /**
     * Items without an instrument open an info dialog whose text depends on the current tab; items
     * with one open the symbol screen.
     */
    fun onIpoSelected(item: HoldingSnapshot) {
        if (item.instrument == null) {
            DialogManager.createAlert(if (ipoTab == ListingTab.UPCOMING) upcomingAlert(item) else listingAlert(item))
        } else {
            val symbolId = item.instrument?.symbolId
            if (symbolId != null) {
                router.openSymbol(symbolId)
            }
        }
    }

    /**
     * Applies the changed symbol to the selected watchlist, then reloads subscribedIssues and
     * redraws the current rows.
     */
    fun onOrdersChanged(ipoIssues: SymbolInfo?) {
        updateWatchlist(WatchlistManager.instance.selectedWatchlist) { ipoIssues?.let(it::update) }
        subscribedIssues.clear()
        subscribedIssues.addAll(WatchlistManager.instance.selectedWatchlist?.symbols ?: emptyList())
        view?.showItems(visibleIpos)
    }

    /**
     * The presenter itself is the subscriber key, matching the key passed when unsubscribing.
     */
    private fun subscribeIpoQuote(ipo: SymbolInfo?) {
        if (ipo == null) {
            return
        }
        ProFinanceApi.sessionManager.subscriptions.subscribeLevel1(ipo.symbolId, this, null)
        ProFinanceApi.sessionManager.subscriptions.subscribeLevel2(ipo.symbolId, this, null)
    }

    private fun unsubscribeQuotes(ipo: SymbolInfo?) {
        if (ipo == null) {
            return
        }
        ProFinanceApi.sessionManager.subscriptions.unsubscribeLevel1(ipo.symbolId, this)
        ProFinanceApi.sessionManager.subscriptions.unsubscribeLevel2(ipo.symbolId, this)
    }

    /**
     * Uses the item's own instrument, or else looks up the symbol cache by the looked-up
     * instrument's id; a null result makes unsubscribeQuotes return early.
     */
    private fun unsubscribeItemQuotes(item: HoldingSnapshot) {
        unsubscribeQuotes(item.instrument ?: ProFinanceApi.sessionManager.symbolCache.symbolsById[item.lookupInstrument()?.symbolId])
    }

    /**
     * The tag must be an IPOData, as attached to each header by buildTableHeaders, or the cast
     * throws.
     */
    fun applySort(tag: Any, direction: PriceDirection) {
        sortDirection = direction
        ipoData = tag as IPOData
        visibleIpos.replaceContents(filterAndSort(allIpos.toSet()).toMutableList())
        view?.showWatchlist(visibleIpos)
    }

    override fun onStart() {
        super.onStart()
        // The account header shows no title on this screen.
        header.setTitle("")
    }

    fun openIpoRequest(ipoInfo: HoldingSnapshot) {
        router.openIpoRequest(ipoInfo, ipoTab)
    }

    /**
     * Subscriptions are released before the base detach runs.
     */
    override fun detachView() {
        allIpos.clear()
        for (ipo in visibleIpos) {
            unsubscribeItemQuotes(ipo)
        }
        visibleIpos.clear()
        super.detachView()
    }

    /**
     * Reloads watchlist symbols, then refilters on Dispatchers.Main because filterVisibleIpos
     * updates the view.
     */
    fun onReturn() {
        launch {
            subscribedIssues.clear()
            subscribedIssues.addAll(WatchlistManager.instance.selectedWatchlist?.symbols ?: emptyList())
            withContext(Dispatchers.Main) { filterVisibleIpos() }
        }
    }

    fun getSubscribedIssues(): MutableSet<SymbolInfo> {
        return subscribedIssues
    }

    fun getSortDirection(): PriceDirection {
        return sortDirection
    }

    /**
     * Filters load first so selectedTab exists before its symbols are read; then the current tab's
     * headers and message are rebuilt. No data request is sent here.
     */
    fun refreshView() {
        view?.showTab(ipoTab)
        loadTabFilters()
        val alertSource = selectedTab?.filter
        selectedSymbols = loadIpoSymbols(if (alertSource is AlertSource.CountrySource) alertSource.countryId else -1)
        subscribedIssues.clear()
        subscribedIssues.addAll(WatchlistManager.instance.selectedWatchlist?.symbols ?: emptyList())
        when (ipoTab) {
            ListingTab.UPCOMING -> showUpcomingTab()
            ListingTab.LISTED -> showListedTab()
            else -> {}
        }
    }

    /**
     * Switches tab, rebuilds headers and tab state, then reloads data for that tab's own period.
     */
    fun showUpcoming() {
        ipoTab = ListingTab.UPCOMING
        buildTableHeaders()
        showUpcomingTab()
        resetIpos()
    }

    fun showListed() {
        ipoTab = ListingTab.LISTED
        buildTableHeaders()
        showListedTab()
        resetIpos()
    }

    /**
     * Despite the name, this offers the current tab's calendar periods; the pick is stored for
     * that tab only and triggers a full reload.
     */
    fun showSortOptions() {
        DialogManager.createChoiceItem<CalendarPeriod> { with(it) {
            itemDefault { getCurrentPeriod() }
            itemsTitle { ipoTab.calendarPeriods.map { it.toString() } }
            itemsValue { ipoTab.calendarPeriods.toList() }
            onEdit { period ->
                setCalendarPeriod(period)
                view?.showMessage(getCurrentPeriod().toString())
                resetIpos()
            }
        } }
    }

    /**
     * After a reconnect finishes, the screen is rebuilt and data is requested again; other
     * connection events are ignored.
     */
    private fun onConnectionEvent(event: TypedMessage) {
        when (event.type) {
            ClientEvent.CONNECTION_END_OF_RECONNECT -> {
                refreshView()
                resetIpos()
            }
            else -> {}
        }
    }

    /**
     * Builds the upcoming-IPO dialog; the format receives the display price, the symbol and the
     * lowercased trade date in ddMMyyyy pattern, with empty strings when instrument or date is
     * missing.
     */
    private fun upcomingAlert(ipoInfo: HoldingSnapshot): MessageDialog.() -> Unit {
        return {
            title { ipoInfo.lookupInstrument()?.tickerForTc ?: "" }
            appendMessage {
                String.format(
                    StringResources.INSTANCE.getString(R.string.investing_ipo_upcoming_message),
                    ipoInfo.lookupInstrument()?.displayPrice ?: "",
                    ipoInfo.symbol,
                    ipoInfo.tradeDate?.formatWithPattern(DatePattern.ddMMyyyy)?.lowercase(Locale.getDefault()) ?: ""
                )
            }
        }
    }

    /**
     * Same dialog for listed IPOs, without the date argument.
     */
    private fun listingAlert(ipoInfo: HoldingSnapshot): MessageDialog.() -> Unit {
        return {
            title { ipoInfo.lookupInstrument()?.tickerForTc ?: "" }
            appendMessage {
                String.format(
                    StringResources.INSTANCE.getString(R.string.investing_ipo_listing_message),
                    ipoInfo.lookupInstrument()?.displayPrice ?: "",
                    ipoInfo.symbol
                )
            }
        }
    }

    fun navigateBack() {
        router.popBackStack(1)
    }

    /**
     * CompositeDisposable.clear disposes the streams but leaves the container usable, so
     * subscribeEvents can be called again afterwards.
     */
    fun cancelAll() {
        disposables.clear()
    }

    /**
     * Each call adds a new set of streams, so calling it twice without cancelAll handles every
     * event twice; it ends by requesting the first data.
     */
    fun subscribeEvents() {
        disposables.add(
            EventBus.instance.eventsOfType(IpoListEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    allIpos.clear()
                    allIpos.addAll(event.items)
                    filterVisibleIpos()
                }
        )

        // Bursts of symbol updates collapse into one refilter 500 ms after the last update.
        disposables.add(
            EventBus.instance.eventsOfType(SymbolsUpdatedEvent::class.java)
                .debounce(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { filterVisibleIpos() }
        )

        // Pushes the current rows to the view every 500 ms.
        disposables.add(
            Observable.interval(500L, 500L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { view?.showSearchResults(visibleIpos) }
        )

        disposables.add(
            EventBus.instance.eventsOfType(TypedMessage::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event -> onConnectionEvent(event) }
        )

        // A not-found reply for the IPO request ends the spinner and shows the empty state.
        disposables.add(
            EventBus.instance.eventsOfType(RejectPayload::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { rejectPayload ->
                    if (rejectPayload.reject.errorCode.toInt() == ErrorCode2.IPO_REQUEST_NOT_FOUND.errorCode) {
                        view?.setEmptyVisible(true)
                        view?.setRefreshing(false)
                    }
                }
        )

        resetIpos()
    }

    // One copy of the IPO per known symbol; unknown instruments are requested once
    private fun expandIpoItems(item: HoldingSnapshot): List<HoldingSnapshot> {
        val accountId = item.accountId
        if (accountId == null) {
            return listOf(item)
        } else {
            val symbols: Set<SymbolInfo> =
                ProFinanceApi.sessionManager.symbolCache.symbolsByTradableId[accountId] ?: emptySet()
            // The first time an account id has no cached symbols, instruments are requested and
            // the item is dropped. Later passes also yield nothing until the cache holds symbols
            // for that id.
            if (symbols.isEmpty() && !requestedIds.contains(accountId)) {
                requestedIds.add(accountId)
                ProFinanceApi.sessionManager.instrumentUpdater.requestInstruments(accountId, null, null, null)
                return emptyList()
            } else {
                // With quantity 10 and three symbols, the copies get 10.00000001, 10.00000002 and
                // 10.00000003.
                var offset = 0.0
                val expanded: MutableList<HoldingSnapshot> = ArrayList<HoldingSnapshot>()
                for (symbol in symbols) {
                    // Each copy gets a slightly larger quantity than the previous one
                    offset += 1.0E-8
                    val holding: HoldingSnapshot = item.withQuantity(item.quantity + offset)
                    // Each copy is keyed by one of the cached symbol ids.
                    holding.setAccountKey(symbol.symbolId)
                    expanded.add(holding)
                }
                return expanded
            }
        }
    }

    /**
     * Subscribes only when the symbol resolves in the cache and has no level 1 subscription yet,
     * so repeated filter passes do not subscribe twice.
     */
    private fun refreshIpoQuote(item: HoldingSnapshot) {
        val symbolId = item.instrument?.symbolId ?: item.lookupInstrument()?.symbolId ?: return
        val symbolsById = ProFinanceApi.sessionManager.symbolCache.symbolsById
        val resolved = symbolsById[item.instrument?.symbolId ?: item.lookupInstrument()?.symbolId]
        if (resolved != null && !ProFinanceApi.sessionManager.subscriptions.isSubscribedLevel1(symbolId)) {
            subscribeIpoQuote(resolved)
        }
    }

    companion object
}
