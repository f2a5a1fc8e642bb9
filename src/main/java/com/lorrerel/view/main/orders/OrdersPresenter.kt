/*
 * Drives an orders screen with three tabs: WORKING orders, FILLED trades and the order BOOK, all
 * kept in one shared `items` list that the view renders. resetAndReload fills that list. WORKING
 * is loaded at once from the session's order box, while FILLED and BOOK get a ReportPager whose
 * page callbacks append rows and redraw. onStart calls resetAndReload and then subscribeToEvents,
 * so later EventBus events add or remove single rows in the freshly loaded list. onStop drops the
 * pager callbacks and the event subscriptions. Navigation goes through MainRouter, and tablet-only
 * steps keep a selected row per tab.
 */
package com.lorrerel.view.main.orders

import com.lorrerel.architecturalpattern.mvp.BasePresenter
import com.lorrerel.core.events.EventBus
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.core.ui.DialogManager
import com.lorrerel.core.model.BookOrder
import com.lorrerel.core.model.EmptyState
import com.lorrerel.core.model.SharedValueHolder
import com.lorrerel.core.model.Singleton
import com.lorrerel.core.symbolinfo.OrderPanelInfoMaker
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.model.OrderRequest as AddOrder
import com.lorrerel.profinanceapi.model.ClientEvent
import com.lorrerel.profinanceapi.model.TypedMessage as ClientEventsHolder
import com.lorrerel.profinanceapi.model.AccountHolder as ClientUpdate
import com.lorrerel.profinanceapi.model.OrderFill as DeleteOrder
import com.lorrerel.profinanceapi.model.QuoteSubscribePayload as MarketUpdate
import com.lorrerel.profinanceapi.model.OrderCancel as OrderListChanged
import com.lorrerel.profinanceapi.model.OrderUpdate as SymbolUpdate
import com.lorrerel.profinanceapi.model.TradePayload as TradeEvent
import com.lorrerel.profinanceapi.model.OrderHolder as UpdateOrder
import com.lorrerel.profinanceapi.model2.Order
import com.lorrerel.profinanceapi.model2.PositionSummary as Trade
import com.lorrerel.profinanceapi.types.ActionSource
import com.lorrerel.profinanceapi.types.OrderStatus
import com.lorrerel.profinanceapi.types.ReportKind
import com.lorrerel.profinanceapi.protocol.reports.ReportPager
import com.lorrerel.utils.extension.filterByAccount
import com.lorrerel.utils.extension.indexOfOrNull
import com.lorrerel.utils.extension.prepend
import com.lorrerel.utils.extension.replaceContents
import com.lorrerel.utils.extension.runOnPhone
import com.lorrerel.utils.extension.runOnTablet
import com.lorrerel.utils.panel.CalendarPeriod
import com.lorrerel.utils.panel.OrderTab
import com.lorrerel.view.main.MainActivity
import com.lorrerel.view.main.MainRouter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Presenter state is per tab. `items` holds Order rows in WORKING, Trade rows in FILLED and
 * BookOrder rows in BOOK, and may end with Singleton.INSTANCE as a loading footer.
 */
class OrdersPresenter(
        private val router: MainRouter,
        val prepareOrderFields: OrderPanelInfoMaker
) : BasePresenter<OrdersView>() {

    companion object

    val periods = listOf(CalendarPeriod.ALL, CalendarPeriod.TODAY, CalendarPeriod.LAST_WEEK, CalendarPeriod.LAST_1M)
    /**
     * Only setOrderType and setOrderTab change the tab, and only setOrderType reloads the list.
     */
    var orderType = OrderTab.WORKING
        private set
    var currentPeriod = CalendarPeriod.ALL
        private set

    /**
     * A val that is mutated in place (clear, addAll, prepend, removeAt, replaceContents), so
     * anyone holding this list sees the changes.
     */
    val items: MutableList<Any> = ArrayList()
    /**
     * Stays null in the WORKING tab and after onStop, which turns every `subscription?.` call in
     * refreshSubscription into a no-op.
     */
    private var subscription: ReportPager? = null
    private val disposables = CompositeDisposable()
    /**
     * Holds the index in `items` of the row last selected on a tablet, kept separately for each
     * tab and starting at 0 for all three.
     */
    private var selectedIndexes = hashMapOf(
            OrderTab.WORKING to 0,
            OrderTab.FILLED to 0,
            OrderTab.BOOK to 0
    )

    /**
     * The period goes back to ALL before the reload, so a new tab always starts with its full
     * history request (loadByRecordId) rather than a date range.
     */
    fun setOrderType(tabIndex: Int) {
        currentPeriod = CalendarPeriod.ALL
        orderType = OrderTab.Companion(null).fromIndex(tabIndex)
        resetAndReload()
    }

    /**
     * Passing null keeps the current tab. The period is reset, but nothing is reloaded: only the
     * panel type is shown.
     */
    fun setOrderTab(tabType: OrderTab?) {
        orderType = tabType ?: orderType
        currentPeriod = CalendarPeriod.ALL
        view?.showPanelType(orderType)
    }

    /**
     * Clears the view first and then restarts the pager with a data reset, so rows from the old
     * period are dropped before the new range arrives.
     */
    fun setPeriod(value: CalendarPeriod) {
        currentPeriod = value
        view?.showEmpty()
        refreshSubscription(true)
    }

    fun onElementSelected(elementInList: Any?) {
        runOnTablet {
            // The chart opens only when the element differs from SharedValueHolder.INSTANCE.value, so
            // re-tapping the shown item does not reopen it.
            if (SharedValueHolder.INSTANCE.value != elementInList) {
                // indexOf returns -1 when the element is not in `items`, and that -1 is stored as
                // the selection.
                selectedIndexes[orderType] = items.indexOf(elementInList)
                router.openChart(elementInList)
            }
        }
        // Runs on phones too, so visible rows redraw even when no chart opens.
        view?.notifyVisibleItemsChanged()
    }

    /**
     * With refreshData true, it empties `items`, resets the pager and recomputes totals over the
     * empty list. It then asks for data. A period other than ALL requests its start and end dates,
     * but only on a refresh. ALL always calls loadByRecordId(20), so refreshSubscription(false) in
     * ALL loads more without clearing, while the same call with TODAY does nothing.
     */
    fun refreshSubscription(refreshData: Boolean) {
        if (refreshData) {
            items.clear()
            subscription?.reset()
            updateTotals()
        }
        if (currentPeriod != CalendarPeriod.ALL && refreshData) subscription?.requestByDate(currentPeriod.startDate.time, currentPeriod.endDate.time)
        else if (currentPeriod == CalendarPeriod.ALL) subscription?.loadByRecordId(20)
    }

    /**
     * Non-Order rows are ignored. Inactive orders go through the repository lookup in
     * openOrderFromList, and active ones open for modification directly.
     */
    fun onOrderClicked(order: Any?) {
        (order as? Order)?.let {
            if (!it.isActive) openOrderFromList(it)
            else router.openOrderModify(it, ActionSource.MOB_ORDERS_HOT_BTN, "OrdersFragment")
        }
    }

    fun onOrderCancelClicked(order: Any?) {
        DialogManager.closeOrder(order as Order, ActionSource.MOB_ORDERS_HOT_BTN)
    }

    /**
     * The first non-null symbolInfo among the three row types wins. The footer or any other type
     * yields null, and then nothing opens.
     */
    fun onOrderTradeClicked(order: Any?) {
        ((order as? Order)?.symbolInfo
                ?: (order as? Trade)?.symbolInfo
                ?: (order as? BookOrder)?.order?.symbolInfo)
                ?.symbolId?.let { router.openChart(it) }
    }

    /**
     * Uses the same symbol lookup as onOrderTradeClicked but opens the info screen.
     */
    fun onOrderDetailsClicked(order: Any?) {
        ((order as? Order)?.symbolInfo
                ?: (order as? Trade)?.symbolInfo
                ?: (order as? BookOrder)?.order?.symbolInfo)
                ?.symbolId?.let { router.openInfo(it) }
    }

    /**
     * CompositeDisposable.clear disposes every event subscription but leaves the container usable,
     * so the next onStart can add new ones.
     */
    fun onStop() {
        subscription?.clearCallbacks()
        subscription = null
        disposables.clear()
    }

    /**
     * Pops one back-stack entry, and only on phones.
     */
    fun closeOnPhone() {
        runOnPhone { router.popBackStack(1) }
    }

    /**
     * Reloads before subscribing, so incremental events are applied to the new list rather than to
     * a list that is about to be cleared.
     */
    override fun onStart() {
        resetAndReload()
        subscribeToEvents()
    }

    /**
     * The event subscriptions of onStart; onStop clears them.
     */
    fun subscribeToEvents() {
        // Each stream observes on the Android main thread, so every mutation of `items` from these
        // events happens there. An account update rebuilds the whole list.
        disposables.add(EventBus.instance.eventsOfType(ClientUpdate::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    resetAndReload()
                })

        disposables.add(EventBus.instance.eventsOfType(ClientEventsHolder::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { sessionEvent ->
                    handleSessionEvent(sessionEvent)
                })

        // Market data changes no rows. It only redraws the visible ones in WORKING.
        disposables.add(EventBus.instance.eventsOfType(MarketUpdate::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (orderType == OrderTab.WORKING) view?.notifyVisibleItemsChanged()
                })

        // Re-renders WORKING without a loading footer.
        disposables.add(EventBus.instance.eventsOfType(OrderListChanged::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (orderType == OrderTab.WORKING) showList(false)
                })

        // The account filter runs before the thread switch. The ticketId check in isOrderAbsent
        // keeps a repeated event from adding the same order twice.
        disposables.add(EventBus.instance.eventsOfType(AddOrder::class.java)
                .filter { isPositionVisible(it.order) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (orderType == OrderTab.WORKING && isOrderAbsent(it.order.ticketId)) addItem(it.order)
                })

        // Removal matches by equality with the event's order. An order that is not in the list
        // leaves it unchanged.
        disposables.add(EventBus.instance.eventsOfType(DeleteOrder::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (orderType == OrderTab.WORKING) removeItem(it.order)
                })

        disposables.add(EventBus.instance.eventsOfType(SymbolUpdate::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (orderType == OrderTab.WORKING) removeItem(it.order)
                })

        // New trades go to the top of FILLED, and only for the visible account.
        disposables.add(EventBus.instance.eventsOfType(TradeEvent::class.java)
                .filter { isPositionVisible(it.trade) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (orderType == OrderTab.FILLED) addItem(it.trade)
                })

        disposables.add(EventBus.instance.eventsOfType(UpdateOrder::class.java)
                .filter { isPositionVisible(it.order) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updateOrder ->
                    val order = updateOrder.order
                    // WORKING ignores these updates. In FILLED, only STATUS_REMOVED falls through
                    // to removal. In BOOK, any other status adds a new BookOrder and returns,
                    // while STATUS_REMOVED falls through. For example, in BOOK a removed order
                    // with ticketId 42 reaches removeByOrderIdLong(42), which drops every
                    // BookOrder with ticket 42.
                    when (orderType) {
                        OrderTab.WORKING -> return@subscribe
                        OrderTab.FILLED -> {
                            if (order.priceStatus != OrderStatus.STATUS_REMOVED) return@subscribe
                        }
                        OrderTab.BOOK -> {
                            if (order.priceStatus != OrderStatus.STATUS_REMOVED) {
                                addItem(BookOrder(order))
                                return@subscribe
                            }
                        }
                    }
                    removeByOrderIdLong(order.ticketId)
                })
    }

    /**
     * Prefers the repository's copy of the order and falls back to the list copy while connected.
     * Offline, it looks for a position that references the ticket, and if none does, nothing
     * opens.
     */
    private fun openOrderFromList(order: Order) {
        (ApiManager.INSTANCE.sessionManager.repositoryManager.orders[order.orderId] as Order?).let { storedOrder ->
            when {
                storedOrder != null ->
                    router.openOrderModify(storedOrder, ActionSource.MOB_ORDERS_HOT_BTN, "OrdersFragment")
                ApiManager.INSTANCE.sessionManager.connection.isConnected -> router.openOrderModify(order, ActionSource.MOB_ORDERS_HOT_BTN, "OrdersFragment")
                else -> openPositionForOrder(order)
            }
        }
    }

    /**
     * Tablet only. An emptied list shows the empty state. Otherwise the selection resets to row 0
     * when the removed index equals the stored selected index, or when the removed id equals the
     * id that was selected before removal.
     */
    private fun refreshAfterChange(deletedOrderId: Int?, deletedTradeId: Long?, selectedId: Long?) {
        runOnTablet {
            if (items.isEmpty()) router.showEmptyState(EmptyState())
            else {
                deletedOrderId?.let { if (it == selectedIndexes[orderType]) resetSelectedIndex() }
                if (deletedTradeId != null && selectedId != null && deletedTradeId == selectedId) resetSelectedIndex()
            }
        }
    }

    /**
     * Returns null and changes nothing when the item is absent. The footer stays only if it was
     * already present, and the removed index is what refreshAfterChange compares with the
     * selection.
     */
    private fun removeItem(order: Any) =
            items.indexOfOrNull(order)?.let {
                items.removeAt(it)
                showList(items.contains(Singleton.INSTANCE))
                refreshAfterChange(it, null, null)
            }

    private fun addItem(order: Any) {
        view?.showList()
        // Prepending puts the newest row at the top. This shifts the rows below it without
        // updating selectedIndexes.
        items.prepend(order)
        showList(items.contains(Singleton.INSTANCE))
        // Exactly one Trade in the list means the first trade has just arrived in FILLED, and on a
        // tablet it is selected automatically.
        runOnTablet { if (items.filterIsInstance<Trade>().size == 1) view?.clickItemAt(0) }
    }

    private fun removeByOrderIdLong(orderId: Long) {
        // Read before removal so that refreshAfterChange can tell whether the selected row was
        // among the removed ones.
        val selectedId = selectedItemId()
        when (orderType) {
            OrderTab.WORKING -> return
            // FILLED rows are matched by Trade.volume, the same field selectedItemId uses as the
            // FILLED id.
            OrderTab.FILLED -> items.removeAll { (it as? Trade)?.volume == orderId }
            OrderTab.BOOK -> items.removeAll { (it as? BookOrder)?.order?.ticketId == orderId }
        }
        showList(items.contains(Singleton.INSTANCE))
        refreshAfterChange(null, orderId, selectedId)
    }

    /**
     * Opens the first position whose primary or secondary order carries this ticketId. If no
     * position matches, nothing happens.
     */
    private fun openPositionForOrder(order: Order) {
        ApiManager.INSTANCE.sessionManager.repositoryManager.positions.values
                .firstOrNull { it.primaryOrder?.ticketId == order.ticketId || it.secondaryOrder?.ticketId == order.ticketId }
                ?.let {
                    router.openPositionModify(it, ActionSource.MOB_POSITIONS_HOR_BTN)
                }
    }

    /**
     * When linked accounts are off, every record passes. Otherwise, only an Order or Trade whose
     * accountId equals the current account's symbolId passes.
     */
    private fun isPositionVisible(record: Any) =
            ((record as? Order)?.accountId ?: (record as? Trade)?.accountId) == AppSettings.FeatureFlags.accountSettings.currentAccount.symbolId
                    || !AppSettings.FeatureFlags.accountSettings.isLinkAccount

    private fun isOrderAbsent(orderId: Long) = items.none { (it as Order).ticketId == orderId }

    // Singleton is the loading footer kept at the end of the list
    private fun removeLoadingFooter(showLoadingFooter: Boolean) {
        // Strips every footer and then adds back at most one, and only to a non-empty list. This
        // keeps the footer single and last.
        val itemsWithoutFooters = items.filter { it !is Singleton }.toMutableList()
        items.replaceContents(itemsWithoutFooters)
        if (showLoadingFooter && items.isNotEmpty()) items.add(Singleton.INSTANCE)
    }

    /**
     * Runs on the main dispatcher in order: totals, footer, list container, then loading or list
     * depending on whether `items` is empty, and finally ending the refresh indicator.
     */
    private fun showList(showLoadingFooter: Boolean) = launch(Dispatchers.Main) {
        updateTotals()
        removeLoadingFooter(showLoadingFooter)
        view?.showOrdersList()
        if (items.isEmpty()) view?.showLoading() else view?.showList()
        view?.finishRefresh()
    }

    private fun updateTotals() {
        // Totals exist only for FILLED with a period other than ALL and are computed over Trade
        // rows alone. Every other case sends null to the view.
        val totals = when {
            orderType == OrderTab.FILLED && currentPeriod != CalendarPeriod.ALL -> prepareOrderFields.getTotalInfo(items.filterIsInstance<Trade>())?.data
            else -> null
        }
        view?.showTotal(totals)
    }

    /**
     * Tablet only. Re-clicks the stored row for the current tab, or shows the empty state when
     * there are no rows.
     */
    private fun showEmptyOrNotify() {
        runOnTablet {
            if (items.isNotEmpty()) {
                selectedIndexes[orderType]?.let { view?.clickItemAt(it) }
            } else router.showEmptyState(EmptyState())
        }
    }

    private fun loadPositions() {
        items.clear()
        // The WORKING source is read synchronously from the order box, filtered by account, and
        // replaces whatever was in the list.
        items.addAll(ApiManager.INSTANCE.sessionManager.orderBox.getOrders(false).filterByAccount())
    }

    /**
     * Returns the id of the row at the stored index for the current tab: ticketId for Order and
     * BookOrder, volume for Trade. getOrNull gives null when the index is out of range.
     */
    private fun selectedItemId(): Long? =
            (selectedIndexes[orderType] ?: 0).let {
                when (orderType) {
                    OrderTab.WORKING -> (items.getOrNull(it) as Order?)?.ticketId
                    OrderTab.FILLED -> (items.getOrNull(it) as Trade?)?.volume
                    OrderTab.BOOK -> (items.getOrNull(it) as BookOrder?)?.order?.ticketId
                }
            }

    /**
     * Resets to row 0 and clicks it, so a tablet always shows some selection after the selected
     * row is removed.
     */
    private fun resetSelectedIndex() {
        selectedIndexes[orderType] = 0
        selectedIndexes[orderType]?.let { view?.clickItemAt(it) }
    }

    /**
     * A reconnect only redraws rows. When reconnecting ends, the full list is rebuilt. All other
     * event types are ignored.
     */
    private fun handleSessionEvent(event: ClientEventsHolder) {
        when (event.type) {
            ClientEvent.CONNECTION_RECONNECT -> view?.notifyVisibleItemsChanged()
            ClientEvent.CONNECTION_END_OF_RECONNECT -> resetAndReload()
            else -> return
        }
    }

    private fun resetAndReload() {
        items.clear()
        // The old pager's callbacks are cleared before a new pager replaces it below.
        subscription?.clearCallbacks()
        view?.finishRefresh()
        view?.showEmpty()
        view?.showColumnTitles(orderType)
        (view?.fragmentActivity as? MainActivity)?.showContent()
        view?.setCalendarVisible(orderType == OrderTab.FILLED)
        updateTotals()

        // WORKING loads synchronously and returns early, so refreshSubscription is not called and
        // `subscription` stays null.
        when (orderType) {
            OrderTab.WORKING -> {
                subscription = null
                loadPositions()
                showList(false)
                showEmptyOrNotify()
                return
            }
            // An account is passed to the pager only when linked accounts are on, and null is
            // passed otherwise.
            OrderTab.FILLED ->
                subscription = ApiManager.INSTANCE.sessionManager.reportParser.createReportPager(
                        ReportKind.TRADES,
                        if (AppSettings.FeatureFlags.accountSettings.isLinkAccount) AppSettings.FeatureFlags.accountSettings.currentAccount else null,
                        { it }, { items, haveMoreElements ->
                            val firstUpdate = this.items.isEmpty()
                            // firstUpdate is read before adding, so it is true only for a page
                            // that arrives into an empty list. Only then does showEmptyOrNotify
                            // select a row, so later pages do not re-click.
                            this.items.addAll(items.filterIsInstance<Trade>())
                            launch(Dispatchers.Main) {
                                showList(haveMoreElements)
                                if (firstUpdate) showEmptyOrNotify()
                            }
                        }
                ) {
                    // This last lambda argument shows the list area in its loading state.
                    launch(Dispatchers.Main) {
                        view?.showOrdersList()
                        view?.showLoading()
                    }
                }
            // Each Order is wrapped in a BookOrder. Unlike FILLED, every page here ends with
            // showEmptyOrNotify.
            OrderTab.BOOK ->
                subscription = ApiManager.INSTANCE.sessionManager.reportParser.createReportPager(
                        ReportKind.ORDER_BOOK,
                        if (AppSettings.FeatureFlags.accountSettings.isLinkAccount) AppSettings.FeatureFlags.accountSettings.currentAccount else null,
                        { it }, { items, hasMoreItems ->
                            this.items.addAll(items.filterIsInstance<Order>().map { BookOrder(it) })
                            launch(Dispatchers.Main) {
                                showList(hasMoreItems)
                                showEmptyOrNotify()
                            }
                        }
                ) {
                    launch(Dispatchers.Main) {
                        view?.showOrdersList()
                        view?.showLoading()
                    }
                }
        }
        // Only FILLED and BOOK get here. The new pager is reset and asked for data according to
        // currentPeriod.
        refreshSubscription(true)
    }
}
