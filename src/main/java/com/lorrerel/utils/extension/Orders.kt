package com.lorrerel.utils.extension

import android.content.Context
import com.lorrerel.profinanceapi.model2.Order
import com.lorrerel.profinanceapi.model2.Position
import com.lorrerel.profinanceapi.model2.Position2
import com.lorrerel.profinanceapi.model2.Position3
import com.lorrerel.profinanceapi.types.CoverageLevel
import com.lorrerel.profinanceapi.types.PriceSide
import com.lorrerel.profinanceapi.types.QuantityUnit
import com.lorrerel.profinanceapi.types.TradingEvent
import com.lorrerel.profinanceapi.utils.OrderValidator
import com.lorrerel.utils.LocalizedLabels

/*
 * Kotlin forms of the order helpers (OrderExtensionsKt, OrderConfirmationKt, WatchlistFilterKt),
 * for Kotlin callers that use them as extensions.
 */

fun Position2.getSlTpUnit(): QuantityUnit? = OrderExtensionsKt.getSlTpUnit(this)

fun Position2.formatOffset(withUnit: Boolean = false): String? = OrderExtensionsKt.formatOffset(this, withUnit)

fun Position2.formatOffsetInUnit(withUnit: Boolean = false, priceUnit: CoverageLevel = CoverageLevel.NONE): String? =
    OrderExtensionsKt.formatOffsetInUnit(this, withUnit, priceUnit)

fun Position2.formatStopPrice(isMinimal: Boolean = false, priceUnit: CoverageLevel = CoverageLevel.NONE): String? =
    OrderExtensionsKt.formatStopPrice(this, isMinimal, priceUnit)

fun Position2.formatEntryOffset(withUnit: Boolean = false, priceUnit: CoverageLevel = CoverageLevel.NONE): String? =
    OrderExtensionsKt.formatEntryOffset(this, withUnit, priceUnit)

fun Position2.resolveOrderOption(): PriceSide? = OrderExtensionsKt.resolveOrderOption(this)

fun Position2.resolveAltOrderOption(): PriceSide? = OrderExtensionsKt.resolveAltOrderOption(this)

fun Position2.validateCashAmount(): String? = OrderExtensionsKt.validateCashAmount(this)

fun Position2.validateLotQuantity(isModify: Boolean = false): String? = OrderExtensionsKt.validateLotQuantity(this, isModify)

fun Position2.getOrderAccount(): Position? = OrderExtensionsKt.getOrderAccount(this)

@JvmName("orderAccountOf")
fun getOrderAccount(position: Position2): Position? = OrderExtensionsKt.getOrderAccount(position)

fun Position2.getValidityText(): String? = OrderExtensionsKt.getValidityText(this)

fun Order.canModifyOrder(context: Context): Boolean = OrderConfirmationKt.canModifyOrder(this, context)

fun Order.canCancelOrder(context: Context): Boolean = OrderConfirmationKt.canCancelOrder(this, context)

fun Order.getOrderLegLabels(): List<String> = OrderConfirmationKt.getOrderLegLabels(this)

/** The first reason the order cannot be placed now, or null when there is none. */
fun Order.getFirstLegLabel(): String? = getOrderLegLabels().firstOrNull()

fun Order.getQuantityText(): String? = OrderConfirmationKt.getQuantityText(this)

fun Order.getStopLossText(): String? = OrderConfirmationKt.getStopLossText(this)

fun Order.getTakeProfitText(): String? = OrderConfirmationKt.getTakeProfitText(this)

fun Order.getExtendedOrderLabels(): List<String> = OrderConfirmationKt.getExtendedOrderLabels(this)

fun Order.formatConfirmation(withoutProtection: Boolean = false, withoutAccount: Boolean = false): String? =
    OrderConfirmationKt.formatConfirmation(this, withoutProtection, withoutAccount)

@JvmName("filterPositionsByAccount")
fun Collection<Position3>.filterByAccount(): List<Position3> = WatchlistFilterKt.filterByAccount(this)

@JvmName("filterOrdersByAccount")
fun List<Order>.filterByAccount(): List<Order> = WatchlistFilterKt.filterByAccount(this)

/*
 * Order-entry checks over OrderValidator: each gives the message of the first failing rule, or null
 * when the order passes (or lacks the symbol or account to check).
 */

private fun TradingEvent?.toMessage(): String? = this?.let { LocalizedLabels.tradeAlertMessage(it) }

/** The trading rules for sending this order (account, symbol, connection, delivery, price limits). */
fun Order.validateTrading(): String? {
    val symbol = symbolInfo ?: return null
    val account = resolveMarketType() ?: return null
    // The validator only tests the quantity's sign: zero or negative is refused.
    return OrderValidator.getMarketOperationErrors(symbol, account, this, amount.signum(), true, category, true)
        .firstOrNull().toMessage()
}

/** A buy order's stop loss: at least one tick below the reference price. */
fun Order.validateBuyStopLoss(): String? =
    symbolInfo?.let { OrderValidator.validateStopLossBelowPrice(this, it) }.toMessage()

/** A sell order's stop loss: at least one tick above the reference price. */
fun Order.validateSellStopLoss(): String? =
    symbolInfo?.let { OrderValidator.validateStopLossAbovePrice(this, it) }.toMessage()

/** A buy order's take profit: at least one tick above the reference price. */
fun Order.validateBuyTakeProfit(): String? =
    symbolInfo?.let { OrderValidator.validateTakeProfitAbovePrice(this, it) }.toMessage()

/** A sell order's take profit: at least one tick below the reference price. */
fun Order.validateSellTakeProfit(): String? =
    symbolInfo?.let { OrderValidator.validateTakeProfitBelowPrice(this, it) }.toMessage()

/** The stop loss for the order's own side. */
fun Order.validateStopLoss(): String? = if (isSell) validateSellStopLoss() else validateBuyStopLoss()

/** The take profit for the order's own side. */
fun Order.validateTakeProfit(): String? = if (isSell) validateSellTakeProfit() else validateBuyTakeProfit()

/** The symbol's session rules for the order's operation: entry of a new order (0), else modify (1). */
fun Order.validateSession(): String? {
    val symbol = symbolInfo ?: return null
    val account = resolveMarketType() ?: return null
    val operation = if (orderId > 0) 1 else 0
    return OrderValidator.validateSymbolTrading(symbol, account, operation, true, null).firstOrNull().toMessage()
}

/** The order's price, and its stop price when [withStopPrice], within the symbol's price limits. */
fun Order.validatePriceLevel(withStopPrice: Boolean): String? =
    symbolInfo?.let { OrderValidator.validateOrderPriceLimits(it, price, if (withStopPrice) stopPrice else null, multiplier) }
        .toMessage()

/** The order's own price within the symbol's price limits. */
fun Order.validatePrice(): String? = validatePriceLevel(false)

/** The quantity of an order being modified: the lot rules, then the cash amount for a cash order. */
fun Order.validateAmount(): String? = validateLotQuantity(true) ?: validateCashAmount()
