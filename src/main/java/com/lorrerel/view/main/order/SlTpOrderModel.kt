/*
 * Holds the editable state of an existing order, its stop loss, stop loss limit, take profit and
 * trailing stop, and maps text typed into each field onto fields of the wrapped Order. Each text
 * property has a getter that returns a cached label, then the order's formatted value, then a
 * default. Its setter parses the input, picks an offset mode from the price unit or the
 * protective-orders server rule, writes the order and, for stop values, recalculates quantity
 * through onReset. Reading the order through getOperationRef or getDefaultValue first refreshes a
 * market order's price and commits the stop loss. The validation getters check fresh Order objects
 * built from it and return the first error text found.
 */
package com.lorrerel.view.main.order

import com.lorrerel.core.settings.AppSettings
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.cache.ConversionKt
import com.lorrerel.profinanceapi.model2.SymbolInfo
import com.lorrerel.profinanceapi.model2.Position2 as MarketOperation
import com.lorrerel.profinanceapi.model2.Order
import com.lorrerel.profinanceapi.types.CoverageLevel as FormatType
import com.lorrerel.profinanceapi.types.OffsetType
import com.lorrerel.profinanceapi.types.PriceSide
import com.lorrerel.profinanceapi.types.QuantityUnit
import com.lorrerel.profinanceapi.utils.NumberUtils.formatDecimalRange as formatDecimal
import com.lorrerel.profinanceapi.utils.CurrencyFormatKt
import com.lorrerel.profinanceapi.utils.NumberUtils
import com.lorrerel.profinanceapi.model2.AccountMetrics
import com.lorrerel.profinanceapi.model2.Position
import com.lorrerel.profinanceapi.model2.QuoteData
import com.lorrerel.utils.extension.getExtendedOrderLabels as collectWarnings
import com.lorrerel.utils.extension.formatNumber as fmt
import com.lorrerel.utils.extension.formatEntryOffset
import com.lorrerel.utils.extension.formatOffset
import com.lorrerel.utils.extension.formatOffsetInUnit
import com.lorrerel.utils.extension.formatNumber as formatRounded
import com.lorrerel.utils.extension.formatStopPrice
import com.lorrerel.utils.extension.parseBigDecimal
import com.lorrerel.utils.extension.resolveAltOrderOption
import com.lorrerel.utils.extension.resolveOrderOption
import com.lorrerel.utils.extension.resolvePrice
import com.lorrerel.utils.extension.validateAmount
import com.lorrerel.utils.extension.validateBuyStopLoss
import com.lorrerel.utils.extension.validateBuyTakeProfit
import com.lorrerel.utils.extension.validatePrice
import com.lorrerel.utils.extension.validatePriceLevel
import com.lorrerel.utils.extension.validateSellStopLoss
import com.lorrerel.utils.extension.validateSellTakeProfit
import com.lorrerel.utils.extension.validateSession
import com.lorrerel.utils.extension.validateStopLoss
import com.lorrerel.utils.extension.validateTakeProfit
import com.lorrerel.utils.extension.validateTrading
import com.lorrerel.utils.panel.StopLevelKind
import com.lorrerel.utils.panel.ValueMode
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date

/**
 * Order entry state for editing an existing order together with its stop loss,
 * stop loss limit, take profit and trailing stop levels.
 */
class SlTpOrderModel(marketOperation: MarketOperation, allowLimits: Boolean, allowStopLimits: Boolean) :
    OrderEntryState(marketOperation, allowLimits, allowStopLimits) {

    /**
     * The constructor argument is cast to Order here, so building this model from any other
     * operation type throws a ClassCastException.
     */
    private val operation = marketOperation as Order
    private var orderId = operation.orderId
    /**
     * Computed once at construction from the stop loss, take profit and trailing stop flags, which
     * read the operation field above. isConfirmedFlag therefore reports the state at creation, not
     * later edits.
     */
    private var slTpActive = isStopLossEnabled or isTakeProfitEnabled or isTrailingStopEnabled

    // A stop loss limit can be used when one is already set, or when stop limits are used for stop loss
    // and no regular stop loss is set; never in protective-only mode.
    private val stopLossLimitAvailability = lazy {
        (isStopLossLimitEnabled or (AppSettings.INSTANCE.useStopLimit and
                ((operation.stopLossValue == null) or (operation.stopLossMode == OffsetType.TR_OFFSET)))) and
                // Evaluated once, on the first isFixedSize call. Later changes to settings, server
                // rules or the order's stop loss do not update the cached result.
                isStopLossAvailable && !ApiManager.INSTANCE.sessionManager.serverRules.protectiveOrders
    }

    /**
     * Backed by a mutable copy of the order's id, read by isDisclosed to find the cached server
     * copy of this order.
     */
    override val operationId: Long
        get() = orderId

    /**
     * After the parent applies its value, price and limit price are both set to the current
     * resolved price for the order's side, and the stop offset is cleared.
     */
    override fun applyCalculatedValue() {
        super.applyCalculatedValue()

        // Building from the Double's string form keeps the short decimal text, rather than the
        // full binary expansion that BigDecimal(Double) would give.
        val selectedInterval = BigDecimal(
            instrument.resolvePrice(
                selectedInstrument, marketOperation.side
            ).toString()
        )
        operation.price = selectedInterval
        operation.limitPrice = selectedInterval
        operation.riskOffset = null
    }

    /**
     * A market order's price must be current and the stop loss committed before the parent hands
     * out the operation. Callers then see up-to-date values.
     */
    override fun getOperationRef(): MarketOperation
        {
            updateMarketPrice()
            commitStopLoss()
            return super.getOperationRef()
        }

    /**
     * Refreshes the market price and commits the stop loss before the parent computes a default,
     * since that default depends on the order's current price.
     */
    override fun getDefaultValue(orderEntrySlTpType: StopLevelKind): Double? {
        updateMarketPrice()
        commitStopLoss()
        return super.getDefaultValue(orderEntrySlTpType)
    }

    /**
     * FIXED shows the risk amount at the group's precision, 2 if unknown. PERCENT always uses 2
     * decimals. Setting it re-parses the text and recalculates the quantity from the new risk.
     */
    override var note: String
        get() = when (riskMode) {
            ValueMode.FIXED -> riskValue.fmt(
                selectedInstrument?.primaryGroup?.precision ?: 2
            )

            ValueMode.PERCENT -> riskValue.fmt(2)
        }
        set(value) {
            riskValue = value.parseBigDecimal()
            recalculateQuantity()
        }

    override var state: Int
        get() = marketOperation.side
        set(value) {
            marketOperation.side = value
            val resolvedStopLossSide = marketOperation.resolveOrderOption()
            marketOperation.stopLossOrder =
                if (marketOperation.stopLossOrder == null)
                    null
                else resolvedStopLossSide

            val resolvedTakeProfitSide = marketOperation.resolveAltOrderOption()
            marketOperation.takeProfitOrder =
                if (marketOperation.takeProfitOrder != null)
                    resolvedTakeProfitSide
                else null
        }

    override var stopLossText: String
        get() {
            // Stop-limit kinds keep the entry in limitPrice, others in price. The setter below
            // writes to the same field, so both directions stay paired.
            val typeright =
                if (isStopLimitOrder or isTrailingStopLimitOrder) operation.limitPrice else operation.price
            // A missing or zero price falls back to the current resolved quote for the order's
            // side. An empty ticket then shows a usable price.
            return if (typeright != null && typeright.signum() != 0)
                instrument.formatPriceWithType(typeright.toDouble(), true)
            else
                instrument.formatPriceWithType(instrument.resolvePrice(selectedInstrument, operation.side), true)
        }
        set(holdings) {
            if (isStopLimitOrder or isTrailingStopLimitOrder) {
                operation.limitPrice = positive(holdings.parseBigDecimal())
            } else {
                operation.price = positive(holdings.parseBigDecimal())
            }
        }

    override var stopLimitText: String
        get() {
            // The stop offset is the order's trailing value, shown as a price in points mode or as
            // a whole number otherwise.
            val decimal = operation.riskOffset
            return if (decimal != null) {
                if (AppSettings.INSTANCE.isPointsOffset) {
                    formatDecimal(instrument.ticksToPriceWithDefaultTick(decimal), instrument.priceDecimals.toInt(), instrument.priceDecimals.toInt(), false)
                } else {
                    // toLong drops any fraction, so an offset of 2.7 shows as 2.
                    decimal.toLong().toString()
                }
            } else {
                // When no offset exists yet, reading the text seeds it with one and shows
                // formatLots().
                operation.riskOffset = BigDecimal.ONE
                formatLots()
            }
        }
        set(value) {
            // In points mode the input is clamped with positive and converted to ticks. Otherwise
            // the parsed value is stored as is. Quantity is recalculated either way, because a
            // by-risk size depends on the stop.
            operation.riskOffset =
                if (AppSettings.INSTANCE.isPointsOffset) instrument.pointsToTicks(positive(value.parseBigDecimal()))
                else value.parseBigDecimal()
            recalculateQuantity()
        }

    override var slLimitText: String
        get() = (bidLabel
            ?: operation.formatOffsetInUnit()
            ?: (if (operation.isMarketOrder) null else operation.price.toDouble()).let {
                formatPrice(it)
            }).also { bidLabel = it }
        set(value) {
            var newActiveMillis = value.parseBigDecimal()
            // An existing stop loss side is kept. Only a missing one is resolved from the order.
            operation.stopLossOrder = operation.stopLossOrder ?: operation.resolveOrderOption()

            // protective (absolute price), otherwise by the selected unit: offset, percent or price
            if (!ApiManager.INSTANCE.sessionManager.serverRules.protectiveOrders) {
                // POINTS values are clamped and converted to ticks under OFFSET. LOTS values go to
                // OFFSET unchanged. PERCENT is stored unclamped. Any other unit is an absolute
                // PRICE and is clamped.
                if (priceUnit == QuantityUnit.POINTS) {
                    operation.stopLossMode = OffsetType.OFFSET
                    newActiveMillis = instrument.pointsToTicks(positive(newActiveMillis))
                } else if (priceUnit == QuantityUnit.LOTS) {
                    operation.stopLossMode = OffsetType.OFFSET
                } else if (priceUnit != QuantityUnit.PERCENT) {
                    operation.stopLossMode = OffsetType.PRICE
                    newActiveMillis = positive(newActiveMillis)
                } else {
                    operation.stopLossMode = OffsetType.PERCENT
                }
            } else {
                operation.stopLossMode = OffsetType.PROTECTIVE_ABSOLUTE
                newActiveMillis = positive(newActiveMillis)
            }
            operation.stopLossValue = newActiveMillis
            bidLabel = operation.formatOffsetInUnit()
            // The stop loss mode may have changed. isStopLimitOffset depends on that mode, so
            // re-assigning the limit text re-parses it as an offset or a price to match. That
            // setter calls back here only while stop loss is disabled, which it no longer is, so
            // this does not loop.
            if (isStopLossLimitAvailable) {
                tpLimitText = tpLimitText
            }
            recalculateQuantity()
        }

    override var tpLimitText: String
        get() = (askLabel
            ?: operation.formatStopPrice()
            ?: (if (operation.isMarketOrder) null else operation.price.toDouble()).let {
                formatSpread(it)
            }).also { askLabel = it }
        set(value) {
            val parsed = value.parseBigDecimal()
            val ac = if (AppSettings.INSTANCE.isPointsOffset) instrument.pointsToTicks(parsed) else parsed
            // With an offset stop loss the limit is kept in ticks (converted in points mode). With
            // an absolute stop loss the parsed value is clamped instead, and the points conversion
            // is not used.
            if (operation.isStopLimitOffset)
                operation.stopPrice = ac
            else operation.stopPrice = positive(parsed)

            askLabel = operation.formatStopPrice()
            // A stop loss limit needs a stop loss. Re-assigning the stop loss text stores one from
            // its current label, default or formatted value.
            if (!isStopLossEnabled) {
                slLimitText = slLimitText
            }
            recalculateQuantity()
        }

    override var slPips: String
        get() = (askTooltip
            ?: operation.formatEntryOffset()
            ?: (if (operation.isMarketOrder) null else operation.price.toDouble()).let {
                formatPriceWithOffset(it)
            }).also { askTooltip = it }
        set(value) {
            var newCoveredCount = value.parseBigDecimal()
            // Unlike the stop loss setters, this one does not recalculate quantity, since the
            // by-risk size uses only the stop levels.
            operation.takeProfitOrder = operation.takeProfitOrder ?: operation.resolveAltOrderOption()

            if (!ApiManager.INSTANCE.sessionManager.serverRules.protectiveOrders) {
                // Same unit-to-mode mapping and clamping as the stop loss setter, applied to the
                // take profit fields.
                if (priceUnit == QuantityUnit.POINTS) {
                    operation.takeProfitMode = OffsetType.OFFSET
                    newCoveredCount = instrument.pointsToTicks(positive(newCoveredCount))
                } else if (priceUnit == QuantityUnit.LOTS) {
                    operation.takeProfitMode = OffsetType.OFFSET
                } else if (priceUnit != QuantityUnit.PERCENT) {
                    operation.takeProfitMode = OffsetType.PRICE
                    newCoveredCount = positive(newCoveredCount)
                } else {
                    operation.takeProfitMode = OffsetType.PERCENT
                }
            } else {
                operation.takeProfitMode = OffsetType.PROTECTIVE_ABSOLUTE
                newCoveredCount = positive(newCoveredCount)
            }

            operation.takeProfitValue = newCoveredCount
            askTooltip = operation.formatEntryOffset()
        }

    override var tpPips: String
        get() = (bidTooltip
            ?: operation.formatOffset()
            ?: formatLots()).also { bidTooltip = it }
        set(value) {
            val parsed = value.parseBigDecimal()
            val actTimeLeft =
                if (AppSettings.INSTANCE.isPointsOffset) instrument.pointsToTicks(positive(parsed)) else parsed
            // A trailing stop shares stopLossValue and stopLossOrder with the regular stop loss,
            // and only TR_OFFSET tells them apart. Setting one therefore replaces the other, as
            // the paired stop loss and trailing flags show.
            operation.stopLossMode = OffsetType.TR_OFFSET
            operation.stopLossValue = actTimeLeft
            operation.stopLossOrder = operation.stopLossOrder ?: operation.resolveOrderOption()

            bidTooltip = operation.formatOffset()
            recalculateQuantity()
        }

    /**
     * Size-by-risk: quantity = risk amount × conversion rate ÷ stop distance ÷ effectiveLotSize,
     * floored to a whole number of lot steps. Example: free margin 5000 at 2 % gives risk 100.
     * With rate 1, price 1.2000 and stop 1.1950 the distance is 0.0050, giving 20000. Dividing by
     * a lot size of 1000 gives 20, which at a lot step of 0.3 floors to 66 steps, so the quantity
     * is 19.8.
     */
    override fun onReset() {
        if (!isQuantityByRisk)
            return

        // A missing primary group counts as zero margin, so percent risk then yields zero.
        val orderLimit = selectedInstrument?.primaryGroup?.freeMargin ?: 0.0
        val balance = BigDecimal(orderLimit.toString())
        val riskAmount =
            if (riskMode == ValueMode.PERCENT)
                balance.multiply(riskValue).divide(BigDecimal(100), RoundingMode.HALF_EVEN)
            else
                riskValue

        val accountCurrency = selectedInstrument?.primaryGroup?.position?.currency ?: ""
        val instrumentCurrency = instrument.getInstrumentCurrency()
        // Without a conversion rate the quantity is left unchanged.
        val rate =
            ConversionKt.convert(instrument,
                selectedInstrument,
                side, accountCurrency,
                instrumentCurrency
            ) ?: return

        // The stop loss limit price replaces the stop price as the risk level whenever a stop loss
        // limit is set.
        var stopLevel = operation.stopLossPrice
        if (isStopLossLimitEnabled)
            stopLevel = operation.stopLossLimitPrice

        if (stopLevel != null) {
            // quantity = risk amount converted to instrument currency / stop distance, rounded down to the lot step
            val distance = (operationRef as Order).price.subtract(stopLevel).abs()
            // A zero distance would divide by zero. The quantity is set to zero instead.
            if (!distance.isEqual(BigDecimal.ZERO)) {
                val result = riskAmount.multiply(rate).divideWithMaxScale(distance)
                val lotStep = instrument.getMaxQtyDefault(marketOperation.typeId).stripTrailingZeros()
                val quantityLot = result.divideWithMaxScale(instrument.effectiveLotSize).divideWithMaxScale(lotStep)
                    .setScale(0, RoundingMode.DOWN).multiply(lotStep)
                // Amount and executed amount are written only when the value changes, and always
                // together.
                if (!marketOperation.amount.isEqual(quantityLot)) {
                    marketOperation.amount = quantityLot
                    marketOperation.executedAmount = quantityLot
                }
            } else {
                marketOperation.amount = BigDecimal.ZERO
                marketOperation.executedAmount = BigDecimal.ZERO
            }
        }
    }

    // A market order takes the current quote price for its side, -1 when no quote is known.
    fun updateMarketPrice() {
        // Side 1 prefers the bid then the ask, and other sides prefer the ask then the bid. Both
        // fall back to the last price. Only non-market orders keep their typed price.
        if (operation.isMarketOrder) {
            operation.price = if (side == 1) {
                instrument.primaryCalc.bidFor(operation.account).doubleToBigDecimal()
                    ?: instrument.primaryCalc.askFor(operation.account).doubleToBigDecimal()
                    ?: instrument.primaryCalc.fallback.doubleToBigDecimal()
                    ?: BigDecimal.ONE.negate()
            } else {
                instrument.primaryCalc.askFor(operation.account).doubleToBigDecimal()
                    ?: instrument.primaryCalc.bidFor(operation.account).doubleToBigDecimal()
                    ?: instrument.primaryCalc.fallback.doubleToBigDecimal()
                    ?: BigDecimal.ONE.negate()
            }
        }
    }

    private fun commitStopLoss() {
        // The stop loss is pushed into the order only once performanceManager reports it is
        // synced.
        if (ApiManager.INSTANCE.sessionManager.performanceManager.isSynced)
            operation.updateStopLoss()
    }

    override val isConfirmedFlag: Boolean
        get() = slTpActive

    override fun applyOperation(newMarketOperation: MarketOperation) {
        // Besides the parent's copy, only price status and status are taken from an incoming
        // Order. Other types get the parent's handling alone.
        super.applyOperation(newMarketOperation)
        (newMarketOperation as? Order)?.also { newOrder ->
            operation.priceStatus = newOrder.priceStatus
            operation.status = newOrder.status
        }
    }

    override val placeholder: String
        get() {
            // Percent mode shows the risk as a money amount, and fixed mode shows it as a
            // percentage of free margin.
            val rest = selectedInstrument?.primaryGroup?.freeMargin ?: 0.0
            val balance = BigDecimal(rest.toString())
            val hundred = BigDecimal(100.0)

            return when (riskMode) {
                ValueMode.PERCENT -> {
                    // A percentage above 100 is clamped to 100 and the text is built again.
                    // Otherwise 2 % of 5000 shows 100 in the group's format.
                    if (riskValue > hundred) {
                        riskValue = hundred
                        return placeholder
                    } else {
                        val amount: BigDecimal = balance
                            .multiply(riskValue)
                            .divide(hundred, RoundingMode.HALF_EVEN)
                        val precision = selectedInstrument?.primaryGroup?.precision ?: 2
                        val amountText = amount.fmt(precision)
                        amountText.formatForPosition(selectedInstrument?.primaryGroup, FormatType.SIMPLE)
                    }
                }

                ValueMode.FIXED -> {
                    // Zero margin cannot be divided by, so the text is zero percent.
                    if (balance.isEqual(BigDecimal.ZERO)) {
                        return BigDecimal.ZERO.fmt(2) + " %"
                    } else {
                        // Risk 250 on margin 5000 gives 250 × 100 ÷ 5000 = 5, rounded down to 2
                        // decimals before " %" is appended.
                        val scaledRisk: BigDecimal = riskValue.multiply(hundred)
                        return scaledRisk.divideWithMaxScale(balance).toDouble()
                            .formatRounded(2, {}, RoundingMode.DOWN) + " %"
                    }
                }
            }
        }

    override val isDisclosed: Boolean
        get() {
            // True only while the server's cached copy of this order id is pending. An id not in
            // the cache gives false.
            val existingOrder = ApiManager.INSTANCE.sessionManager.dataCache.ordersDictionary[operationId] as Order?
            return existingOrder?.isPending ?: false
        }

    override var decimals: Short?
        get() = operation.leverage
        set(value) {
            operation.leverage = value
        }

    // The ticket's validity is the order's period type, which the order request sends (the
    // order's own multiplier is its order type, getOperationUnit)
    override var multiplier: Int
        get() = operation.periodType
        set(value) {
            operation.periodType = value
        }

    // the expiry date of a date validity (period type 4), sent as the order's openTime2
    override var createdAt: Date
        get() = operation.openTime2
        set(value) {
            operation.setOpenTime(value)
        }

    override var openSide: PriceSide
        get() = operation.stopLossOrder ?: operation.resolveOrderOption() ?: PriceSide.ASK
        set(value) {
            operation.stopLossOrder = value
        }

    override var closeSide: PriceSide
        get() = operation.takeProfitOrder ?: operation.resolveAltOrderOption() ?: PriceSide.ASK
        set(value) {
            operation.takeProfitOrder = value
        }

    override val isAmountLockedFlag: Boolean
        get() = priceUnit != QuantityUnit.LOTS

    override val isSlEnabledFlag: Boolean
        get() = operation.isMarketOrder

    /**
     * The multiplier values compared in these five flags are all different, so at most one of the
     * five is true at a time.
     */
    override val isTpEnabledFlag: Boolean
        get() = operation.multiplier == 3

    override val isTrailing: Boolean
        get() = operation.multiplier == 4

    override val isStopLimitFlag: Boolean
        get() = operation.multiplier == 100

    override val isLimitEnabledFlag: Boolean
        get() = operation.multiplier == 2

    override val isOcoActiveFlag: Boolean
        get() = operation.multiplier == 5

    override val isPriceHiddenFlag: Boolean
        get() = (operation.stopLossValue != null) and (operation.stopLossMode != OffsetType.TR_OFFSET)
    override fun setPriceHidden(value: Boolean) {
            // Turning the stop loss off saves the current texts in the label caches first, so
            // turning it on again shows the last entry. Nothing is cleared for trailing stops or
            // while sizing by risk.
            if (!value && operation.stopLossMode != OffsetType.TR_OFFSET && !isQuantityByRisk) {
                bidLabel = operation.formatOffsetInUnit()
                askLabel = operation.formatStopPrice()
                operation.stopLossMode = null
                operation.stopLossValue = null
                operation.stopPrice = null
                operation.stopLossOrder = null
            }
        }

    override val isMarketOrderFlag: Boolean
        get() = operation.stopLossValue != null && operation.stopPrice != null

    override val isSpreadLockedFlag: Boolean
        get() = operation.takeProfitValue != null
    override fun setSpreadLocked(value: Boolean) {
            // Turning the take profit off saves its text for when it is turned on again. Unlike
            // the stop loss, this is not blocked while sizing by risk.
            if (!value) {
                askTooltip = operation.formatEntryOffset()
                operation.takeProfitMode = null
                operation.takeProfitValue = null
                operation.takeProfitOrder = null
            }
        }

    override val isReduceOnlyFlag: Boolean
        get() = (operation.stopLossValue != null) and (operation.stopLossMode == OffsetType.TR_OFFSET)
    override fun setReduceOnly(value: Boolean) {
            // Clearing only removes a trailing stop. A regular stop loss is left alone, and so is
            // everything while sizing by risk.
            if ((!value and (operation.stopLossMode == OffsetType.TR_OFFSET)) && !isQuantityByRisk) {
                bidTooltip = operation.formatOffset()
                operation.stopLossMode = null
                operation.stopLossValue = null
                operation.stopLossOrder = null
            }
            operation.stopPrice = null
        }

    override val isAutoVolume: Boolean
        get() {
            val account = operation.account ?: return false
            val allowed =
                instrument.isAllowedForOrderType(3, account) or (operation.takeProfitValue != null)
            return isEnabledForSide && allowed &&
                    instrument.instrument.deliveryMethod?.toInt() != SymbolInfo.SettlementType.PHYSICALLY.ordinal &&
                    operation.isActive
        }

    override val isHedged: Boolean
        get() {
            val account = operation.account ?: return false
            // The order type checked depends on the stop limit setting. An existing non-trailing
            // stop loss also makes it allowed.
            val orderType = if (AppSettings.INSTANCE.useStopLimit) 4 else 2
            val allowed = (instrument.isAllowedForOrderType(orderType, account) or
                    (operation.stopLossValue != null && operation.stopLossMode != OffsetType.TR_OFFSET)) &&
                    operation.isActive
            return isEnabledForSide && allowed &&
                    instrument.instrument.deliveryMethod?.toInt() != SymbolInfo.SettlementType.PHYSICALLY.ordinal
        }

    override fun isFixedSize(): Boolean
        = stopLossLimitAvailability.value

    override val isRounded: Boolean
        get() {
            val account = operation.account ?: return false
            // Allowed by order type 5 or an existing trailing stop, with the same side, delivery
            // and active checks as the others.
            val allowed = instrument.isAllowedForOrderType(5, account) or
                    (operation.stopLossValue != null && operation.stopLossMode == OffsetType.TR_OFFSET)
            return isEnabledForSide && allowed &&
                    instrument.instrument.deliveryMethod?.toInt() != SymbolInfo.SettlementType.PHYSICALLY.ordinal &&
                    operation.isActive
        }

    override val expiryText: String?
        get() {
            // Checks run in a fixed order and the first error wins: trading, session, stop loss,
            // take profit, quantity, price level, amount.
            val copy = Order(operation)
            copy.validateTrading()?.let { return it }
            // Session errors count only when showsSessionErrors is true. Otherwise the check is
            // skipped.
            copy.validateSession()?.takeIf { showsSessionErrors }?.let { return it }
            copy.validateStopLoss()?.let { return it }
            copy.validateTakeProfit()?.let { return it }
            quantityError?.let { return it }
            copy.validatePriceLevel(false)?.let { return it }
            copy.validateAmount()?.let { return it }
            return null
        }

    override val validityText: String?
        get() {
            // Forces side 1 on a new Order and re-resolves its price sides, then checks it with
            // the sell-side stop loss and take profit validators. The other checks match
            // expiryText, except that no quantity error is reported.
            val copy = Order(operationRef as Order)
            copy.side = 1
            copy.stopLossOrder = copy.resolveOrderOption()
            copy.takeProfitOrder = copy.resolveAltOrderOption()
            copy.validateTrading()?.let { return it }
            copy.validateSession()?.takeIf { showsSessionErrors }?.let { return it }
            copy.validateSellStopLoss()?.let { return it }
            copy.validateSellTakeProfit()?.let { return it }
            copy.validatePriceLevel(false)?.let { return it }
            copy.validateAmount()?.let { return it }
            return null
        }

    override val sourceText: String?
        get() {
            // Same as validityText but with side 0 and the buy-side validators.
            val copy = Order(operationRef as Order)
            copy.side = 0
            copy.stopLossOrder = copy.resolveOrderOption()
            copy.takeProfitOrder = copy.resolveAltOrderOption()
            copy.validateTrading()?.let { return it }
            copy.validateSession()?.takeIf { showsSessionErrors }?.let { return it }
            copy.validateBuyStopLoss()?.let { return it }
            copy.validateBuyTakeProfit()?.let { return it }
            copy.validatePriceLevel(false)?.let { return it }
            copy.validateAmount()?.let { return it }
            return null
        }

    override val channelText: String?
        get() {
            val copy = Order(operationRef as Order)
            copy.validatePrice()?.let { return it }
            copy.validateStopLoss()?.let { return it }
            copy.validateSession()?.takeIf { showsSessionErrors }?.let { return it }
            copy.validateTakeProfit()?.let { return it }
            return null
        }

    override val tagText: String?
        get() = operation.collectWarnings().firstOrNull()

    // MarketOpr's members under the names this model uses.
    private val isStopLossEnabled get() = isPriceHiddenFlag
    /**
     * Each alias below reads the inherited member named on its right. The stop logic above uses
     * only these names.
     */
    private val isTakeProfitEnabled get() = isSpreadLockedFlag
    private val isTrailingStopEnabled get() = isReduceOnlyFlag
    private val isStopLossLimitEnabled get() = isMarketOrderFlag
    private val isStopLossAvailable get() = isHedged
    private val isStopLossLimitAvailable get() = isFixedSize()
    private val isStopLimitOrder get() = isTrailing
    private val isTrailingStopLimitOrder get() = isStopLimitFlag
    private val isQuantityByRisk get() = isReversed
    private val quantityError get() = sizeError
    private val showsSessionErrors get() = allowLimits
    private val riskMode get() = percentMode
    private var riskValue
        get() = percent
        set(value) { percent = value }
    /**
     * Any change that affects size-by-risk goes through here into onReset.
     */
    private fun recalculateQuantity() = onReset()
    private fun positive(value: BigDecimal) = clampToMinimum(value)
    private fun formatPrice(price: Double?) = defaultValueForSL(price)
    private fun formatSpread(price: Double?) = defaultValueForSLL(price)
    private fun formatPriceWithOffset(price: Double?) = defaultValueForTP(price)
    /**
     * The order's side, as exposed through state.
     */
    private val side get() = state
}

/**
 * Thin wrappers over NumberUtils and CurrencyFormatKt, used with receiver syntax in the model
 * above.
 */
private fun BigDecimal.divideWithMaxScale(divisor: BigDecimal): BigDecimal = NumberUtils.divideWithMaxScale(this, divisor)

private fun Double?.doubleToBigDecimal(): BigDecimal? = NumberUtils.doubleToBigDecimal(this)

private fun BigDecimal?.isEqual(other: BigDecimal?): Boolean = NumberUtils.isEqual(this, other)

private fun String.formatForPosition(metrics: AccountMetrics?, type: FormatType): String =
    CurrencyFormatKt.formatForPosition(this, metrics, type)

// The stop offset of the order, kept as its trailing offset.
private var Order.riskOffset: BigDecimal?
    get() = trailingValue
    set(value) {
        // Writes go through the setter, while reads come straight from trailingValue.
        setTrailingOffsetValue(value)
    }

// The stop loss limit is an offset (in ticks) when the stop loss itself is given as an offset.
private val Order.isStopLimitOffset: Boolean
    get() = stopLossMode == OffsetType.OFFSET || stopLossMode == OffsetType.TR_OFFSET

// The account the order trades in.
private val Order.account: Position?
    get() = resolveMarketType()

/**
 * Bid and ask for the order's account, chained in updateMarketPrice with lastPrice as the final
 * quote.
 */
private fun QuoteData.bidFor(account: Position?): Double = getBidPriceForRequest(account)

private fun QuoteData.askFor(account: Position?): Double = getPriceForRequest(account)

/**
 * The last traded price, tried after both bid and ask in updateMarketPrice.
 */
private val QuoteData.fallback: Double
    get() = lastPrice
