/*
 * Adapts an Order to the ticket model: its flags, labels and text fields read from the order, and
 * edits are written back into it. Setting cashText stores a target value and then calls reset,
 * which sizes the order amount from margin, currency rate and the distance between the order price
 * and a stop price. Reading marketOperation first fills in the price of market orders. summary
 * checks the tick multiple and the allowed order types, and errorMessage checks cash for active
 * buy orders.
 */
package com.lorrerel.investing.ui.marketoperation

import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.StringResources
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.profinanceapi.cache.ConversionKt.convert
import com.lorrerel.profinanceapi.model2.Order
import com.lorrerel.profinanceapi.model2.Position2
import com.lorrerel.profinanceapi.model2.SymbolInfo
import com.lorrerel.profinanceapi.types.OffsetType
import com.lorrerel.profinanceapi.utils.NumberUtils
import com.lorrerel.profinanceapi.utils.math.divideBy as divideWithMaxScale
import com.lorrerel.profinanceapi.utils.decimal.doubleToBigDecimal
import com.lorrerel.profinanceapi.utils.decimal.isEqual
import com.lorrerel.utils.extension.getStopLossText as getExitSecondaryPriceText
import com.lorrerel.utils.extension.getTakeProfitText as getExitTertiaryPriceText
import com.lorrerel.utils.extension.getFirstLegLabel
import com.lorrerel.utils.extension.getOrderTypeOptions
import com.lorrerel.utils.extension.getQuantityText as getPrimaryPriceText
import com.lorrerel.utils.extension.getValidityText as getSecondaryPriceText
import com.lorrerel.utils.extension.getVolumeStep
import com.lorrerel.utils.extension.parseBigDecimal
import com.lorrerel.utils.extension.resolvePrice
import com.lorrerel.utils.extension.scale
import com.lorrerel.utils.extension.validateCashAmount
import com.lorrerel.utils.extension.validateLotQuantity
import com.lorrerel.utils.panel.ValueMode
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Ticket model for an order operation (buy/sell)
 */
class MarketOrderWrapper(marketOperation: Position2, cancelable: Boolean, editable: Boolean) :
    OrderTicketModel(marketOperation, cancelable, editable) {
    override val order: Order = marketOperation as Order
    private var orderId: Long = order.orderId
    private val stopLossEnabled: Boolean by lazy {
        (getEditable() or (AppSettings.FeatureFlags.useStopLimit and
                ((order.stopLossValue == null) or (order.stopLossMode == OffsetType.TR_OFFSET)))) and getPriceLocked()
    }

    /**
     * The comparison with true makes a null isLimitOrder count as not cancelable.
     */
    override fun getCancelable(): Boolean {
        return order.isLimitOrder == true
    }

    /**
     * Editable only when both the stop loss value and the stop price are set; reset uses this to
     * choose which stop price to size against.
     */
    override fun getEditable(): Boolean {
        return order.stopLossValue != null && order.stopPrice != null
    }

    override fun reset() {
        // Sizing happens only while the amount is locked; otherwise the amount the user entered is
        // kept.
        if (!getAmountLocked()) return

        val freeCash = (account?.primaryGroup?.freeMargin ?: 0.0).toBigDecimal()
        // In percent mode maxMargin is a share of free margin, e.g. free 2000 and maxMargin 25
        // give 500; otherwise maxMargin is used as an absolute cash value.
        val maxCash = if (unitType == ValueMode.PERCENT) {
            freeCash.multiply(maxMargin)
                .divide(100.toBigDecimal(), RoundingMode.HALF_EVEN)
        } else {
            maxMargin
        }
        // If no conversion rate can be found, reset leaves amount and executedAmount as they are.
        val currencyRate = convert(
            instrumentInfo,
            account,
            operation.side,
            account?.primaryGroup?.position?.currency ?: "",
            instrumentInfo.getInstrumentCurrency()
        ) ?: return
        var stopPrice = operation.computeStopLossPrice()
        if (getEditable()) {
            stopPrice = operation.computeStopPrice()
        }
        // With no stop price there is no risk distance, so the amount is left alone.
        if (stopPrice != null) {
            val priceDiff = (marketOperation as Order).price.subtract(stopPrice).abs()
            if (!priceDiff.isEqual(BigDecimal.ZERO)) {
                val lotStep = instrumentInfo.getMaxQtyDefault(operation.typeId).stripTrailingZeros()
                // The quantity is cash times rate, divided by the price distance, the lot size and
                // the lot step, rounded down to whole steps, then scaled back by the step. For
                // example, cash 1000, rate 1, distance 2, lot size 10 and step 0.5 give
                // 1000/2/10/0.5 = 100 steps, which is 50.
                val maxQty = maxCash.multiply(currencyRate)
                    .divideWithMaxScale(priceDiff)
                    .divideWithMaxScale(instrumentInfo.effectiveLotSize)
                    .divideWithMaxScale(lotStep)
                    .setScale(0, RoundingMode.DOWN).multiply(lotStep)
                // Writing only on change leaves amount and executedAmount untouched when they
                // already match.
                if (!operation.amount.isEqual(maxQty)) {
                    operation.amount = maxQty
                    operation.executedAmount = maxQty
                }
            } else {
                // A zero distance would make the division impossible, so the amount is zeroed
                // instead.
                operation.amount = BigDecimal.ZERO
                operation.executedAmount = BigDecimal.ZERO
            }
        }
    }

    /**
     * Price is locked only for an order with a position whose details are active, for an
     * instrument not settled physically, and when the order type is allowed (4 with the stop-limit
     * flag, else 2) or a fixed, non-trailing stop loss is set.
     */
    override fun getPriceLocked(): Boolean {
        val position = order.position ?: return false
        val isOrderTypeAllowed = instrumentInfo.isAllowedForOrderType(
            if (AppSettings.FeatureFlags.useStopLimit) 4 else 2, position
        ) or (order.stopLossValue != null && order.stopLossMode != OffsetType.TR_OFFSET)
        return position.details.isActive && isOrderTypeAllowed &&
                (instrumentInfo.instrument.deliveryMethod?.toInt() != SymbolInfo.SettlementType.PHYSICALLY.ordinal)
    }

    /**
     * Returns the first non-null message, checking in turn the first-leg label, the lot quantity
     * and the cash amount.
     */
    override val label: String?
        get() {
            val op = Order(order)
            op.getFirstLegLabel()?.let { return it }
            op.validateLotQuantity(false)?.let { return it }
            op.validateCashAmount()?.let { return it }
            return null
        }

    override val shortLabel: String?
        get() = order.getPrimaryPriceText()

    override val tooltip: String?
        get() = order.getExitSecondaryPriceText()

    override val unit: String?
        get() = order.getSecondaryPriceText()

    override val currency: String?
        get() = order.getExitTertiaryPriceText()

    override val summary: String?
        get() {
            // A price that is off the tick grid is reported before the order type check.
            checkMinChange(operation.price)?.let { return it }
            val orderTypeOptions = instrumentInfo.getOrderTypeOptions()
            // filter allowed order types
            val type = OrderType.values().filter { orderType ->
                orderTypeOptions.second.contains(orderType.orderType)
            }
            // if after filtering nothing left then error
            if (type.isEmpty()) {
                return StringResources.INSTANCE.getString(R.string.alert_order_type_is_not_allowed_session)
            }
            // When at least one order type is allowed, the summary is the first-leg label.
            return order.getFirstLegLabel()
        }

    /**
     * Calculations for error messages
     */
    override val errorMessage: String?
        get() {
            // Inactive tickets never report a cash error.
            if (isActive) {
                // Cash needed is the commission, or the computed profit value when there is no
                // commission; sell orders skip the check.
                var wouldBeCash: BigDecimal? = order.commission ?: order.computeProfitValue()
                if (!order.isBuy) {
                    wouldBeCash = null
                }
                val freeCash = account?.primaryGroup?.freeMargin ?: 0.0
                // Equality also fails: with free margin 100 and a commission of 100, the
                // insufficient cash message is returned.
                if (wouldBeCash != null && wouldBeCash >= freeCash.toBigDecimal()) {
                    return StringResources.INSTANCE.getString(R.string.investing_market_operation_insufficient_cash)
                }
            }
            return null
        }

    override val marketOperation: Position2
        get() {
            // Market orders get their price filled in before the operation is handed out.
            ensureQuantity()
            return super.marketOperation
        }

    fun ensureQuantity() {
        if (order.isMarketOrder) {
            // market orders take the current rate as price, falling back to one
            order.price = rateValue.doubleToBigDecimal() ?: BigDecimal.ONE
        }
    }

    override fun getStreaming(): Boolean {
        return order.isMarketOrder
    }

    override fun getExpired(): Boolean {
        return order.isType3
    }

    override fun getClosable(): Boolean {
        return order.isType4
    }

    override fun getReadOnly(): Boolean {
        return order.isType100
    }

    /**
     * tag reads and writes order.status directly.
     */
    override var tag: Short? get() = order.status

        set(value) {
        order.status = value
    }

    fun setDecimals(value: Int) {
        order.periodType = value
    }

    override var quantityText: String get() {
        // Closable or read-only tickets show and edit limitPrice; all others use price.
        val quantity = if (getClosable() or getReadOnly()) order.limitPrice else order.price
        // A missing or zero price falls back to the price resolved for the instrument, account and
        // side.
        return if (quantity == null || quantity.compareTo(BigDecimal.ZERO) == 0) {
            instrumentInfo.formatPriceWithType(resolvePrice(instrumentInfo, account, order.side), true)
        } else {
            instrumentInfo.formatPriceWithType(quantity.toDouble(), true)
        }
    }

        set(value) {
        if (getClosable() or getReadOnly()) {
            order.limitPrice = value.parseBigDecimal()
        } else {
            order.price = value.parseBigDecimal()
        }
    }

    override var cashText: String get() {
        // In points mode the stored tick count is shown as a price at the instrument's price
        // decimals; otherwise the stored value is shown as plain text.
        return order.targetPrice?.let {
            val point = if (AppSettings.FeatureFlags.isPointsOffset) {
                NumberUtils.formatDecimalRange(
                    instrumentInfo.ticksToPriceWithDefaultTick(it),
                    instrumentInfo.priceDecimals.toInt(), instrumentInfo.priceDecimals.toInt(), false
                )
            } else {
                it.toPlainString()
            }
            point
        } ?: run {
            // Reading with no target stores ONE as a side effect and shows the instrument's volume
            // step.
            order.targetPrice = BigDecimal.ONE
            instrumentInfo.getVolumeStep()
        }
    }

        set(value) {
        // In points mode the entered value is clamped and converted to ticks before it is stored.
        order.targetPrice = if (AppSettings.FeatureFlags.isPointsOffset) {
            instrumentInfo.pointsToTicks(clampAmount(value.parseBigDecimal()))
        } else {
            value.parseBigDecimal()
        }
        // Each new cash value sizes the amount again.
        reset()
    }

    private fun checkMinChange(value: BigDecimal): String? {
        val scaledValue = value.scale(instrumentInfo.getPriceDecimalsFor(value).toInt())
        // Without a tick group for the value, a tick of 1 is used.
        val tick = instrumentInfo.getTickGroupFor(scaledValue)?.run { BigDecimal(pointSize.toString()) }
            ?: BigDecimal.ONE

        // For example, 10.05 with a tick of 0.1 leaves remainder 0.05, so the message with the
        // tick is returned.
        if (scaledValue.remainder(tick).compareTo(BigDecimal.ZERO) != 0) {
            return String.format(
                StringResources.INSTANCE.getString(R.string.value_is_not_multiple_to_min_change), tick.toString()
            )
        }

        return null
    }
}
