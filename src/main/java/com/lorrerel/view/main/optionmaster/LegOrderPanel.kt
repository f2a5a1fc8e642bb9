package com.lorrerel.view.main.optionMaster

import com.lorrerel.core.items.ListItem
import com.lorrerel.investing.dialog.InvestingDialogManager
import com.lorrerel.investing.ui.marketoperation.OrderEntry
import com.lorrerel.profinanceapi.model2.Order
import com.lorrerel.profinanceapi.model2.Position
import com.lorrerel.profinanceapi.model2.SymbolInfo
import com.lorrerel.profinanceapi.utils.SequenceUtils
import com.lorrerel.utils.extension.confirmInvestingOrder
import java.math.BigDecimal

class LegOrderPanel(val presenter: OrderEntry) : OptionMaster {

    /**
     * Fixed for the panel's lifetime; id never changes after construction.
     */
    private val sessionId = SequenceUtils.nextId()

    init {
        presenter.setEnabled(!isEnabled)
    }

    override val currentOrder: Order?
        get() = presenter.editableOrder
    override val order: Order
        get() = presenter.orderHolder.originalOrder as Order
    override val symbol: String
        get() = presenter.orderHolder.symbolName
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
    ): Order? = currentOrder?.also { order ->
        InvestingDialogManager.confirmInvestingOrder(
            confirmFirstOrder = false,
            orderToPlace = order,
            sendOrderCancel = onCancel
        ) {
            // onDone is not given to the dialog; confirming hands the order and both callbacks to
            // presenter.confirmOrder instead.
            presenter.confirmOrder(false, order, onCancel, onDone)
        }
    }

    override val bidItems: List<ListItem.NumberInputItem>
        get() = listOf(presenter.priceInput(), presenter.quantityInput(), presenter.limitInput())
    /**
     * This variant has no ask items; a new empty list is returned on each read.
     */
    override val askItems: List<ListItem<*>>
        get() = ArrayList()
    override val panelItems: List<ListItem.ChoiceItem2<*>>
        get() = listOf(presenter.orderTypeChoice(), presenter.validityChoice())

    override fun refreshOrder() {
        presenter.reloadOrder()
    }

    override fun clearListeners() {
        presenter.addListener(null)
        presenter.removeListener(null)
    }

    /**
     * Here the leg buttons step the price up and down.
     */
    override fun pressAddLeg() = presenter.stepUpPrice()
    override fun pressRemoveLeg() = presenter.stepDownPrice()
    override fun showInfo() = presenter.showInfo()

    override fun addListener(futureJob: (() -> Unit)?) = presenter.addListener(futureJob)
    override fun setPrice(lots: BigDecimal) = presenter.setPrice(lots)
    override fun setTitle(value: String) = presenter.setNote(value)
    override fun removeListener(futureJob: (() -> Unit)?) = presenter.removeListener(futureJob)

    override fun cancel() = presenter.dismissInput()

    override fun open() {
        presenter.notifyUpdate()
    }

    // Once either price limit is available, the entered price becomes both the order and limit price.
    override fun reset() {
        // Nothing changes when the price has not changed.
        if (!presenter.hasPriceChanged()) return
        val lower = instrument.primaryCalc.lowerLimit(presenter.price)
        val upper = instrument.primaryCalc.upperLimit(presenter.price)
        if (lower.isFinite() || upper.isFinite()) {
            presenter.setEnabled(false)
            // The price comes from the holder's priceValue, while the limits above were computed
            // from presenter.price.
            val price = presenter.orderHolder.priceValue
            // Going through toString keeps the printed decimal digits: a double 0.1 becomes
            // exactly 0.1, not the binary expansion BigDecimal(Double) would give.
            val currentPrice = BigDecimal(price.toString())
            (presenter.orderHolder.currentOrder as Order).setPrice(currentPrice)
            (presenter.orderHolder.currentOrder as Order).setLimitPrice(currentPrice)
        }
    }

    override fun submit() = presenter.updateDefaultSize()

    override val instrument: SymbolInfo
        get() = presenter.symbolInfo

    override fun checkOrder() {
        // Quantity is reset only for hedged holders; otherwise this does nothing.
        if (presenter.orderHolder.isHedged) {
            presenter.resetQuantity()
        }
    }

    override fun stopProgress() {
        presenter.setEnabled(false)
    }

    override fun finishLoading() {
        presenter.refresh()
    }
}
