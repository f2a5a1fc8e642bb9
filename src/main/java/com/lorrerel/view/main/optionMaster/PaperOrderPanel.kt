package com.lorrerel.view.main.optionMaster

import com.lorrerel.core.ui.DialogManager
import com.lorrerel.core.items.ListItem
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.model2.Order
import com.lorrerel.profinanceapi.model2.Position
import com.lorrerel.profinanceapi.model2.SymbolInfo
import com.lorrerel.profinanceapi.utils.SequenceUtils
import com.lorrerel.view.main.order.OrderPresenter
import java.math.BigDecimal

class PaperOrderPanel(private val presenter: OrderPresenter) : OptionMaster {

    /**
     * Drawn once at construction, so id returns the same value on every read for this panel.
     */
    private val sessionId = SequenceUtils.nextId()

    init {
        presenter.setEnabled(!presenter.isEnabled)
    }

    /**
     * Rebuilt by the presenter on each read and may be null; placeOrder relies on that null to
     * skip the dialog.
     */
    val currentOrder: Order?
        get() = presenter.buildMarginState()

    override fun getOrder(): Order = presenter.operation as Order

    override fun getSymbol(): String = presenter.symbolInfo.symbolName

    override fun getStatus(): String? = presenter.marketOperation.sizeError

    override fun getCount(): Int = sessionId

    /** The price of the leg's order, as OptionMasterCalculator computes it. */
    override fun getProfit(): Double = OptionMaster.OptionMasterCalculator.computeValue(this)

    override fun isActive(): Boolean = presenter.isEnabled

    override fun setPosition(value: Position) {
        presenter.setPosition(value)
    }

    override fun placeOrder(
        onCancel: (Order) -> Unit,
        onDone: (Order) -> Unit
    ): Order? = currentOrder?.also {
        // Shown only when a current order exists; the returned order is the one handed to the
        // dialog, and onCancel or onDone run later from it.
        DialogManager.confirmPlaceOrder(
            confirmFirstOrder = false,
            orderToPlace = it,
            sendOrderCancel = onCancel,
            sendOrder = onDone
        )
    }

    /**
     * A new list is built on every read.
     */
    override fun getBids(): List<ListItem<*>> = listOf(presenter.tradingOptions, presenter.pointsOptions, presenter.marginOptions, presenter.sellOptions)

    override fun getAsks(): List<ListItem<*>> = listOf(presenter.leverageOptions, presenter.leverageSelection, presenter.quantitySelection, presenter.extendedOptions)

    /** The leg's side comes from the strategy (its Buy/Sell button); the paper ticket's list has no side slider row. */
    override fun getLevels(): List<ListItem<*>> = listOf(presenter.quantityIndex, presenter.leverageIndex)

    override fun refreshOrder() {
        val currentOrder = presenter.operation as? Order ?: return
        presenter.modifyOrder(currentOrder)
    }

    override fun clearListeners() {
        presenter.setOnInputChanged(null)
        presenter.setOnQuantityChanged(null)
    }

    override fun pressAddLeg() {
        presenter.buildRiskState()
    }

    override fun pressRemoveLeg() {
        presenter.showPositionSizeHelp()
    }

    override fun pressRefresh() {
        presenter.refreshQuantityIfInvalid()
    }

    override fun addListener(futureJob: (() -> Unit)?) {
        presenter.setOnInputChanged(futureJob)
    }

    override fun setPrice(lots: BigDecimal) {
        presenter.setAmount(lots)
    }

    override fun setTitle(value: String) {
        presenter.marketOperation.note = value
    }

    override fun removeListener(futureJob: (() -> Unit)?) {
        if (presenter.onInputChanged == futureJob) presenter.setOnInputChanged(null)
    }

    override fun pressCancel() {
        currentOrder?.let { presenter.updateOrder(it) }
    }

    override fun open() {
    }

    // Once either price limit is available, the formatted price becomes both the order and limit price.
    override fun reset() {
        // Nothing changes while no price update is pending.
        if (!presenter.isPendingUpdate) return
        val lower = instrument.lowerLimit
        val upper = instrument.upperLimit
        // Both limits infinite means no bound applies; the order is then left untouched and
        // setEnabled is not called.
        if (lower.isFinite() || upper.isFinite()) {
            presenter.setEnabled(false)
            val price = order.price.toDouble()
            val formattedPrice = instrument.formatPrice(
                price,
            )
            // The order gets the price as formatted, not the raw presenter value, and the same
            // BigDecimal is written as both price and limit price. The text must parse as a plain
            // decimal, or BigDecimal throws NumberFormatException.
            val currentPrice = BigDecimal(formattedPrice.toString())
            order.setPrice(currentPrice)
            order.setLimitPrice(currentPrice)
        }
    }

    override fun pressSubmit() = presenter.prepareOrder { presenter.confirmOrder(it, true) }

    override fun getInstrument(): SymbolInfo = presenter.symbolInfo

    override fun onDisappear() {
    }

    override fun hideProgress() {
        presenter.setEnabled(false)
    }

    override fun onDismissed() {
    }

    // The events the order ticket (OrderTicketPresenter) handles, done the same way on the leg's presenter.

    /** Positions or the margin estimate changed: a market order takes the current quotes. */
    override fun updateStatus() = presenter.updateQuotes()

    override fun updateQuote() = presenter.updateQuotes()

    /** The cash quantity and margin are asked for again (throttled by the presenter). */
    override fun recalculate() {
        presenter.tickListener?.invoke(Unit)
    }

    /** The checks' labels are cleared, so the rows drawn next show the current state. */
    override fun refresh() = presenter.marketOperation.clearLabels()

    override fun updateRiskPlan() = presenter.refreshSelectedLeverage()

    override fun updateAccount() = refresh()

    /** After a reconnect the leg takes the symbol the cache now holds (as the ticket's reloadSymbol). */
    override fun resubscribe() {
        ApiManager.INSTANCE.sessionManager.dataStore.symbolInfos[presenter.symbolInfo.symbolId]?.let { presenter.setSymbolInfo(it) }
        recalculate()
    }
}
