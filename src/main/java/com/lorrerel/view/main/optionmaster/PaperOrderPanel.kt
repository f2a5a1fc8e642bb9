package com.lorrerel.view.main.optionMaster

import com.lorrerel.core.ui.DialogManager
import com.lorrerel.core.items.ListItem
import com.lorrerel.profinanceapi.model2.Order
import com.lorrerel.profinanceapi.model2.Position
import com.lorrerel.profinanceapi.model2.SymbolInfo
import com.lorrerel.profinanceapi.utils.SequenceUtils
import com.lorrerel.utils.extension.confirmPlaceOrder
import com.lorrerel.utils.extension.formatPrice
import com.lorrerel.view.main.order.OrderPresenter
import java.math.BigDecimal

class PaperOrderPanel(private val presenter: OrderPresenter) : OptionMaster {

    /**
     * Drawn once at construction, so id returns the same value on every read for this panel.
     */
    private val sessionId = SequenceUtils.nextId()

    init {
        presenter.setEnabled(!isEnabled)
    }

    /**
     * Rebuilt by the presenter on each read and may be null; placeOrder relies on that null to
     * skip the dialog.
     */
    override val currentOrder: Order?
        get() = presenter.buildMarginState()

    override val order: Order
        get() = presenter.orderHolder.originalOrder as Order

    override val symbol: String
        get() = presenter.orderHolder.comment

    override val description: String
        get() = presenter.orderHolder.description

    override val id: Int
        get() = sessionId

    override val isEditable: Boolean
        get() = !presenter.orderHolder.isReadOnly

    override fun setKind(value: Position) {
        presenter.orderHolder.setKind(value)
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
    override val bidItems: List<ListItem<*>>
        get() = listOf(presenter.amountItem(), presenter.noteItem(), presenter.limitItem(), presenter.stopItem())

    override val askItems: List<ListItem<*>>
        get() = listOf(presenter.priceItem(), presenter.volumeItem(), presenter.rateItem(), presenter.totalItem())

    override val panelItems: List<ListItem<*>>
        get() = listOf(presenter.sizeItem(), presenter.actionItem(), presenter.sideItem())

    override fun refreshOrder() {
        val currentOrder = presenter.orderHolder.currentOrder
        presenter.modifyOrder(currentOrder)
    }

    override fun clearListeners() {
        presenter.addListener(null)
        presenter.removeListener(null)
    }

    override fun pressAddLeg() {
        presenter.buildRiskState()
    }

    override fun pressRemoveLeg() {
        presenter.showPositionSizeHelp()
    }

    override fun showInfo() {
        presenter.showInfo()
    }

    override fun addListener(futureJob: (() -> Unit)?) {
        presenter.addListener(futureJob)
    }

    override fun setPrice(lots: BigDecimal) {
        presenter.setAmount(lots)
    }

    override fun setTitle(value: String) {
        presenter.setNote(value)
    }

    override fun removeListener(futureJob: (() -> Unit)?) {
        presenter.removeListener(futureJob)
    }

    override fun cancel() {
        presenter.cancelOrder()
    }

    override fun open() {
    }

    // Once either price limit is available, the formatted price becomes both the order and limit price.
    override fun reset() {
        // Nothing changes when the price has not changed.
        if (!presenter.hasPriceChanged()) return
        val lower = instrument.primaryCalc.lowerLimit(presenter.price)
        val upper = instrument.primaryCalc.upperLimit(presenter.price)
        // Both limits infinite means no bound applies; the order is then left untouched and
        // setEnabled is not called.
        if (lower.isFinite() || upper.isFinite()) {
            presenter.setEnabled(false)
            val price = presenter.price
            val formattedPrice = formatPrice(
                symbol = instrument,
                value = price,
                numeric = presenter.orderHolder.isHedged,
            )
            // The order gets the price as formatted, not the raw presenter value, and the same
            // BigDecimal is written as both price and limit price. The text must parse as a plain
            // decimal, or BigDecimal throws NumberFormatException.
            val currentPrice = BigDecimal(formattedPrice.toString())
            (presenter.orderHolder.currentOrder as Order).setPrice(currentPrice)
            (presenter.orderHolder.currentOrder as Order).setLimitPrice(currentPrice)
        }
    }

    override fun submit() = presenter.submitOrder()

    override val instrument: SymbolInfo
        get() = presenter.symbolInfo

    override fun checkOrder() {
    }

    override fun stopProgress() {
        presenter.setEnabled(false)
    }

    override fun finishLoading() {
    }

}
