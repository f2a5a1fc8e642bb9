/*
 * Draws the stop-loss line attached to an order or position line (its parent), plus an optional
 * second price line used while getLineType is 4. getLineType picks the mode: 5 when the parent's
 * stop-loss mode is TR_OFFSET, 4 when stop-limit is in use or a stop price is set, and 2
 * otherwise. The sub-renderer is created by initSubRenderer and follows this line through reset,
 * recalculation, state updates and drawing. getModifyPlateTextColor writes a new stop-loss into a
 * position or order built from the parent and passes it to the TradeOverlayRenderer, which checks
 * trade permission before acting.
 */
package com.lorrerel.view.main.chart.proChart.renderers.markers

import android.graphics.Canvas
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.profinanceapi.model2.Order
import com.lorrerel.profinanceapi.model2.Position2
import com.lorrerel.profinanceapi.model2.Position3
import com.lorrerel.profinanceapi.types.OffsetType
import com.lorrerel.profinanceapi.types.QuantityUnit
import com.lorrerel.profinanceapi.utils.OrderValidator
import com.lorrerel.utils.extension.getOrderAccount
import com.lorrerel.utils.extension.getSlTpUnit
import com.lorrerel.utils.extension.resolveOrderOption
import com.lorrerel.view.main.chart.ChartViewport
import com.lorrerel.view.main.chart.proChart.renderers.TradeOverlayRenderer
import java.math.BigDecimal
import java.math.RoundingMode

class OrderLineRenderer2(
    renderer: TradeOverlayRenderer,
    parentToolView: OrderLineRenderer,
    tradeInfo: Position2? = null
) : ProfitLossLineRenderer(renderer, parentToolView, tradeInfo) {

    /**
     * Present only while getLineType() is 4 and the order is not executed. initSubRenderer creates
     * it once and drops it in every other case.
     */
    private var subRenderer: PriceLineRenderer? = null

    override fun resetPrice() {
        super.resetPrice()
        subRenderer?.resetPrice()
    }

    override val label: String
        get() {
        val order = tradeInfo as? Order
        // Only an executed order with periodType 4 gets the executed label. Positions and every
        // other order get the plain stop-loss label.
        return if (order != null && order.periodType == 4 && (tradeInfo as? Order)?.isExecuted == true) {
            getExecutedStopLossLabel()
        } else {
            getStopLossLabel()
        }
    }

    override fun draw(canvas: Canvas, viewport: ChartViewport?) {
        super.draw(canvas, viewport)
        // Drawn after the main line so it appears on top. It is skipped when the type is not 4,
        // even if it is still set.
        if (getLineType() == 4) {
            subRenderer?.draw(canvas, viewport)
        }
    }

    /**
     * The factory runs only when a sub-renderer is needed and none exists yet. Repeated calls keep
     * the same instance.
     */
    fun initSubRenderer(value: () -> PriceLineRenderer) {
        if (getLineType() == 4 && (tradeInfo as? Order)?.isExecuted != true) {
            if (subRenderer == null) {
                subRenderer = value()
            }
        } else {
            subRenderer = null
        }
    }

    override fun recalculateLinePrice(position: Position2?, flag: Boolean) {
        super.recalculateLinePrice(position, flag)
        // The sub-renderer always gets false here, whatever flag this line received.
        subRenderer?.recalculateLinePrice(position, false)
    }

    override fun updateLinePriceState(flag: Boolean) {
        super.updateLinePriceState(flag)
        subRenderer?.applyLinePriceState(flag)
    }

    fun getActiveTextStyle(): PriceLineRenderer? {
        return subRenderer
    }

    /**
     * Inactive when the type is not 4, when the sub-renderer reports an inactive height, or when
     * the order is executed. A missing sub-renderer under type 4 does not count as inactive.
     */
    override fun getInactiveTextStyle(): Boolean {
        val notStopLimit = getLineType() != 4
                || (subRenderer?.getInactiveHeight() == true)
        val order = tradeInfo as? Order
        return notStopLimit || (order != null && order.isExecuted)
    }

    override fun getPlateTextColor(): Boolean {
        val parent = parent?.get()
        val tradeInfo = parent?.tradeInfo ?: return false
        val parentInfo = parent?.tradeInfo
        // Falls back to validity type 2 when the parent's info is not an Order.
        val validityType = (parentInfo as? Order)?.timeInForce ?: 2

        // Any missing symbol info, account, quote map or quote for the trade's category gives
        // false, and so does a fixed-income quote. Otherwise the account must be tradable, order
        // type 5 must be allowed, and the market operation checks must return no errors.
        val symbolInfo = tradeInfo.symbolInfo ?: return false
        val tradeType = tradeInfo.getCategory()
        val account = tradeInfo.getOrderAccount() ?: return false
        val quotes = symbolInfo.getQuoteMap(account.getSymbolId()) ?: return false
        val quote = quotes[tradeType] ?: return false

        return if (quote.isFixedIncomeAllowed) false else {
            account.isTradable &&
                    symbolInfo.isAllowedForOrderType(5, account) &&
                    OrderValidator.getMarketOperationErrors(
                        symbolInfo,
                        account,
                        tradeInfo,
                        validityType,
                        true,
                        tradeType,
                        false
                    ).isEmpty()
        }
    }

    override fun getModifyPlateTextColor() {
        val parent = parent?.get()
        val parentInfo = parent?.tradeInfo
        if (parentInfo is Position3) {
            val parentPosition = parentInfo
            // The edits go into a new Position3 built from the parent, with its primary and
            // secondary orders replaced by new Order objects built from them.
            val modifyPosition = Position3(parentPosition)
            if (modifyPosition.primaryOrder != null) {
                modifyPosition.primaryOrder = Order(modifyPosition.primaryOrder as Order)
            }
            if (modifyPosition.secondaryOrder != null) {
                modifyPosition.secondaryOrder = Order(modifyPosition.secondaryOrder as Order)
            }
            val periodType = (tradeInfo as? Order)?.periodType
            // For periodType 4 or 2, the stop is kept as the parent's distance in TR_OFFSET mode,
            // and the target ticks come from dragOffset (null when there is no offset).
            if (periodType == 4 || periodType == 2) {
                modifyPosition.setStopTicks(parentPosition.stopLossDistance)
                modifyPosition.setStopLossMode(OffsetType.TR_OFFSET)
                modifyPosition.setTargetTicks(dragOffset?.let { BigDecimal(it.toString()) })
            } else {
                modifyPosition.setStopLossValue(parentPosition.computeStopLossPrice())
                modifyPosition.setStopLossMode(OffsetType.PRICE)
                val info = modifyPosition.symbolInfo
                val ticks: BigDecimal = if (info != null) {
                    val stopLossPrice = modifyPosition.stopLossValue ?: BigDecimal.ZERO
                    info.convertPriceToTicks(stopLossPrice) ?: BigDecimal.ZERO
                } else {
                    BigDecimal.ZERO
                }
                if (AppSettings.FeatureFlags.getUseStopLimit()) {
                    val symbolInfo = modifyPosition.symbolInfo
                    modifyPosition.setStopPrice(
                        if (symbolInfo != null) {
                            // The stop price sits one limit offset beyond the stop-loss in ticks.
                            // Example: 1000 ticks with offset 5 gives 995 for a buy and 1005 for a
                            // sell. toLong drops any fractional ticks.
                            val adjustedPrice = BigDecimal.valueOf(
                                ticks.toLong() -
                                        if (parentPosition.isSell) -AppSettings.FeatureFlags.getLimitOffset()
                                        else AppSettings.FeatureFlags.getLimitOffset()
                            )
                            symbolInfo.ticksToPrice(adjustedPrice)
                        } else {
                            null
                        }
                    )
                }
            }

            // resolveOrderOption fills takeProfitOrder only when it is missing, so an existing
            // take-profit is kept.
            modifyPosition.takeProfitOrder = modifyPosition.takeProfitOrder ?: modifyPosition.resolveOrderOption()
            modifyPosition.updateOrders()

            val renderer = rendererRef?.get()
            renderer?.onPositionRemoved(modifyPosition)
        } else if (parentInfo is Order) {
            val parentOrder = parentInfo
            // While isActive, the parent order itself is edited. Otherwise a new Order is built
            // from it and edited instead.
            val modifyOrder = if (isActive) parentOrder else Order(parentOrder)

            // A stop-loss not in TR_OFFSET mode switches to TR_OFFSET with its value from
            // computeProfit, and its stop price is cleared.
            if (parentOrder.stopLossMode != OffsetType.TR_OFFSET) {
                modifyOrder.setStopLossPrice(parentOrder.computeProfit())
                modifyOrder.setStopPrice(null as BigDecimal?)
                modifyOrder.setStopLossMode(OffsetType.TR_OFFSET)
            } else if (parentInfo.getSlTpUnit() != null) {
                val stopSym: OffsetType
                // In percent units the stop price becomes a percentage rounded half-up to two
                // decimals, for example 1.235 becomes 1.24. When the flag is on, the limit offset
                // is stored as a raw value rather than converted to a price.
                if (parentInfo.getSlTpUnit() === QuantityUnit.PERCENT) {
                    val stopPrice = parentOrder.computeStopLossPrice() ?: BigDecimal.ZERO
                    modifyOrder.setStopLossPrice(
                        parentOrder.calcStopLossPercent(stopPrice).setScale(2, RoundingMode.HALF_UP)
                    )
                    stopSym = OffsetType.PERCENT
                } else {
                    modifyOrder.setStopLossPrice(parentOrder.computeProfit())
                    stopSym = OffsetType.OFFSET
                }
                modifyOrder.setStopLossMode(stopSym)
                if (AppSettings.FeatureFlags.getUseStopLimit()) {
                    val stopOffset = BigDecimal.valueOf(AppSettings.FeatureFlags.getLimitOffset().toLong())
                    modifyOrder.setStopPrice(stopOffset)
                }
            } else {
                // TR_OFFSET with no unit falls back to an absolute stop-loss price in PRICE mode.
                // The stop price is derived in ticks, as it is for positions.
                modifyOrder.setStopLossPrice(parentOrder.computeStopLossPrice())
                val info = modifyOrder.symbolInfo
                val ticks: BigDecimal = if (info != null) {
                    val stopLossPrice = modifyOrder.stopLossPrice ?: BigDecimal.ZERO
                    info.convertPriceToTicks(stopLossPrice) ?: BigDecimal.ZERO
                } else {
                    BigDecimal.ZERO
                }

                if (AppSettings.FeatureFlags.getUseStopLimit()) {
                    val symbolInfo = modifyOrder.symbolInfo
                    modifyOrder.setStopPrice(
                        if (symbolInfo != null) {
                            val adjustedPrice = BigDecimal.valueOf(
                                ticks.toLong() -
                                        if (parentOrder.isSell) -AppSettings.FeatureFlags.getLimitOffset()
                                        else AppSettings.FeatureFlags.getLimitOffset()
                            )
                            symbolInfo.ticksToPrice(adjustedPrice)
                        } else {
                            null
                        }
                    )
                }

                modifyOrder.setStopLossMode(OffsetType.PRICE)
            }

            modifyOrder.takeProfitOrder = modifyOrder.takeProfitOrder ?: modifyOrder.resolveOrderOption()
            val renderer = rendererRef?.get()
            renderer?.onOrderRequested(modifyOrder)
        }
    }

    override fun getLineType(): Int {
        val parent = parent?.get()
        parent?.let {
            // The TR_OFFSET check comes first, so it wins over every stop-limit condition below. A
            // missing parent gives 2.
            if (parent.tradeInfo?.stopLossMode == OffsetType.TR_OFFSET) {
                return 5
            }
            return if ((AppSettings.FeatureFlags.getUseStopLimit() && isActive) ||
                tradeInfo?.stopPrice != null ||
                parent.tradeInfo?.stopPrice != null ||
                (parent.tradeInfo?.stopLossValue == null &&
                        AppSettings.FeatureFlags.getUseStopLimit())
            ) {
                4
            } else {
                2
            }
        }

        return 2
    }
}
