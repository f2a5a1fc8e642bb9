/*
 * Drives an order ticket: it builds or reopens an Order, wraps it in an SlTpOrderModel held as
 * marketOperation, and turns the ticket's buttons into confirmation dialogs that submit the order
 * through ApiManager. placeOrder and openOrder set symbolInfo, dynamicMarketObjects and
 * marketOperation in that order, then fire one tick, start the periodic timer and mark the
 * operation active. The timer and the throttled tickListener re-request cash quantity calculations
 * while the ticket is confirmed and in cash mode. release clears every callback and stops the
 * timer, so it should be called when the ticket is closed.
 */
package com.lorrerel.view.main.order

import android.content.Context
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.StringResources
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.core.ui.DialogManager
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.model2.Order
import com.lorrerel.profinanceapi.model2.SymbolInfo
import com.lorrerel.profinanceapi.types.ActionSource
import com.lorrerel.profinanceapi.types.OffsetType
import com.lorrerel.profinanceapi.types.QuantityMode
import com.lorrerel.profinanceapi.types.TradeType
import com.lorrerel.profinanceapi.utils.OrderVolumeCalculator
import com.lorrerel.profinanceapi.utils.SequenceUtils
import com.lorrerel.profinanceapi.utils.NumberUtils
import com.lorrerel.utils.extension.runOnUiThread
import com.lorrerel.profinanceapi.model2.Position
import com.lorrerel.profinanceapi.model2.QuoteData
import com.lorrerel.utils.extension.formatDecimal
import com.lorrerel.utils.extension.getDefaultValidity
import com.lorrerel.utils.extension.getOrderTypeOptions
import com.lorrerel.utils.extension.isValidityAllowed
import com.lorrerel.utils.extension.pickProductType
import com.lorrerel.utils.extension.resolvePrice
import com.lorrerel.utils.extension.throttleLatest
import com.lorrerel.utils.extension.toLocalString
import com.lorrerel.utils.extension.tomorrow

import java.math.BigDecimal
import java.util.Date

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Presenter that orchestrates order placement/modification/confirmation.
 * Works only with [Order] as the operation object.
 */
class OrderPresenter(private val context: Context) : PositionSizeViewModel(context) {

    // Throttled refresh of the cash quantity calculation
    var tickListener: ((Unit) -> Unit)? = throttleLatest(1000L, GlobalScope) {
        // Only cash-mode tickets are watched; the watch callback is posted to the UI thread before
        // onLeverageChanged is invoked, because listeners may touch views.
        if (marketOperation.quantityType == QuantityMode.CASH) {
            ApiManager.INSTANCE.heartbeatManager.watchOrder(marketOperation.operationRef as Order) {
                runOnUiThread {
                    onLeverageChanged?.invoke()
                }
            }
        }
    }
        /**
         * The setter is private, so only this class can replace the listener; release sets it to
         * null, which turns later timer ticks into no-ops.
         */
        private set

    // -------- UI build hooks (brokered to operation) --------
    fun buildSizeState() { setOperationActive(false) }

    /**
     * Resets the model through its own onReset, not this presenter's onReset callback.
     */
    fun buildLeverageState() { marketOperation.onReset() }

    /**
     * Returns null when the current operation is not an Order; the callers use that null to skip
     * confirmation entirely.
     */
    fun buildMarginState(): Order? {
        val pos = operation
        if (pos is Order) {
            // A market order's price is refreshed from the live quote just before it is shown, so
            // the confirmation uses the current price rather than the price from when the ticket
            // opened.
            if (pos.isMarketOrder) {
                pos.setPrice(
                    when (pos.side) {
                        // When side is 1 the bid is used; any other side uses the ask. If the
                        // quote cannot be converted, the price falls back to -1.
                        1 -> symbolInfo.getPrimaryCalc().getBid(pos.resolveMarketType()).toBigDecimalOrNull()
                        else -> symbolInfo.getPrimaryCalc().getAsk(pos.resolveMarketType()).toBigDecimalOrNull()
                    } ?: BigDecimal.ONE.negate()
                )
            }
            // The limit price is kept only for orders flagged isType4 or isType100, and is cleared
            // on every other type.
            if (!pos.isType4 && !pos.isType100) {
                pos.setLimitPrice(null)
            }
            // The offset shift is applied to the newly built Order rather than to the operation,
            // so repeated calls start from the same stop price.
            return Order(pos).also { adjustPriceOffset(it) }
        }
        return null
    }

    fun buildTradingLimitState() {
        // The state must be set before buildMarginState runs, because that method and confirmOrder
        // read the model as it stands.
        marketOperation.state = 0
        confirmOrder(buildMarginState() ?: return)
    }

    fun buildPointsState() {
        // The same flow as buildTradingLimitState, but with state 1.
        marketOperation.state = 1
        confirmOrder(buildMarginState() ?: return)
    }

    fun validateLimits() {
        refreshSelectedLeverage()
    }

    fun buildRiskState() { marketOperation.addAmount() }
    fun showPositionSizeHelp() { marketOperation.subtractAmount() }
    fun refreshQuantityIfInvalid() { marketOperation.toggleState() }

    // -------- Margin timer (periodic refresh) --------
    fun startMarginTimer() {
        // A cancelled job is no longer active, so the timer can be started again after
        // stopMarginTimer.
        if (job != null && job?.isActive == true) return
        job = GlobalScope.launch {
            while (isActive) {
                // On each 10-second pass, the tick fires only while isConfirmedFlag is set. The
                // loop itself keeps running until it is cancelled.
                if (marketOperation.isConfirmedFlag) tickListener?.invoke(Unit)
                delay(10_000L)
            }
        }
    }

    /**
     * The job reference is kept after it is cancelled; startMarginTimer's isActive check is what
     * allows a restart.
     */
    fun stopMarginTimer() { job?.cancel() }

    /** The ticket's state: its note is the validation message (SlTpOrderModel: the first failed check of the order). */
    val state get() = TicketState(marketOperation.expiryText)

    /**
     * The modify screen's state (HotButtonPresenter): [OrderState.blockReason] is why the order
     * can't be sent as it stands (its price's checks, then the ticket's: SlTpOrderModel's first
     * failed check, a quantity of 0 among them), [OrderState.blockNote] the first rule of its
     * product that forbids it (closed for trading, only closing allowed), which hides the cancel
     * button.
     */
    val orderState get() = OrderState(marketOperation.channelText ?: marketOperation.expiryText, marketOperation.tagText)

    /** The quotes moved: a market order takes the new quote, a typed limit price stays. */
    fun updateQuotes() {
        (marketOperation as? SlTpOrderModel)?.updateMarketPrice()
    }

    /**
     * Drops every UI callback so that timer ticks and dialog callbacks that arrive later call
     * nothing.
     */
    fun release() {
        onLeverageChanged = null
        onMarginChanged = null
        onPercentSelected = null
        onQuantityChanged = null
        onReset = null
        onInputChanged = null
        tickListener = null
        stopMarginTimer()
    }

    // -------- Actions --------
    fun modifyOrder(oldOrder: Order) {
        // Does nothing unless the current operation is an Order. The dialog receives a new Order
        // built from it, so later edits on the ticket do not change what is sent.
        val pos = operation as? Order ?: return
        val order = Order(pos)
        DialogManager.confirmModifyOrder(order, onAccept = {
            removeOrder(order, oldOrder)
        })
    }

    private fun removeOrder(order: Order, oldOrder: Order) {
        // The order is submitted only if it differs from oldOrder. onMarginChanged is invoked
        // either way once the dialog is accepted.
        if (oldOrder.differsFrom(order)) ApiManager.INSTANCE.connectionManager.submitOrder(order)
        onMarginChanged?.invoke()
    }

    /**
     * Asks for confirmation and sends the order; when [confirm] is true the instrument is stored in the settings.
     */
    fun confirmOrder(order: Order, confirm: Boolean = true) {
        DialogManager.confirmPlaceOrder(order = order) {
            // The order is submitted first and the instrument override is saved afterwards. Both
            // happen only inside the dialog's accept callback.
            ApiManager.INSTANCE.connectionManager.submitOrders(order)
            if (confirm) AppSettings.INSTANCE.setInstrumentOverride(symbolInfo.symbolId)
            onMarginChanged?.invoke()
        }
    }

    fun setAmount(value: BigDecimal) {
        // The amount and the executed amount are always set to the same value.
        marketOperation.marketOperation.setAmount(value)
        marketOperation.marketOperation.setExecutedAmount(value)
    }

    fun setAmountText(value: String) {
        // The text is written as both the operation amount and the disclosed amount.
        marketOperation.setOperationAmount(value)
        marketOperation.setDisclosedAmount(value)
    }

    /**
     * Opens the operation for an existing [order].
     */
    fun openOrder(order: Order, clientPanel: ActionSource, firstClick: Boolean = false): Boolean {
        // If the order's symbol is missing from positionsByKey, the method returns false before
        // any presenter state is touched.
        val instrument = ApiManager.INSTANCE.sessionManager.dataCache.positionsByKey[order.symbol] ?: return false
        // symbolInfo is assigned first, so MarketOperationFields and the model are created after
        // the instrument has changed.
        symbolInfo = instrument
        dynamicMarketObjects = MarketOperationFields(context, this)
        marketOperation = SlTpOrderModel(order, firstClick, false)
        marketOperation.setActionSource(clientPanel)

        // Every validity except 4 (GTD, which keeps its expiry date) gets tomorrow as its open time.
        if (marketOperation.multiplier != 4) {
            // createdAt is set to tomorrow whenever the multiplier is not 4.
            marketOperation.createdAt = Date().tomorrow()
        }
        // These steps are the same closing sequence as placeOrder's: mark the operation active,
        // fire one immediate tick, then start the periodic timer.
        setOperationActive(true)
        tickListener?.invoke(Unit)
        startMarginTimer()
        return true
    }

    /**
     * Builds/opens by (re)constructing an [Order], then loads sizes etc.
     */
    fun placeOrder(
        symbolInfo: SymbolInfo,
        panelID: ActionSource,
        price: Double? = null,
        orderQuantity: BigDecimal? = null,
        orderCategory: TradeType? = null,
        priceType: Int? = null,
        side: Int? = null,
        orderStartTime: Int? = null,
        slPrice: Double? = null,
        tpPrice: Double? = null,
        bookingPolicy: OffsetType? = null,
        posOrder: Order? = null,
        firstClick: Boolean = true,
        activePosition: Boolean = false
    ): Boolean {
        // The instrument is stored before any Order is built, because the helper objects created
        // next work against the presenter.
        this.symbolInfo = symbolInfo

        dynamicMarketObjects = MarketOperationFields(context, this)

        // When posOrder is given, all the default-building below is skipped. The copy only gets
        // the panel, a commission (1 if it has none) and, once performance data is synced, a
        // stop-loss update.
        val order = if (posOrder != null) {
            Order(posOrder).apply {
                setMobType(panelID)
                setCommission(commission ?: BigDecimal.ONE)
                if (ApiManager.INSTANCE.sessionManager.performanceManager.isSynced) updateStopLoss()
            }
        } else {
            Order(symbolInfo.symbolId).apply {
                setMobType(panelID)
                // Each new order gets a fresh id from SequenceUtils.
                setOrderId(SequenceUtils.nextId().toLong())
                setSymbolInfo(symbolInfo)
                // The type id is chosen in this order: priceType, then the current position's
                // symbolId, then 0.
                setTypeId(priceType ?: ApiManager.INSTANCE.sessionManager.accountState.currentPosition?.symbolId ?: 0)
                setSide(side ?: 0)

                val resolved = symbolInfo.getOrderTypeOptions()
                // The stored order type is the starting choice; a stored 2 becomes 100 when
                // stop-limit is enabled.
                var selectedSide: Int = AppSettings.INSTANCE.orderType
                if (selectedSide == 2 && AppSettings.INSTANCE.useStopLimit) selectedSide = 100

                // An explicit orderStartTime wins if the instrument allows it. Otherwise a
                // disallowed choice falls back to the first allowed option. For example, a stored
                // 2 with stop-limit on becomes 100; if the options are [1, 2], the order gets 1.
                // If there are no options, no multiplier is set at all.
                when {
                    orderStartTime != null && resolved.second.contains(orderStartTime) -> {
                        selectedSide = orderStartTime
                        setMultiplier(selectedSide)
                    }
                    !resolved.second.contains(selectedSide) -> if (resolved.second.isNotEmpty()) {
                        selectedSide = resolved.second.first()
                        setMultiplier(selectedSide)
                    }
                    else -> setMultiplier(selectedSide)
                }
                // The price is converted through its decimal string, so a Double of 1.1 becomes
                // exactly 1.1 and not its binary expansion. Without a given price, the
                // instrument's price for the market type and side is used.
                val lastPrice: BigDecimal = if (price != null) BigDecimal("$price")
                else {
                    val p = symbolInfo.resolvePrice(resolveMarketType(), this.side)
                    BigDecimal("$p")
                }
                setPrice(lastPrice)
                setLimitPrice(lastPrice)

                if (isStopOrder) setTargetPrice(BigDecimal.ONE)
                val lastValidity = AppSettings.INSTANCE.orderTif
                // The stored validity is kept only if it is allowed for the chosen multiplier;
                // otherwise the instrument's default validity for that multiplier is used.
                val sc = if (!symbolInfo.isValidityAllowed(getMultiplier(), lastValidity)) symbolInfo.getDefaultValidity(getMultiplier()) else lastValidity
                setPeriodType(sc)
                setOpenDate(Date().tomorrow())

                val category = symbolInfo.pickProductType(
                    orderCategory ?: AppSettings.INSTANCE.productType,
                    getTypeId()
                )
                setCategory(category)
                val accounts = symbolInfo.getQuoteMap(getTypeId())
                // The maximum leverage for the category is narrowed to Int and then to Short.
                val maxPriority = accounts?.get(category)?.maxLeverage?.toInt()?.toShort()

                setLeverage(
                    if (!symbolInfo.isLeverageAllowed(category, getTypeId())) null else maxPriority
                )

                // The amount is normalized from orderQuantity, or from the instrument's default
                // maximum quantity when no quantity is given.
                setAmount(
                    OrderVolumeCalculator.INSTANCE.normalizeVolume(
                        orderQuantity
                            ?: symbolInfo.getMaxQtyDefault(getTypeId()),
                        symbolInfo,
                        true, getTypeId(), getCategory(), true, null, false
                    )
                )
                setCommission(BigDecimal.ONE)
                // The executed amount is copied from the quantity that was just normalized.
                setExecutedAmount(getQuantity())
            }
        }

        val hedged =
            SlTpOrderModel(order, activePosition, true).apply {
                // The stop-loss fields are filled only when the model reports isHedged and a
                // bookingPolicy is given.
                if (isHedged && bookingPolicy != null) {
                    order.setStopLossMode(bookingPolicy)
                    slLimitText = (
                        when {
                            bookingPolicy == OffsetType.OFFSET && AppSettings.INSTANCE.isPointsOffset -> {
                                // In points mode, slPrice is read as a tick count and shown as a
                                // price; a missing value gives empty text.
                                if (slPrice == null) "" else {
                                    val bi = slPrice.toBigDecimalOrNull()
                                    if (bi != null) symbolInfo.ticksToPriceWithDefaultTick(bi).toLocalString() ?: "" else ""
                                }
                            }
                            else -> slPrice?.toLocalString() ?: ""
                        }
                    )
                    if (AppSettings.INSTANCE.useStopLimit) {
                        tpLimitText = (
                            when (bookingPolicy) {
                                OffsetType.PRICE, OffsetType.PROTECTIVE_ABSOLUTE -> {
                                    // A missing stop-loss price counts as zero ticks. For example,
                                    // a stop loss of 12345 ticks with an offset of 5 gives 12340
                                    // on a non-sell order and 12350 on a sell order.
                                    val sl = slPrice?.toBigDecimalOrNull() ?: BigDecimal.ZERO
                                    // Stop loss moved by the configured offset in ticks, against the operation direction
                                    val tic = symbolInfo.convertPriceToTicks(sl).toLong() - if (order.isSell) -AppSettings.INSTANCE.limitOffset else AppSettings.INSTANCE.limitOffset
                                    symbolInfo.ticksToPrice(BigDecimal.valueOf(tic)).toLocalString()
                                }
                                else -> {
                                    // For the other policies, the text is the raw offset when
                                    // points mode is off, or the offset's tick count converted to
                                    // a price when it is on.
                                    if (!AppSettings.INSTANCE.isPointsOffset) AppSettings.INSTANCE.limitOffset.toString()
                                    else symbolInfo.ticksToPriceWithDefaultTick(BigDecimal.valueOf(AppSettings.INSTANCE.limitOffset)).toLocalString()
                                }
                            }
                        )
                    }
                }

                // Only fixed-size models with a bookingPolicy get the take-profit mode and slPips,
                // which are taken from tpPrice.
                if (isFixedSize() && bookingPolicy != null) {
                    order.setTakeProfitMode(bookingPolicy)
                    slPips = (
                        when {
                            bookingPolicy == OffsetType.OFFSET && AppSettings.INSTANCE.isPointsOffset -> {
                                tpPrice?.toBigDecimalOrNull()?.let {
                                    symbolInfo.ticksToPriceWithDefaultTick(it).toLocalString()
                                } ?: ""
                            }
                            else -> tpPrice?.toLocalString() ?: ""
                        }
                    )
                }
            }

        marketOperation = hedged
        // The flag is applied after the model replaces marketOperation, so it lands on the new
        // model.
        marketOperation.setReversed(firstClick)

        // Decide quantity mode
        when {
            posOrder != null -> {
                // A copied cash order stays in cash mode only if the new model offers cash, and
                // then its amount is normalized again. Otherwise it switches to quantity mode with
                // a commission of 1.
                if (posOrder.getUnit() == QuantityMode.CASH && marketOperation.availableUnits.contains(QuantityMode.CASH)) {
                    order.setUnit(QuantityMode.CASH)
                    order.setAmount(
                        OrderVolumeCalculator.INSTANCE.normalizeVolume(
                            orderQuantity ?: (symbolInfo.getMaxQtyDefault(order.getTypeId())),
                            symbolInfo,
                            true, order.getTypeId(), order.getCategory(), true, null, false
                        )
                    )
                } else {
                    order.setUnit(QuantityMode.QUANTITY)
                    order.setCommission(BigDecimal.ONE)
                }
            }
            else -> {
                // New orders use the stored input mode when the model offers it, and quantity mode
                // otherwise.
                val prefered = AppSettings.INSTANCE.amountInputType.takeIf { marketOperation.availableUnits.contains(it) }
                order.setUnit(prefered ?: QuantityMode.QUANTITY)
            }
        }

        // An explicit quantity always forces quantity mode, overriding a cash choice made by
        // either branch above.
        if (orderQuantity != null) {
            order.setUnit(QuantityMode.QUANTITY)
        }

        // The method always returns true after firing one tick, starting the timer and activating
        // the operation.
        tickListener?.invoke(Unit)
        startMarginTimer()
        setOperationActive(true)
        return true
    }

    /**
     * Applies the same price refresh and limit-price clearing as buildMarginState, but does so on
     * the operation itself. It applies no offset shift, and onDone receives that same object.
     */
    fun prepareOrder(onDone: (Order) -> Unit) {
        val pos = operation as? Order ?: return
        if (pos.isMarketOrder) {
            pos.setPrice(
                when (pos.side) {
                    1 -> symbolInfo.getPrimaryCalc().getBid(pos.resolveMarketType()).toBigDecimalOrNull()
                    else -> symbolInfo.getPrimaryCalc().getAsk(pos.resolveMarketType()).toBigDecimalOrNull()
                } ?: BigDecimal.ONE.negate()
            )
        }
        if (!pos.isType4 && !pos.isType100) pos.setLimitPrice(null)
        onDone(pos)
    }

    fun confirmModify(oldOrder: Order) {
        val order = Order(oldOrder).apply {
            // The copy becomes a market order (type 1) before it is confirmed or sent.
            setMultiplier(1)
        }
        // When modify confirmation is enabled, the dialog shows the copy's price and the symbol
        // name. Otherwise the copy is sent straight away, and it is still skipped if it does not
        // differ from oldOrder.
        if (AppSettings.INSTANCE.isOrderModifying) {
            val confirmTitle = String.format(StringResources.INSTANCE.getString(R.string.oe_confirm_modify_order), order.getPrice().toString())
            val confirmMessage = String.format(
                StringResources.INSTANCE.getString(R.string.pe_confirm_execute),
                order.getPrice().toString(),
                order.resolveMarketType()?.getSymbolName()
            )
            DialogManager.createConfirmation {
                title { confirmTitle }
                message { confirmMessage }
                onConfirm { removeOrder(order, oldOrder) }
            }
        } else {
            removeOrder(order, oldOrder)
        }
    }

    fun updateOrder(order: Order) {
        // The close dialog is opened with the order's own mob type.
        DialogManager.closeOrder(order, order.getMobType())
    }

    fun adjustPriceOffset(order: Order) {
        // Only auto-volume tickets shift the stop price.
        if (!marketOperation.isAutoVolume) return
        var autoBooking: BigDecimal
        // The offset is negated for sell orders and then subtracted from the stop's tick count.
        // With an offset of 5 and a stop at 12345 ticks, a sell ends at 12350 and any other side
        // at 12340.
        autoBooking = BigDecimal.valueOf(AppSettings.INSTANCE.limitOffset)
        if (order.isSell) {
            autoBooking = autoBooking.negate()
        }

        order.symbolInfo?.let { instrument ->
            order.getStopPrice()?.let { stopLoss ->
                if (AppSettings.INSTANCE.useStopLimit && order.getStopLossMode() == OffsetType.PRICE) {
                    val vl = instrument.convertPriceToTicks(stopLoss).subtract(autoBooking)
                    order.setStopPrice(instrument.ticksToPrice(vl))
                }
            }
        }
    }

    companion object
}

/** The ticket's state as the ticket reads it; [note] is null when every check passes. */
class TicketState(val note: String?)

/** An order's state as the modify screen reads it; each is null when nothing blocks the order. */
class OrderState(val blockReason: String?, val blockNote: String?)

/**
 * Returns null when NumberUtils cannot convert the value. Callers treat that null as a missing
 * quote or price.
 */
private fun Double.toBigDecimalOrNull(): BigDecimal? = NumberUtils.doubleToBigDecimal(this)

/**
 * Delegates to the one-argument toLocalString function.
 */
private fun Double.toLocalString(): String = toLocalString(this)

private fun BigDecimal.toLocalString(): String = formatDecimal()

private fun SymbolInfo.getPrimaryCalc(): QuoteData = primaryCalc

/**
 * The bid side reads getBidPriceForRequest for the given position.
 */
private fun QuoteData.getBid(account: Position?): Double = getBidPriceForRequest(account)

/**
 * The ask side reads getPriceForRequest for the given position.
 */
private fun QuoteData.getAsk(account: Position?): Double = getPriceForRequest(account)

// Leverage can be chosen when the account's margin settings for the product give a maximum leverage.
private fun SymbolInfo.isLeverageAllowed(category: TradeType?, accountId: Int): Boolean =
    getQuoteMap(accountId)?.get(category)?.maxLeverage != null
