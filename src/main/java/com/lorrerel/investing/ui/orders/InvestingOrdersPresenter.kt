package com.lorrerel.investing.ui.orders

import com.lorrerel.architecturalpattern.mvp.BasePresenter
import com.lorrerel.cfitradex.R
import com.lorrerel.core.events.EventBus
import com.lorrerel.core.model.Singleton
import com.lorrerel.core.resources.StringResources
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.core.symbolinfo.MarketOperationFormatter
import com.lorrerel.core.symbolinfo.OrderDetailField
import com.lorrerel.core.symbolinfo.OrderRowBuilder
import com.lorrerel.core.symbolinfo.TradeColumnFormatter
import com.lorrerel.investing.dialog.DialogManager
import com.lorrerel.investing.ui.Router
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.model.AccountHolder
import com.lorrerel.profinanceapi.model.ClientEvent
import com.lorrerel.profinanceapi.model.OrderCancel
import com.lorrerel.profinanceapi.model.OrderFill
import com.lorrerel.profinanceapi.model.OrderHolder
import com.lorrerel.profinanceapi.model.OrderRequest
import com.lorrerel.profinanceapi.model.OrderUpdate
import com.lorrerel.profinanceapi.model.QuoteSubscribePayload
import com.lorrerel.profinanceapi.model.TradePayload
import com.lorrerel.profinanceapi.model.TypedMessage
import com.lorrerel.profinanceapi.model2.Order
import com.lorrerel.profinanceapi.model2.PositionSummary
import com.lorrerel.profinanceapi.models.messages.OpenInstrumentMessage
import com.lorrerel.profinanceapi.protocol.reports.ReportPager
import com.lorrerel.profinanceapi.types.OrderStatus
import com.lorrerel.profinanceapi.types.ReportKind
import com.lorrerel.utils.extension.filterByAccount
import com.lorrerel.utils.extension.prepend
import com.lorrerel.utils.panel.CalendarPeriod
import com.lorrerel.utils.panel.OrderTab
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The investing orders screen: working orders from the session's order cache, filled trades and
 * the order book paged from the server's reports. Rows are Order, PositionSummary and the loading
 * footer Singleton, as OrderTradeAdapter draws them.
 */
class InvestingOrdersPresenter(
    private val router: Router,
    val orderInfoMaker: OrderRowBuilder,
    private val marketOperationInfoMaker: MarketOperationFormatter,
    val tradeInfoMaker: TradeColumnFormatter
) : BasePresenter<OrdersView>() {

    val periods = listOf(CalendarPeriod.ALL, CalendarPeriod.TODAY, CalendarPeriod.LAST_WEEK, CalendarPeriod.LAST_1M)
    var period = CalendarPeriod.ALL
        private set

    private val panels = listOf(OrderTab.WORKING, OrderTab.FILLED, OrderTab.BOOK)
    private var orderType = OrderTab.WORKING

    private val items: MutableList<Any> = ArrayList()
    private var pager: ReportPager? = null
    private val disposables = CompositeDisposable()

    /** The tab the screen opens on; null keeps the current one. */
    fun setOrdersType(tab: OrderTab?) {
        orderType = tab ?: orderType
        view?.showPanels(panels, orderType)
        view?.setModeSwitchVisible(panels.size > 1)
        view?.setHeaderVisible(true)
    }

    /** A tab picked on the mode switch; the index is the position in the shown panels. */
    fun setOrdersTypeByIndex(index: Int) {
        val tab = panels.getOrNull(index) ?: return
        if (tab == orderType) return
        orderType = tab
        // A new tab starts over the whole period.
        period = CalendarPeriod.ALL
        resetAndReload()
    }

    fun setPeriod(value: CalendarPeriod) {
        period = value
        reloadData(true)
    }

    /**
     * fromStart (pull to refresh) clears the list and asks for the first page again; otherwise the
     * next page is asked for (paging). Working orders come from the cache and are simply reread.
     */
    fun reloadData(fromStart: Boolean) {
        if (orderType == OrderTab.WORKING) {
            if (fromStart) resetAndReload()
            return
        }
        if (fromStart) {
            items.clear()
            pager?.reset()
            updateTotals()
        }
        // A bounded period is asked for by date once, from its start; ALL pages by record id.
        if (period != CalendarPeriod.ALL) {
            if (fromStart) pager?.requestByDate(period.startDate.time, period.endDate.time)
        } else {
            pager?.loadByRecordId(20)
        }
    }

    /** Chart and info of the row's instrument. */
    fun onOrderClicked(item: Any?) {
        val symbolId = (item as? Order)?.symbolInfo?.symbolId ?: (item as? PositionSummary)?.symbolInfo?.symbolId
        symbolId?.let { router.openSymbol(it) }
    }

    /** The order's ticket (placed, completed or rejected), which the investing screen shows. */
    fun onOrderAction(item: Any?) {
        (item as? Order)?.let { EventBus.INSTANCE.onEvent(OpenInstrumentMessage(it)) }
    }

    /** Asks first; only a working order can be cancelled. */
    fun cancelOrder(item: Any?) {
        val order = item as? Order ?: return
        if (!order.isActive) return
        DialogManager.createConfirmation {
            it.withTitle { StringResources.INSTANCE.getString(R.string.event_order_cancel_request) }
            it.appendMessage { order.symbolInfo?.displayPrice ?: "" }
            it.withPositiveAction { ApiManager.INSTANCE.connectionManager.cancelOrders(listOf(order)) }
        }
    }

    fun onStart3() {
        resetAndReload()
        subscribeToEvents()
    }

    fun onStop() {
        pager?.clearCallbacks()
        pager = null
        disposables.clear()
    }

    private fun subscribeToEvents() {
        disposables.add(EventBus.INSTANCE.eventsOfType(AccountHolder::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { resetAndReload() })
        disposables.add(EventBus.INSTANCE.eventsOfType(TypedMessage::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A reconnect in progress only repaints rows; its end reloads everything.
                when (it.type) {
                    ClientEvent.CONNECTION_RECONNECT -> view?.updateVisibleItems()
                    ClientEvent.CONNECTION_END_OF_RECONNECT -> resetAndReload()
                    else -> {}
                }
            })
        disposables.add(EventBus.INSTANCE.eventsOfType(QuoteSubscribePayload::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { if (orderType == OrderTab.WORKING) view?.updateVisibleItems() })
        disposables.add(EventBus.INSTANCE.eventsOfType(OrderCancel::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { if (orderType == OrderTab.WORKING) resetAndReload() })
        disposables.add(EventBus.INSTANCE.eventsOfType(OrderRequest::class.java)
            .filter { isVisible(it.order) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A repeated announcement of a listed order does not add a second row.
                if (orderType == OrderTab.WORKING && items.none { row -> (row as? Order)?.ticketId == it.order.ticketId }) {
                    items.prepend(it.order)
                    showList(false)
                }
            })
        disposables.add(EventBus.INSTANCE.eventsOfType(OrderFill::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { if (orderType == OrderTab.WORKING) removeItem(it.order) })
        disposables.add(EventBus.INSTANCE.eventsOfType(OrderUpdate::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { if (orderType == OrderTab.WORKING) removeItem(it.order) })
        disposables.add(EventBus.INSTANCE.eventsOfType(TradePayload::class.java)
            .filter { isVisible(it.trade) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (orderType == OrderTab.FILLED) {
                    items.prepend(it.trade)
                    showList(items.contains(Singleton.INSTANCE))
                }
            })
        disposables.add(EventBus.INSTANCE.eventsOfType(OrderHolder::class.java)
            .filter { isVisible(it.order) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The book shows every order: live ones come first, removed ones leave it.
                if (orderType == OrderTab.BOOK) {
                    items.removeAll { row -> (row as? Order)?.ticketId == it.order.ticketId }
                    if (it.order.priceStatus != OrderStatus.STATUS_REMOVED) items.prepend(it.order)
                    showList(items.contains(Singleton.INSTANCE))
                }
            })
    }

    /** With linked accounts only the current account's rows are shown. */
    private fun isVisible(record: Any): Boolean =
        !AppSettings.FeatureFlags.accountSettings.isLinkAccount ||
                ((record as? Order)?.accountId ?: (record as? PositionSummary)?.accountId) == AppSettings.FeatureFlags.accountSettings.currentAccount.symbolId

    private fun removeItem(order: Order) {
        if (items.remove(order)) showList(false)
    }

    private fun updateTotals() {
        // Only filled trades over a bounded period have a total.
        val total = if (orderType == OrderTab.FILLED && period != CalendarPeriod.ALL) {
            tradeInfoMaker.cellFor(OrderDetailField.TOTAL_NET_PL, items.filterIsInstance<PositionSummary>())
        } else null
        view?.showTotal(total)
    }

    /** The loading footer (Singleton) stays last while more pages can come. */
    private fun showList(hasMore: Boolean) = launch(Dispatchers.Main) {
        items.remove(Singleton.INSTANCE)
        if (hasMore && items.isNotEmpty()) items.add(Singleton.INSTANCE)
        updateTotals()
        view?.showOrders(ArrayList(items))
        if (items.isEmpty()) view?.showProgress() else view?.showContent()
    }

    private fun resetAndReload() {
        items.clear()
        pager?.clearCallbacks()
        pager = null
        view?.showPanels(panels, orderType)
        view?.setCalendarVisible(orderType == OrderTab.FILLED)
        if (orderType == OrderTab.FILLED) view?.showSymbolQuantityProfitHeaders() else view?.showSymbolQuantityPriceHeaders()
        view?.hideError()
        updateTotals()
        val account = if (AppSettings.FeatureFlags.accountSettings.isLinkAccount) AppSettings.FeatureFlags.accountSettings.currentAccount else null
        when (orderType) {
            OrderTab.WORKING -> {
                // Working orders are in the session's order cache; no pager.
                items.addAll(ApiManager.INSTANCE.sessionManager.orderBox.getOrders(false).filterByAccount())
                showList(false)
                return
            }
            OrderTab.FILLED -> pager = ApiManager.INSTANCE.sessionManager.reportParser.createReportPager(
                ReportKind.TRADES, account, { it }, { rows, hasMore ->
                    items.addAll(rows.filterIsInstance<PositionSummary>())
                    showList(hasMore)
                }) { launch(Dispatchers.Main) { view?.showError() } }
            OrderTab.BOOK -> pager = ApiManager.INSTANCE.sessionManager.reportParser.createReportPager(
                ReportKind.ORDER_BOOK, account, { it }, { rows, hasMore ->
                    items.addAll(rows.filterIsInstance<Order>())
                    showList(hasMore)
                }) { launch(Dispatchers.Main) { view?.showError() } }
        }
        reloadData(true)
    }
}
