/*
 * Shows a dividend calendar for the current account. It requests dividend records for the chosen
 * date range and keeps them in `dividends`, then builds `visibleItems` by filtering on that range
 * and the selected country tab and sorting by the chosen column. subscribeToEvents sets up the
 * event-bus streams and sends the first request. An ItemsBatch refills `dividends`, instrument
 * updates refilter after a 500 ms debounce, and the end of a reconnect rebuilds tabs and requests
 * again. refreshTabs must run before filtering can show anything, because it sets the tab symbols
 * and, through buildTableHeaders, the sort column.
 */
package com.lorrerel.investing.ui.dividends

import android.content.Context
import android.view.Gravity
import com.lorrerel.architecturalpattern.mvp.BasePresenter
import com.lorrerel.cfitradex.R
import com.lorrerel.core.events.EventBus
import com.lorrerel.core.resources.StringResources
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.core.watchlist.WatchlistManager
import com.lorrerel.core.watchlist.WatchlistExtensionsKt.updateWatchlist
import com.lorrerel.core.symbolinfo.DividendColumn as DividendsData
import com.lorrerel.investing.customView.tableHeader.TableHeaderConfig
import com.lorrerel.investing.dialog.DialogManager
import com.lorrerel.investing.filter.TabFilter
import com.lorrerel.investing.ui.Router
import com.lorrerel.investing.ui.header.AccountMenuPresenter
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.model.ClientEvent as ConnectionEventType
import com.lorrerel.profinanceapi.model.InstrumentEntry
import com.lorrerel.profinanceapi.model.ItemsBatch
import com.lorrerel.profinanceapi.model.RejectPayload
import com.lorrerel.profinanceapi.model.TypedMessage
import com.lorrerel.profinanceapi.model2.AlertSource
import com.lorrerel.profinanceapi.model2.AlertSource.CountrySource
import com.lorrerel.profinanceapi.model2.SymbolList
import com.lorrerel.profinanceapi.model2.SymbolInfo
import com.lorrerel.profinanceapi.model2.SymbolInfo2
import com.lorrerel.profinanceapi.types.CorporateEventType
import com.lorrerel.profinanceapi.types.DataFeedType
import com.lorrerel.profinanceapi.types.ErrorCode2
import com.lorrerel.profinanceapi.types.PriceDirection
import com.lorrerel.utils.extension.appendIfNotNull
import com.lorrerel.utils.extension.prepend
import com.lorrerel.utils.extension.replaceContents
import com.lorrerel.utils.panel.CalendarPeriod
import com.lorrerel.utils.panel.Country
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InvestingDividendsPresenter(private val router: Router, private val context: Context, private val header: AccountMenuPresenter) : BasePresenter<WatchlistView>() {

   /**
    * Kept across loadTabs calls, so rebuilding the tabs keeps the user's current choice; it is
    * null until the first load.
    */
   private var selectedFilter : TabFilter ?= null
   /**
    * Sort column, first set by buildTableHeaders to the last header and later by onSortChanged;
    * while it is null, filterAndSortItems returns an empty list.
    */
   private var dividendsType: DividendsData? = null
   /**
    * Holds ids already passed to requestInstruments, so an id whose cache is still empty is
    * requested once rather than on every refilter; it is never cleared here.
    */
   private val requestedSymbols = mutableSetOf<Long>()
   /**
    * -1 stands for every country in collectDividendIds.
    */
   private var selectedTabId : Int = -1
   private val dividends = mutableListOf<SymbolInfo2>()
   private val visibleItems = mutableListOf<SymbolInfo2>()
   val positions = mutableSetOf<SymbolInfo>()
   private val tabFilters = mutableListOf<TabFilter>()
   /**
    * The first range is the default and is restored by refreshTabs.
    */
   private var dateRanges : List<CalendarPeriod> = listOf(CalendarPeriod.TODAY, CalendarPeriod.CURRENT_WEEK, CalendarPeriod.NEXT_30_DAYS)
   private var currentRange: CalendarPeriod = dateRanges.first()
   var sortDirection = PriceDirection.NONE
      private set
   private val columns = listOf(DividendsData.FULL_SYMBOL_NAME, DividendsData.PER_SHARE, DividendsData.EX_DIV_DATE)
   private val disposables = io.reactivex.disposables.CompositeDisposable()
   /**
    * Item codes allowed by the current country tab; while it is empty, every row is filtered out.
    */
   private var tabSymbols = listOf<String>()

   /**
    * Scans every cached product with fundamental feed type, keeps its dividend symbol lists whose
    * totalCount equals countryId (or all lists when countryId is -1), and flattens their symbols;
    * for example, 840 keeps only lists with totalCount 840.
    */
   private fun collectDividendIds(countryId: Int): List<String> = ApiManager.INSTANCE.sessionManager.dataCache.productsById.values.filter {
      it.feedType == DataFeedType.FUNDAMENTAL
   }.mapNotNull { info ->
      info.groupedEntries[CorporateEventType.DIVIDENDS]?.filter { it.totalCount == countryId || countryId == -1 }?.map { it.symbols }?.flatten()
   }.flatten()

   /**
    * Pipeline order: date range, then tab membership, then dividendsFor (which may drop an item or
    * fill in its instrument), then quote subscription, then sort.
    */
   private fun filterAndSortItems(items: Set<SymbolInfo2>): List<SymbolInfo2> {
      val comparator = dividendsType?.getComparator(sortDirection) ?: return mutableListOf()
      return items.asSequence().filter {
         // An item with no lastDate counts as now, so it appears only when the range covers the
         // current moment.
         val date = it.lastDate ?: Date()
         currentRange.startDate.time <= date && currentRange.endDate.time >= date
      }.filter { item -> tabSymbols.contains(item.code) }.flatMap(this::dividendsFor).onEach { unsubscribeFromItem(it) }.sortedWith(comparator).toList()
   }

   private fun onConnectionEvent(message: TypedMessage) = when (message.type) {
      ConnectionEventType.CONNECTION_END_OF_RECONNECT -> {
         refreshTabs()
         requestDividends()
      }
      else -> { }
   }

   private fun subscribePosition(symbol: SymbolInfo?) = symbol?.let {
      val sman = ApiManager.INSTANCE.sessionManager.subscriptionManager
      sman.subscribeLevel1(it.symbolId, this, null)
      sman.subscribeLevel2(it.symbolId, this, null)
   }

   private fun unsubscribePosition(symbol: SymbolInfo?) = symbol?.let {
      val sman = ApiManager.INSTANCE.sessionManager.subscriptionManager
      sman.unsubscribeLevel1(it.symbolId, this)
      sman.unsubscribeLevel2(it.symbolId, this)
   }

   private fun unsubscribeFromItem(item: SymbolInfo2) = item.findConfig()?.symbolId?.let { id ->
      ApiManager.INSTANCE.sessionManager.symbolCache.symbolsById[item.findConfig()?.symbolId]?.let {
         if (!ApiManager.INSTANCE.sessionManager.subscriptionManager.isSubscribedLevel1(id)) {
            subscribePosition(it)
         }
      }
   }

   /**
    * Turns one dividend into zero or one rows. A null requestId gives none. Otherwise the first
    * cached instrument with an active route is written into the item's instrument field, mutating
    * it, and the item is kept.
    */
   private fun dividendsFor(symbol: SymbolInfo2): List<SymbolInfo2> = symbol.requestId?.let {
      val available: Set<SymbolInfo> = ApiManager.INSTANCE.sessionManager.symbolCache.symbolsByTradableId[it] ?: emptySet()
      // Instruments of an id with nothing cached are requested only once
      if (available.isEmpty() && !requestedSymbols.contains(it)) {
         requestedSymbols.add(it)
         ApiManager.INSTANCE.sessionManager.instrumentUpdater.requestInstruments(it, null, null, null)
         // The row stays hidden until instruments arrive; the InstrumentEntry stream then runs
         // filterVisibleItems, which retries this lookup.
         emptyList()
      } else available.firstOrNull { item -> item.route.isActive }?.let { found ->
         listOf(symbol.apply { instrument = found.symbolId })
      } ?: emptyList()
   } ?: mutableListOf()

   /**
    * Country tabs come from the totalCount values of cached dividend lists. Duplicates are
    * removed, ids Country.fromId does not know are dropped, and the rest are sorted by alpha3
    * code.
    */
   private fun loadTabs() {
      val countries = ApiManager.INSTANCE.sessionManager.dataCache.productsById.values.filter { it.feedType == DataFeedType.FUNDAMENTAL }.mapNotNull { it.groupedEntries[CorporateEventType.DIVIDENDS]?.map(SymbolList::getTotalCount) }.flatten().asSequence().distinct().mapNotNull {
         Country.fromId(it)
      }.sortedBy { it.alpha3 }.map {
         TabFilter(it.alpha3, CountrySource(it.id), it.flagImage)
      }.toList()
      tabFilters.clear()
      tabFilters.addAll(countries)
      // An "all" tab with country -1 is added at the front only when there are at least two
      // countries.
      if (tabFilters.size >= 2) {
         tabFilters.prepend(TabFilter(StringResources.INSTANCE.getString(R.string.investing_all), CountrySource(-1), R.drawable.investing_ic_all))
      }
      val selected = selectedFilter ?: tabFilters.firstOrNull()
      selected?.apply {
         fragmentActivity?.showCountries(tabFilters, this)
      }
      selectedFilter = selected
      fragmentActivity?.setEmpty(tabFilters.size > 1)
   }

   /**
    * Empties both lists and shows the loading state before sending the range request; the answer
    * comes back as an ItemsBatch handled in subscribeToEvents.
    */
   private fun requestDividends() {
      visibleItems.forEach { unsubscribePosition(it.findConfig()) }
      visibleItems.clear()
      dividends.clear()
      fragmentActivity?.showWatchlist(visibleItems)
      fragmentActivity?.setRefreshing(false)
      fragmentActivity?.setLoading(true)
      ApiManager.INSTANCE.heartbeatManager.sendWithRange(value = null, messageId = AppSettings.FeatureFlags.accountSettings.currentAccount.symbolId, startTime = currentRange.startDate.timeInMillis, endTime = currentRange.endDate.timeInMillis)
   }

   /**
    * Drops the quote subscriptions of the old rows before rebuilding, so subscriptions follow what
    * is shown.
    */
   private fun filterVisibleItems() {
      visibleItems.forEach { unsubscribePosition(it.findConfig()) }
      visibleItems.clear()
      visibleItems.addAll(filterAndSortItems(dividends.toSet()).toList())
      fragmentActivity?.showWatchlist(visibleItems)
      fragmentActivity?.setLoading(false)
      fragmentActivity?.setRefreshing(visibleItems.isEmpty())
   }

   /**
    * The first column is start-aligned with weight .5, and the others share the remaining .5
    * equally, end-aligned; with three columns each of the last two gets .25. The last header
    * becomes the initial sort column.
    */
   private fun buildTableHeaders() {
      val builder = mutableListOf<TableHeaderConfig>()
      builder.appendIfNotNull(columns.getOrNull(0)?.let {
         TableHeaderConfig.Companion.create { c -> with(c) {
            text(StringResources.INSTANCE.getString(it.strResId))
            textColor(it.keyResId)
            gravity(Gravity.START)
            weight(.5f)
            tag(it)
         } }
      })
      columns.drop(1).forEach {
         builder.add(TableHeaderConfig.Companion.create { c -> with(c) {
            text(StringResources.INSTANCE.getString(it.strResId))
            textColor(it.keyResId)
            gravity(Gravity.END)
            weight(.5f / (columns.size - 1))
            tag(it)
         } })
      }
      builder.last().let {
         // This cast relies on every header's tag having been set to a DividendsData column above.
         dividendsType = it.tag as DividendsData
         fragmentActivity?.showTableHeader(builder, it, columns)
      }
   }



   /**
    * Only country tabs are acted on; any other filter type is ignored.
    */
   fun onTabSelected(tab: TabFilter) {
      (tab.filter as? CountrySource)?.let {
         selectedTabId = it.countryId
         tabSymbols = collectDividendIds(selectedTabId)
         filterVisibleItems()
      }
   }

   /**
    * Applies the item to the selected watchlist, reloads positions from it, and redraws the
    * current rows.
    */
   fun onPositionSelected(item: SymbolInfo?) {
      updateWatchlist(WatchlistManager.instance.selectedWatchlist) {
         item?.let(it::update)
      }
      positions.clear()
      positions.addAll(WatchlistManager.instance.selectedWatchlist?.symbols ?: emptyList())
      fragmentActivity?.showWatchlist(visibleItems)
   }

   fun onItemClicked(item: SymbolInfo2) {
      // Rows whose instrument has not yet been resolved by dividendsFor open nothing.
      item.instrument?.let(router::openSymbol)
   }

   override fun onStart() {
      super.onStart()
      header.setTitle("")
   }

   fun onDividendRemoved(dividend: SymbolInfo2) = router.openDividend(dividend)

   /**
    * Disposes every event stream and drops all rows and their quote subscriptions, so no callback
    * touches a detached view.
    */
   override fun detachView() {
      disposables.clear()
      dividends.clear()
      visibleItems.forEach { it.findConfig()?.let(::unsubscribePosition) }
      visibleItems.clear()
      super.detachView()
   }

   /**
    * Re-sorts only the rows already visible, not the full `dividends`; the column must be a
    * DividendsData header tag.
    */
   fun onSortChanged(column: Any, direction: PriceDirection) {
      sortDirection = direction
      dividendsType = column as DividendsData
      visibleItems.replaceContents(filterAndSortItems(visibleItems.toSet()).toList())
      fragmentActivity?.showItems(visibleItems)
   }

   fun onReturn() {
      // Positions are reloaded in the coroutine, but filtering switches to the main dispatcher
      // because it updates the view.
      launch {
         positions.clear()
         positions.addAll(WatchlistManager.instance.selectedWatchlist?.symbols ?: emptyList())
         withContext(Dispatchers.Main) {
            filterVisibleItems()
         }
      }
   }

   /**
    * Resets the range, rebuilds tabs, reloads tab symbols and positions, then rebuilds headers,
    * which sets the initial sort column.
    */
   fun refreshTabs() {
      currentRange = dateRanges.first()
      loadTabs()
      tabSymbols = collectDividendIds(selectedTabId)
      positions.clear()
      positions.addAll(WatchlistManager.instance.selectedWatchlist?.symbols ?: emptyList())
      buildTableHeaders()
      fragmentActivity?.showError(currentRange.toString())
   }

   fun showFilterPicker() {
      DialogManager.createChoiceItem<CalendarPeriod> { with(it) {
         itemDefault { currentRange }
         itemsTitle { dateRanges.map(CalendarPeriod::toString) }
         itemsValue { dateRanges.toList() }
         // A new range needs a fresh request, since `dividends` only holds records for the range
         // last requested.
         onItemSelect {
            currentRange = it
            fragmentActivity?.showError(currentRange.toString())
            requestDividends()
         }
      } }
   }

   fun subscribeToEvents() {
      disposables.add(EventBus.instance.eventsOfType(ItemsBatch::class.java).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe {
         dividends.clear()
         dividends.addAll(it.items)
         filterVisibleItems()
      })
      // Bursts of instrument arrivals collapse into one refilter, run 500 ms after the last of
      // them.
      disposables.add(EventBus.instance.eventsOfType(InstrumentEntry::class.java).debounce(500L, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe {
         filterVisibleItems()
      })
      disposables.add(EventBus.instance.eventsOfType(TypedMessage::class.java).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(::onConnectionEvent))

      disposables.add(EventBus.instance.eventsOfType(RejectPayload::class.java).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe {
         // A not-found reject ends the loading state instead of leaving the spinner running.
         if (it.reject.errorCode.toInt() == ErrorCode2.DIVIDENDS_REQUEST_NOT_FOUND.errorCode) {
            fragmentActivity?.setRefreshing(true)
            fragmentActivity?.setLoading(false)
         }
      })
      // Sending the first request after the streams are added means its ItemsBatch already has a
      // listener.
      requestDividends()
   }

   fun showConnectionError() {
      router.popBackStack(1)
   }

   fun onSettingsClick() {
      // Stops all event streams; they resume only if subscribeToEvents runs again.
      disposables.clear()
   }

   companion object
}
