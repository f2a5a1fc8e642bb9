/*
 * Builds an order ticket's Order from a symbol, installs it in a MarketOrderWrapper as the model,
 * then edits, confirms, sends or cancels it. submitOrder fills in the side, account id,
 * multiplier, period mode, category, leverage and normalized amount, calls model(orderM) and then
 * notifyUpdate. Each edit changes model() and then calls notifyUpdate, which runs the throttled
 * updateCallback. That callback watches the order and posts onRefresh to the UI thread. placeOrder
 * and cancelOrder both go through confirmOrder, which shows a confirmation sheet only while the
 * order-sending flag is on.
 */
package com.lorrerel.investing.ui.marketoperation

import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.StringResources
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.core.symbolinfo.MarketOperationFormatter
import com.lorrerel.investing.dialog.DialogManager
import com.lorrerel.investing.ui.orderentry.OrderEntryType
import com.lorrerel.investing.ui.orderentry.OrderStep
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.model2.Order
import com.lorrerel.profinanceapi.model2.SymbolInfo
import com.lorrerel.profinanceapi.types.ActionSource
import com.lorrerel.profinanceapi.types.QuantityMode
import com.lorrerel.profinanceapi.types.TradeType
import com.lorrerel.profinanceapi.utils.OrderVolumeCalculator
import com.lorrerel.profinanceapi.utils.SequenceUtils
import com.lorrerel.utils.ThreadUtils
import com.lorrerel.investing.dialog.DialogManager.confirmOrderCancel
import com.lorrerel.utils.extension.getOrderTypeOptions
import com.lorrerel.utils.extension.isMultiplePositionProduct
import com.lorrerel.utils.extension.pickPriorityProductType
import com.lorrerel.utils.extension.throttleLatest
import com.lorrerel.utils.extension.tomorrow
import com.lorrerel.utils.extension.validateCashAmount
import com.lorrerel.utils.theme.ThemeRegistry
import kotlinx.coroutines.GlobalScope
import java.math.BigDecimal
import java.util.Date

class OrderEntry(dynamicMarketObjects: MarketOperationFields, private val marketOperationInfoMaker: MarketOperationFormatter) : OrderEntryPresenter(dynamicMarketObjects, marketOperationInfoMaker) {

    /**
     * The body casts marketOperation to Order with a hard cast, so a non-Order operation throws
     * here. The watch callback hops to the UI thread before calling onRefresh. Because this is a
     * var, setting it to null silences notifyUpdate.
     */
    var updateCallback: ((Unit) -> Unit)? = (throttleLatest(1000L, GlobalScope) {
        val orderLiveDataHandler = ApiManager.INSTANCE.orderUpdateHandler
        val marketOperation = model().marketOperation
        orderLiveDataHandler.watchOrder(marketOperation as Order) {
            ThreadUtils.runOnUiThread {
                onRefresh?.invoke()
            }
        }
    })

    /**
     * Returns the first non-null candidate, so a validation message always wins. For example, with
     * no validation message, a null amountText and a streamPrice of "1.2", the result is "1.2".
     * Title shows only when cash is unavailable, and errorMessage and header depend on the input
     * mode. Placeholder shows only on the price step, or on the quantity step while streaming.
     */
    fun getPrimaryLabel(): String? {
        return validationMessage()
            ?: model().amountText
            ?: model().streamPrice
            ?: model().priceHint
            ?: model().title?.takeIf { !model().isCashAvailable }
            ?: model().errorMessage?.takeIf { model().inputMode == QuantityMode.CASH }
            ?: model().header?.takeIf { model().inputMode == QuantityMode.QUANTITY }
            ?: (model().operation as? Order)?.validateCashAmount()
            ?: model().placeholder?.takeIf { step() == OrderStep.STEP_PRICE || (model().getStreaming() && step() == OrderStep.STEP_QUANTITY) }
    }

    /**
     * Follows the same chain as getPrimaryLabel, with streamQty and quantityHint in place of the
     * price fields. Header and errorMessage are swapped, but one inputMode cannot be both CASH and
     * QUANTITY, so at most one of them can apply.
     */
    fun getSecondaryLabel(): String? {
        return validationMessage()
            ?: model().amountText
            ?: model().streamQty
            ?: model().quantityHint
            ?: model().title?.takeIf { !model().isCashAvailable }
            ?: model().header?.takeIf { model().inputMode == QuantityMode.QUANTITY }
            ?: model().errorMessage?.takeIf { model().inputMode == QuantityMode.CASH }
            ?: (model().operation as? Order)?.validateCashAmount()
            ?: model().placeholder?.takeIf { step() == OrderStep.STEP_PRICE || (model().getStreaming() && step() == OrderStep.STEP_QUANTITY) }
    }

    /**
     * Type 4 and type 100 orders come back untouched. Any other order has limitPrice cleared on
     * the model's own Order through apply, so the model itself changes. Returns null when the
     * operation is not an Order.
     */
    fun getEditableOrder(): Order? {
        val marketOperation = model().marketOperation as? Order
        return marketOperation.takeIf { it?.isType4 == true || it?.isType100 == true } ?: run {
            marketOperation?.apply { limitPrice = null }
        }
    }

    fun resetQuantity() {
        // Going through toString gives BigDecimal the printed decimal text rather than a binary
        // double expansion.
        model().operation.price = BigDecimal(model().rateValue.toString())
    }

    fun refresh() {
        notifyUpdate()
    }

    fun updateDefaultSize() {
        // Leverages are gathered only for multiple-position products, sorted ascending. Any other
        // product gets an empty list, so the tag becomes null and onChanged fires on every call.
        val symbolInfo = this.symbolInfo
        val category = model().priceType
        val symbolId = model().account?.symbolId
        val leverages = if (symbolInfo.isMultiplePositionProduct(category, symbolId)) {
            model().balance?.pendingOrders?.map { it.leverage }?.sorted() ?: emptyList()
        } else emptyList()
        when {
            // A tag already in the list is kept. Otherwise it becomes the largest leverage, for
            // example [2, 5, 10] with tag 3 gives 10.
            leverages.contains(model().tag) -> Unit
            else -> {
                model().apply {
                    tag = leverages.lastOrNull()
                }
                onChanged?.invoke()
            }
        }
    }

    /**
     * Every edit path funnels through here, so repeated edits reach the watch/refresh callback
     * only as throttleLatest lets them through.
     */
    fun notifyUpdate() {
        updateCallback?.invoke(Unit)
    }

    fun stepUpPrice() {
        model().increaseAmount()
        notifyUpdate()
    }

    fun stepDownPrice() {
        model().decreaseAmount()
        notifyUpdate()
    }

    fun resetOrder() {
        // Only flips the side through toggleSide and then notifies.
        model().toggleSide()
        notifyUpdate()
    }

    fun setPrice(value: BigDecimal) {
        // Amount and executedAmount are kept equal, as submitOrder does when it first fills them
        // in.
        model().operation.amount = value
        model().operation.executedAmount = value
        notifyUpdate()
    }

    fun setNote(value: String) {
        // amountText is the second candidate in both label chains, so a non-null note hides stream
        // prices and hints.
        model().amountText = value
        model().setLastInput(value)
        notifyUpdate()
    }

    fun confirmOrder(cancelable: Boolean = true, order: Order, onCancel: (Order) -> Unit = {}, onDone: (Order) -> Unit) {
        // With the flag off, onDone runs at once and onCancel is never called. With it on, onDone
        // runs only on confirm and onCancel only on discard.
        if (AppSettings.FeatureFlags.isOrderSending) {
            val title = StringResources.INSTANCE.getString(R.string.investing_trading_ideas_placing_order)
            DialogManager.createBottomConfirmation(cancelable) { it.run {
                title { title }
                instrument { order.symbolInfo }
                items { buildItems(order) }
                accentColor { ThemeRegistry.INSTANCE.themeColors.accent }
                confirmText { StringResources.INSTANCE.getString(R.string.oe_send_order) }
                cancelText { StringResources.INSTANCE.getString(R.string.investing_discard) }
                this.onCancel { onCancel(order) }
                onConfirm { onDone(order) }
            } }
        } else {
            onDone(order)
        }
    }

    fun cancelOrder(order: Order) {
        // Up to two sheets can appear: the cancel confirmation, then the placing-order sheet when
        // the sending flag is on. The cancel request and onCancelled run only from onDone.
        DialogManager.confirmOrderCancel(order) {
            confirmOrder(order = it,
                onDone = {
                    ApiManager.INSTANCE.connectionManager.cancelOrders(listOf(order))

                    onCancelled?.invoke()
                }
            )
        }
    }

    fun submitOrder(
        orderEntryType: OrderEntryType,
        symbolInfo: SymbolInfo,
        panelID: ActionSource,
        modPrice: Double? = null,
        defValue: BigDecimal? = null,
        pType: TradeType? = null,
        orderSide: Int? = null,
        tag: Int? = null,
        defOperation: Int? = null,
        quoteKey: Int? = null,
        initOrder: Order? = null,
        sendImmediately: Boolean = false,
        stdMOperations: Boolean = true
    ): Boolean {
        // symbolInfo and orderEntryType are set before the order is built, and the result is
        // always true.
        this.symbolInfo = symbolInfo
        this.orderEntryType = orderEntryType
        // A given initOrder passes through Order(it) and only gets mobType. None of the defaults
        // below apply to it.
        val order = initOrder?.let { Order(it) }?.apply {
            mobType = panelID
        } ?: Order(symbolInfo.symbolId).let {
            it.mobType = panelID
            it.marketNote = SequenceUtils.nextId().toString()
            it.symbolInfo = symbolInfo
            // Falls back to the first configured side's operationType, then to 0.
            it.side = orderSide ?: AppSettings.FeatureFlags.marketOperationSides.firstOrNull()?.operationType ?: 0
            // Uses tag, else the primary account's symbolId, else -1.
            it.typeId = tag ?: ApiManager.INSTANCE.sessionManager.settings.primaryAccount?.symbolId ?: -1
            val options = symbolInfo.getOrderTypeOptions()

            var defOp = AppSettings.FeatureFlags.orderType

            // For example, with allowed options [2, 3], defOperation 5 and flag orderType 1,
            // neither value is allowed, so the multiplier becomes 2. If no options exist and the
            // flag value is absent, the multiplier is left unset.
            if (defOperation != null && options.second.contains(defOperation)) {
                defOp = defOperation
                it.multiplier = defOp
            } else if (!options.second.contains(defOp)) {
                if (options.second.isNotEmpty()) {
                    defOp = options.second.first()
                    it.multiplier = defOp
                }
            } else {
                it.multiplier = defOp
            }

            // First candidate mode allowed for the chosen multiplier, -1 if none
            it.periodType = OrderTicketModel.quantitySteps.firstOrNull { mode ->
                symbolInfo.route.matrix[it.multiplier]?.get(mode) ?: false
            } ?: -1
            // The open time is set to tomorrow's date.
            it.setOpenTime(Date().tomorrow())
            // An explicit pType is the only candidate; otherwise GENERAL, DELIVERY and INTRADAY
            // are tried in that order for typeId.
            it.category = symbolInfo.pickPriorityProductType(pType?.let { listOf(it) } ?: listOf(
                    TradeType.GENERAL, TradeType.DELIVERY, TradeType.INTRADAY
            ), it.typeId)
            val symbolId = it.resolveMarketType()?.symbolId ?: -1
            // status holds the highest pending-order leverage for the resolved market and
            // category, or null if there is none.
            val leverage = symbolInfo.getQuoteMap(symbolId)?.get(it.category)?.pendingOrders?.maxOfOrNull { po ->
                po.leverage
            }
            it.status = leverage
            // defValue overrides the requested size, but defQty is still passed as forcedExposure,
            // and the max order quantity limit is applied.
            val defQty = symbolInfo.getDefaultQty(it.typeId, it.category, it.multiplier, true)
            val adjQty = defValue ?: defQty
            it.amount = OrderVolumeCalculator.INSTANCE.normalizeVolume(
                defaultSymbolQty = adjQty,
                symbolInfo = symbolInfo,
                applyMaxOrderQtyLimit = true,
                orderType = it.typeId,
                pType = it.category,
                forcedExposure =  defQty
            )
            it.executedAmount = it.amount
            it
        }

        val orderM = MarketOrderWrapper(order, sendImmediately, stdMOperations)
        // The group lookup runs only for a non-null quoteKey. Price then uses modPrice, else the
        // rate, while limitPrice always uses the rate.
        orderM.setMarketInfo(ApiManager.INSTANCE.sessionManager.dataCache.groupsById.takeIf { quoteKey != null }?.get(quoteKey))
        (orderM.operation as Order).price = modPrice?.let { BigDecimal(it.toString()) } ?: BigDecimal(orderM.rateValue.toString())
        (orderM.operation as Order).limitPrice = BigDecimal(orderM.rateValue.toString())

        // The wrapper must be installed before notifyUpdate, because the callback reads
        // model().marketOperation.
        model(orderM)
        notifyUpdate()
        return true
    }

    // The calls of the step presenter (orderentry.OrderEntryPresenter) on this entry
    fun onQuantityStepShown() = updateDefaultSize()

    /**
     * A risk plan change re-checks the selected leverage the same way the quantity step does.
     */
    fun onRiskPlanChanged() = updateDefaultSize()

    /**
     * A quote update resets the price to the current rate.
     */
    fun onQuoteUpdated() = resetQuantity()

    fun onOrdersChanged() = refresh()

    fun onItemsUpdated() = refresh()

    /** No order while the entry has its error (an empty quantity or price): the send step places nothing. */
    fun buildOrder(): Order? = getEditableOrder()?.takeIf { validationMessage() == null }

    /**
     * Reads updateCallback each time, so it reflects a later reassignment or null.
     */
    val refreshCallback: ((Unit) -> Unit)?
        get() = updateCallback

    /** Sends the order (after the confirmation when it is on), hands it to the result listener and closes. */
    fun placeOrder(order: Order) = confirmOrder(order = order) {
        // Runs only after confirmation, or directly when confirmation is off. onCancelled fires
        // after a successful send too, which closes the entry.
        ApiManager.INSTANCE.connectionManager.submitOrders(it)
        resultListener?.invoke(it)
        onCancelled?.invoke()
    }

    companion object
}
