package com.lorrerel.view.main.chart

import com.lorrerel.profinanceapi.model2.Order
import com.lorrerel.utils.extension.ActivityExtensionsKt
import com.lorrerel.view.main.MainActivity
import com.lorrerel.profinanceapi.types.OffsetType
import java.math.BigDecimal

/**
 * Opens the chart's order ticket for the symbol (ChartPresenter's form, with named arguments):
 * side 0 is a buy, 1 a sell. The ticket takes the take-profit offset before the stop-loss offset.
 */
fun ChartView.openOrderEntry(
    side: Int? = null,
    price: Double?,
    symbolId: String,
    quantity: BigDecimal? = null,
    stopLoss: Double? = null,
    takeProfit: Double? = null,
    offsetType: OffsetType? = null
) = createOrderEntryMenu(side, price, symbolId, side == 0, null, quantity, takeProfit, stopLoss, offsetType)

/**
 * An order that stands alone: neither a leg of a parent order nor a stop loss or take profit of a
 * position. Dependent orders are shown through their parent or their position instead.
 */
internal val Order.isIndependent: Boolean
    get() = parentOrderId == null && positionId == 0L

/** Hides the system navigation bar (and the status bar) while the phone chart is open. */
internal fun MainActivity.hideNavigationBar() = ActivityExtensionsKt.hideSystemBars(this)
