/*
 * Adapts an investing OrderEntry presenter to the OptionMaster leg interface, so a strategy screen
 * can drive one order ticket as a leg. Almost every method forwards to the presenter. The panel
 * keeps no order state besides an id taken once at construction, and it reads the order fresh from
 * the presenter on each call. Input listeners are installed on the presenter's onInputChanged
 * callback.
 */
package com.lorrerel.view.main.optionMaster

import com.lorrerel.core.items.ListItem
import com.lorrerel.core.ui.DialogManager as InvestingDialogManager
import com.lorrerel.investing.ui.marketoperation.OrderEntry
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.model2.Order
import com.lorrerel.profinanceapi.model2.Position
import com.lorrerel.profinanceapi.model2.SymbolInfo
import com.lorrerel.profinanceapi.utils.SequenceUtils
import java.math.BigDecimal

class LegOrderPanel(val presenter: OrderEntry) : OptionMaster {

    /**
     * Taken once when the panel is built and returned unchanged by getCount for the panel's
     * lifetime.
     */
    private val sessionId = SequenceUtils.nextId()

    /**
     * Null when the presenter has no editable order; placeOrder and pressCancel then do nothing.
     */
    val currentOrder: Order?
        get() = presenter.getEditableOrder()
    override fun getOrder(): Order = presenter.model().operation as Order
    override fun getSymbol(): String = presenter.symbolInfo.symbolName
    override fun getStatus(): String? = presenter.validationMessage()
    override fun getCount(): Int = sessionId

    /** The price of the leg's order, as OptionMasterCalculator computes it. */
    override fun getProfit(): Double = OptionMaster.OptionMasterCalculator.computeValue(this)
    override fun isActive(): Boolean = presenter.model().isEditable

    override fun setPosition(value: Position) {
        presenter.model().setAccountId(value)
    }

    /**
     * Returns the order at once, before the user answers the dialog, or returns null without
     * showing a dialog when there is no editable order.
     */
    override fun placeOrder(
        onCancel: (Order) -> Unit,
        onDone: (Order) -> Unit
    ): Order? = currentOrder?.also { order ->
        InvestingDialogManager.confirmPlaceOrder(
            confirmFirstOrder = false,
            orderToPlace = order,
            sendOrderCancel = onCancel
        ) {
            // Runs only after the user confirms; onCancel and onDone go through so the presenter
            // reports the outcome.
            presenter.confirmOrder(false, order, onCancel, onDone)
        }
    }

    override fun getBids(): List<ListItem<*>> = listOf(presenter.priceItem, presenter.quantityItem, presenter.stopLossItem)
    override fun getAsks(): List<ListItem<*>> = ArrayList()
    override fun getLevels(): List<ListItem<*>> = listOf(presenter.orderTypeItem, presenter.quantityDetailsItem)

    override fun refreshOrder() {
        presenter.refresh()
    }

    /**
     * Clears onChanged too, which addListener and removeListener never touch.
     */
    override fun clearListeners() {
        presenter.onInputChanged = null
        presenter.onChanged = null
    }

    override fun pressAddLeg() = presenter.stepUpPrice()
    override fun pressRemoveLeg() = presenter.stepDownPrice()
    override fun pressRefresh() = presenter.notifyUpdate()

    override fun addListener(futureJob: (() -> Unit)?) { presenter.onInputChanged = futureJob }
    override fun setPrice(lots: BigDecimal) = presenter.setPrice(lots)
    override fun setTitle(value: String) = presenter.setNote(value)
    /**
     * Clears the callback only when futureJob is the one installed, so a stale listener cannot
     * remove a newer one.
     */
    override fun removeListener(futureJob: (() -> Unit)?) { if (presenter.onInputChanged == futureJob) presenter.onInputChanged = null }

    override fun pressCancel() { currentOrder?.let { presenter.cancelOrder(it) } }

    override fun open() {
        presenter.notifyUpdate()
    }

    // Once either price limit is available, the entered price becomes both the order and limit price.
    override fun reset() {
        // Skips the update when the order price already equals the rate; a null price compares
        // unequal, so it is still filled in.
        if (presenter.model().operation.price?.toDouble() == presenter.model().rateValue) return
        val lower = instrument.lowerLimit
        val upper = instrument.upperLimit
        // A limit that is infinite or NaN counts as unavailable; with lower -Infinity and upper
        // 105.0 the price is still set.
        if (lower.isFinite() || upper.isFinite()) {
            // The price comes from the ticket model's rate value.
            val price = presenter.model().rateValue
            // Going through the Double's string keeps its short decimal form: 0.1 becomes
            // BigDecimal 0.1, not the long binary expansion BigDecimal(0.1) gives.
            val currentPrice = BigDecimal(price.toString())
            (presenter.model().operation as Order).setPrice(currentPrice)
            (presenter.model().operation as Order).setLimitPrice(currentPrice)
        }
    }

    override fun pressSubmit() = presenter.updateDefaultSize()

    override fun getInstrument(): SymbolInfo = presenter.symbolInfo

    override fun onDisappear() {
        // Quantity is reset only for fixed tickets; otherwise this does nothing.
        if (presenter.model().isFixed) {
            presenter.resetQuantity()
        }
    }

    override fun hideProgress() {
    }

    override fun onDismissed() {
        presenter.refresh()
    }

    // The events the investing order entry (orderentry.OrderEntryPresenter) hands to its entry.

    override fun updateStatus() = presenter.onQuantityStepShown()

    override fun updateQuote() = presenter.onQuoteUpdated()

    override fun recalculate() = presenter.notifyUpdate()

    override fun refresh() = presenter.refresh()

    override fun updateRiskPlan() = presenter.onRiskPlanChanged()

    override fun updateAccount() = presenter.onOrdersChanged()

    /** After a reconnect the leg takes the symbol the cache now holds and asks for its figures again. */
    override fun resubscribe() {
        // If the cache has no entry for the id, the current symbolInfo stays; refresh runs either
        // way.
        ApiManager.INSTANCE.sessionManager.dataStore.symbolInfos[presenter.symbolInfo.symbolId]?.let { presenter.symbolInfo = it }
        presenter.refresh()
    }
}
