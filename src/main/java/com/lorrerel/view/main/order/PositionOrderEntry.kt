package com.lorrerel.view.main.order

import com.lorrerel.core.settings.AppSettings
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.model2.Position2 as MarketOperation
import com.lorrerel.profinanceapi.model2.Position3 as Position
import com.lorrerel.profinanceapi.model2.SymbolInfo
import com.lorrerel.profinanceapi.types.OffsetType
import com.lorrerel.profinanceapi.types.PositionMode
import com.lorrerel.profinanceapi.types.PriceSide
import com.lorrerel.profinanceapi.types.TradeType
import com.lorrerel.profinanceapi.utils.OrderVolumeCalculator
import com.lorrerel.profinanceapi.utils.NumberUtils
import com.lorrerel.utils.extension.copyString
import com.lorrerel.utils.extension.formatEntryOffset
import com.lorrerel.utils.extension.formatOffset
import com.lorrerel.utils.extension.formatOffsetInUnit
import com.lorrerel.utils.extension.formatStopPrice
import com.lorrerel.utils.extension.formatVolume
import com.lorrerel.utils.extension.getFirstCloseLevelText
import com.lorrerel.utils.extension.getProductTypes
import com.lorrerel.utils.extension.getStopLevelLabels
import com.lorrerel.utils.extension.getStopPriceText
import com.lorrerel.utils.extension.getTakeProfitPriceText
import com.lorrerel.utils.extension.getTrailingPriceText
import com.lorrerel.utils.extension.parseDecimal as parseBigDecimal
import com.lorrerel.utils.extension.pickProductType
import com.lorrerel.utils.extension.resolveAltOrderOption
import com.lorrerel.utils.extension.resolveOrderOption
import com.lorrerel.utils.panel.StopLevelKind
import java.math.BigDecimal

/**
 * Order-entry state for editing an existing position, with stop loss, trailing offset, take
 * profit, stop price, volume and product type kept on the wrapped position; each setter writes the
 * position, calls updateOrders, then re-reads its display text from the position.
 */
internal class PositionOrderEntry(marketOperation: MarketOperation, editMode: Boolean, showAdvanced: Boolean) :
    OrderEntryState(marketOperation, editMode, showAdvanced) {

    /**
     * The cast throws ClassCastException unless the operation passed in is a Position; this field
     * and marketOperation then name the same object, so writes through either are seen by both.
     */
    private val position: Position = marketOperation as Position

    /**
     * Holds stopLossTicket saved when the price or trailing stop loss is switched off; the
     * slLimitText and tpPips setters prefer it over the position's ticket when a stop loss is set
     * again.
     */
    private var savedQty: Long? = null
    /**
     * Holds takeProfitTicket saved by setSpreadLocked(false); the slPips setter restores it first
     * when a take profit is set again.
     */
    private var savedGroup: Long? = null

    private val slEnabled = true

    private val tpEnabled = true

    /**
     * Taken from the position at construction; operationId returns it, so cache lookups keyed by
     * operationId use this number.
     */
    private var positionId = position.orderNumber

    /**
     * Kotlin lazy evaluates this once, on the first isFixedSize call, so later changes to the
     * stop-loss flags or hedge state do not change what isFixedSize returns.
     */
    private val enabled: Lazy<Boolean> = lazy {
        (isMarketOrderFlag || (AppSettings.FeatureFlags.useStopLimit && position.primaryOrder?.isLimitOrder != true)) && isHedged
    }

    /**
     * Set only by setMaxLotsShown; isMaxLotsShownFlag is false while it is false.
     */
    private var offsetEnabled = false

    override var slLimitText: String
        get() {
            // Returns the cached label if any, else the position's offset text, else the default;
            // the result is cached in bidLabel so later reads skip the formatting until a setter
            // or setPriceHidden replaces it.
            val text = bidLabel ?: position.formatOffsetInUnit()
            ?: defaultValueForSL(null)
            bidLabel = text
            return text
        }
        set(value) {
            val limitPrice = parseBigDecimal(value)
            // Clearing ticks and choosing PRICE mode makes isPriceHiddenFlag true and
            // isReduceOnlyFlag false, so the price and trailing stop loss never both count as set.
            position.stopTicks = null
            position.stopLossValue = clampToMinimum(limitPrice)
            position.stopLossMode = OffsetType.PRICE
            position.takeProfitOrder = position.takeProfitOrder ?: position.resolveOrderOption()
            // Ticket order is saved value, then existing ticket, then -1; for example savedQty 12
            // gives 12, and with both null the ticket becomes -1.
            position.stopLossTicket = savedQty ?: position.stopLossTicket ?: -1
            position.updateOrders()
            // The label is re-read from the position after updateOrders, so it shows the stored
            // value rather than the raw typed text.
            bidLabel = position.formatOffsetInUnit()
        }

    override var tpLimitText: String
        get() {
            // Same caching scheme as slLimitText, using askLabel and the position's stop price.
            val text = askLabel ?: position.formatStopPrice() ?: defaultValueForSLL(null)
            askLabel = text
            return text
        }
        set(value) {
            val sicAng = parseBigDecimal(value)
            // Only the stop price changes here; the stop-loss mode and the flags built on it stay
            // as they were.
            position.stopPrice = clampToMinimum(sicAng)
            position.updateOrders()
            askLabel = position.formatStopPrice()
        }

    override var slPips: String
        get() {
            // Cached in askTooltip like the other labels; the fallback reads the take-profit
            // default.
            val text = askTooltip ?: position.formatEntryOffset() ?: defaultValueForTP(null)
            askTooltip = text
            return text
        }
        set(value) {
            val sicAng = parseBigDecimal(value)
            // Setting a take-profit value in PRICE mode makes isSpreadLockedFlag true; the
            // opposite order side is filled in only when none is set yet.
            position.takeProfitValue = clampToMinimum(sicAng)
            position.takeProfitMode = OffsetType.PRICE
            position.stopLossOrder = position.stopLossOrder ?: position.resolveAltOrderOption()
            position.takeProfitTicket = savedGroup ?: position.takeProfitTicket ?: -1
            position.updateOrders()
            askTooltip = position.formatEntryOffset()
        }

    override var tpPips: String
        get() {
            // When no cached text or offset exists, the inherited formatLots text is shown.
            val text = bidTooltip ?: position.formatOffset() ?: formatLots()
            bidTooltip = text
            return text
        }
        set(value) {
            val limitPrice = parseBigDecimal(value)
            var exactTicks = clampToMinimum(limitPrice)
            // The parsed value is clamped; with the flag on it is also converted from points to
            // ticks.
            if (AppSettings.FeatureFlags.isPointsOffset) {
                exactTicks = symbolInfo.pointsToTicks(exactTicks)
            }
            // Switching to trailing mode clears the price value, so isPriceHiddenFlag turns false
            // and isReduceOnlyFlag true.
            position.stopLossValue = null
            position.stopTicks = exactTicks
            position.stopLossMode = OffsetType.TR_OFFSET
            position.takeProfitOrder = position.takeProfitOrder ?: position.resolveOrderOption()
            position.stopLossTicket = savedQty ?: position.stopLossTicket ?: -1
            position.updateOrders()
            bidTooltip = position.formatOffset()
        }

    override var takeProfitText: String
        get() {
            // Shown volume is the cached position amount minus its start-of-day quantity, times
            // the lot size coefficient; amount 10 and start-of-day 4 give 6 times the coefficient.
            // A missing cache entry counts as zero. Both lookups run on every read, even when
            // hintText is cached.
            val startOfDayQty = ApiManager.instance.dataCache.positions[position.orderNumber]
                ?.startOfDayQuantity?.let(NumberUtils::doubleToBigDecimal) ?: BigDecimal.ZERO
            val positionAmount = ApiManager.instance.dataCache.positions[position.orderNumber]
                ?.amount ?: BigDecimal.ZERO
            val validAmount = positionAmount - startOfDayQty
            return hintText ?: formatVolume(
                symbolInfo,
                validAmount.multiply(symbolInfo.lotSizeCoefficient),
                AppSettings.FeatureFlags.volumeUnit,
                marketOperation.typeId,
                marketOperation.category,
                account
            ).also {
                hintText = it
            }
        }
        set(value) {
            // The typed text is converted to an amount by the calculator using the position's type
            // and category, so setMaxLotsShown sets the category before writing this property.
            val amount = OrderVolumeCalculator.calculateAmount(
                parseBigDecimal(value),
                symbolInfo,
                AppSettings.FeatureFlags.volumeUnit,
                marketOperation.typeId,
                marketOperation.category,
                account
            )
            // Round to the lot size before showing and storing the amount
            val roundedAmount = NumberUtils.roundToStep(amount, symbolInfo.lotSizeCoefficient)
            hintText = formatVolume(
                symbolInfo,
                roundedAmount.multiply(symbolInfo.lotSizeCoefficient),
                AppSettings.FeatureFlags.volumeUnit,
                marketOperation.typeId,
                marketOperation.category,
                account
            )
            // The position stores the rounded amount itself, while the display shows it multiplied
            // by the lot size coefficient, matching the getter.
            position.amount = roundedAmount
        }

    override var groups: List<TradeType> = ArrayList<TradeType>()
        get() {
            // Lists the instrument's product types for the position type minus the category the
            // cached position already has; with no cache entry nothing is filtered, and with no
            // symbol info the list is empty.
            val currentCategory = ApiManager.instance.dataCache.positions[position.orderNumber]?.category
            return position.symbolInfo?.getProductTypes(position.typeId)
                ?.filter { it != currentCategory }
                ?: ArrayList<TradeType>()
        }

    override var pendingId: Int
        get() = groups[0].ordinal
        set(value) {
            // An ordinal outside TradeType's range, such as -1, falls back to GENERAL.
            position.category = TradeType.values().getOrElse(value) { TradeType.GENERAL }
        }

    override var openSide: PriceSide
        get() {
            // Uses the stored side, else the resolved side, else ASK.
            return marketOperation.takeProfitOrder ?: marketOperation.resolveOrderOption() ?: PriceSide.ASK
        }
        set(value) {
            marketOperation.takeProfitOrder = value
            position.updateOrders()
        }

    override var closeSide: PriceSide
        get() {
            return marketOperation.stopLossOrder ?: marketOperation.resolveAltOrderOption() ?: PriceSide.ASK
        }
        set(value) {
            marketOperation.stopLossOrder = value
            position.updateOrders()
        }

    override val isAmountLockedFlag: Boolean
        get() = tpEnabled

    override val isSlEnabledFlag: Boolean
        get() = slEnabled

    override val isPriceHiddenFlag: Boolean
        get() = position.stopLossValue != null && position.stopLossMode != OffsetType.TR_OFFSET

    override val isMarketOrderFlag get() = position.primaryOrder?.isMarketOrder == true

    override val isSpreadLockedFlag: Boolean
        get() = position.takeProfitValue != null

    override val isReduceOnlyFlag: Boolean
        get() = position.stopTicks != null && position.stopLossMode == OffsetType.TR_OFFSET

    /**
     * Evaluated once during construction, so it reflects the stop levels the position had then and
     * does not follow later setter calls.
     */
    private val anyOrderSet = isPriceHiddenFlag or isSpreadLockedFlag or isReduceOnlyFlag

    override val isMaxLotsShownFlag: Boolean
        get() = (!isSpreadLockedFlag or isReduceOnlyFlag or !isPriceHiddenFlag) && offsetEnabled

    override var state: Int
        get() = marketOperation.side
        set(value) {
            // After a side change, each order side is re-resolved only if it was already set, so
            // an unset take profit or stop loss stays null.
            marketOperation.side = value
            val priceSide = marketOperation.resolveOrderOption()
            marketOperation.takeProfitOrder = if (marketOperation.takeProfitOrder != null) priceSide else null
            val alternateOrderSide = marketOperation.resolveAltOrderOption()
            marketOperation.stopLossOrder = if (marketOperation.stopLossOrder != null) alternateOrderSide else null
            position.updateOrders()
        }

    override fun getDefaultValue(orderEntrySlTpType: StopLevelKind): Double? {
        // Updates target ticks, when the server rule allows, before the base class computes the
        // default.
        isHedgeAllowed()
        return super.getDefaultValue(orderEntrySlTpType)
    }

    override fun setPriceHidden(enabled: Boolean) {
        // Only switching off acts, and only when the stop loss is not in trailing mode; labels and
        // ticket are saved first so a later slLimitText write restores them.
        if (!enabled && position.stopLossMode != OffsetType.TR_OFFSET) {
            bidLabel = position.formatOffsetInUnit()
            askLabel = position.formatStopPrice()
            savedQty = position.stopLossTicket
            position.stopTicks = null
            position.stopLossValue = null
            position.stopLossMode = null
            position.stopPrice = null
            position.takeProfitOrder = null
            position.updateOrders()
        }
    }

    override fun setSpreadLocked(enabled: Boolean) {
        // Switching on does nothing; switching off clears the take profit and keeps its ticket in
        // savedGroup.
        if (!enabled) {
            position.takeProfitMode = null
            position.takeProfitValue = null
            position.stopLossOrder = null
            savedGroup = position.takeProfitTicket
            position.updateOrders()
        }
    }

    override fun setReduceOnly(enabled: Boolean) {
        // Trailing fields are cleared only when trailing mode is active, but the stop price is
        // cleared and orders updated on every call, including enabled true.
        if (!enabled && position.stopLossMode == OffsetType.TR_OFFSET) {
            bidTooltip = position.formatOffset()
            savedQty = position.stopLossTicket
            position.stopLossValue = null
            position.stopLossMode = null
            position.stopTicks = null
        }
        position.stopPrice = null
        position.updateOrders()
    }

    override fun getOperationRef(): MarketOperation {
        // Refreshes prices and orders on the same position object before returning it, so each
        // call has these side effects.
        position.refreshPrices()
        position.updateOrders()
        isHedgeAllowed()
        return position
    }

    override val isConfirmedFlag: Boolean
        get() = anyOrderSet

    override val isDisclosed: Boolean
        get() = ApiManager.instance.dataCache.positions[operationId]?.primaryOrder?.isExecuted == true

    private val isOpenAllowed: Boolean
        get() {
            // Requires one-position mode, both intraday and delivery allowed, and account
            // permission to change trading mode; no market type gives false.
            val marketType = position.resolveMarketType() ?: return false

            val oneMode = symbolInfo.instrument.positionMode == PositionMode.ONE_POSITION.ordinal.toByte()
            val intradayAllowed = symbolInfo.pickProductType(TradeType.INTRADAY, marketType.symbolId) == TradeType.INTRADAY
            val deliveryAllowed = symbolInfo.pickProductType(TradeType.DELIVERY, marketType.symbolId) == TradeType.DELIVERY
            val canEditTradingMode =
                ApiManager.instance.sessionManager.accountData.activeAccount?.details?.isTradingModeModification == true
            return oneMode && intradayAllowed && deliveryAllowed && canEditTradingMode
        }

    override val isAutoVolume: Boolean
        get() {
            val marketType = position.resolveMarketType() ?: return false
            // An already-set take profit counts as allowed; a null delivery method passes the
            // physical-settlement check.
            val allowed = symbolInfo.isAllowedForOrderType(3, marketType) or isSpreadLockedFlag
            return marketType.details.isSltpEnabled && allowed &&
                    symbolInfo.instrument.deliveryMethod?.toInt() != SymbolInfo.SettlementType.PHYSICALLY.ordinal
        }

    override val isHedged: Boolean
        get() {
            val marketType = position.resolveMarketType() ?: return false
            // The order type checked depends on the stop-limit flag; a price stop loss already set
            // counts as allowed.
            val orderType = if (AppSettings.FeatureFlags.useStopLimit) 4 else 2
            val allowed = symbolInfo.isAllowedForOrderType(orderType, marketType) or isPriceHiddenFlag
            return marketType.details.isSltpEnabled && allowed &&
                    symbolInfo.instrument.deliveryMethod?.toInt() != SymbolInfo.SettlementType.PHYSICALLY.ordinal
        }

    override fun isFixedSize(): Boolean = enabled.value

    override val isRounded: Boolean
        get() {
            val marketType = position.resolveMarketType() ?: return false
            // A trailing offset already set counts as allowed here.
            val allowed = symbolInfo.isAllowedForOrderType(5, marketType) or isReduceOnlyFlag
            return marketType.details.isSltpEnabled && allowed &&
                    symbolInfo.instrument.deliveryMethod?.toInt() != SymbolInfo.SettlementType.PHYSICALLY.ordinal
        }

    /**
     * Same value as isTrailingAmount; both come from isOpenAllowed.
     */
    override val isBalanceAlert: Boolean
        get() = isOpenAllowed

    override val channelText: String?
        get() {
            // Each read goes through getOperationRef, so it refreshes prices and orders. Text
            // precedence is first close level, then stop price unless disclosed, then take profit,
            // then trailing text only when isMaxLotsShownFlag.
            val newOperation = getOperationRef() as Position
            val operation = Position(newOperation)
            var stopText = operation.getFirstCloseLevelText()
            if (stopText != null) {
                return stopText
            }

            stopText = operation.getStopPriceText()?.takeIf { !isDisclosed }
            if (stopText != null) {
                return stopText
            }

            return operation.getTakeProfitPriceText()
                ?: operation.getTrailingPriceText()?.takeIf { isMaxLotsShownFlag }
        }

    override val tagText: String?
        get() {
            // Null when the position has no stop level labels.
            return position.getStopLevelLabels().firstOrNull()
        }

    override val isTrailingAmount: Boolean
        get() = isOpenAllowed

    override val operationId: Long
        get() = positionId

    override fun setMaxLotsShown(enabled: Boolean) {
        // Switching on takes the first alternative product type, with GENERAL as fallback;
        // switching off restores the cached category, else keeps the current one.
        val correctProductType = if (!enabled) ApiManager.instance.dataCache.positions[position.orderNumber]
            ?.category ?: position.category
        else TradeType.values().getOrElse(pendingId) { TradeType.GENERAL }
        position.category = correctProductType

        if (enabled) {
            // Writing the text back through the setter recalculates and rounds the amount under
            // the new category; the stop levels are then cleared.
            takeProfitText = takeProfitText.copyString()
            setReduceOnly(false)
            setPriceHidden(false)
            setSpreadLocked(false)
        } else {
            // Restores the cached amount, keeping the current one when there is no cache entry.
            position.amount = ApiManager.instance.dataCache.positions[position.orderNumber]
                ?.amount ?: position.amount
        }
        offsetEnabled = enabled
    }

    private fun isHedgeAllowed() {
        // Target ticks are recalculated only when the server rules enable trailing stop by price.
        if (ApiManager.instance.sessionManager.serverRules.trailingStopByPrice) {
            position.updateTargetTicks()
        }
    }

    // The instrument of the position under the name this entry uses.
    private val symbolInfo get() = instrument

    // The entry's edit mode (MarketOpr.readOnly) under the name this entry passes it by.
    private val account get() = readOnly
}

// Whether quantities are typed and shown in lots (the Amount in lots setting).
private val AppSettings.volumeUnit get() = amountInLots

// The session's data cache (positions by order number).
private val ApiManager.dataCache get() = sessionManager.dataCache

/**
 * Passes its arguments through to the SymbolInfo extension of the same name, in the same order.
 */
private fun formatVolume(
    symbolInfo: SymbolInfo,
    volume: BigDecimal,
    inLots: Boolean,
    accountId: Int,
    productType: TradeType?,
    roundToStep: Boolean
): String = symbolInfo.formatVolume(volume, inLots, accountId, productType, roundToStep)
