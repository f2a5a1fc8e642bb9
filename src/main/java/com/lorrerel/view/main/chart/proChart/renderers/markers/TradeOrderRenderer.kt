/*
 * Draws an order ticket on the chart next to an order line and handles taps on it. The ticket is
 * one tappable AlertBlock whose cells show the side, quantity, order type, expiration and
 * leverage, plus a submit icon. Each cell gets its text and style from provider lambdas that read
 * the current tradeInfo. Taps open DialogManager choosers. Their callbacks write the choice back
 * into the Order, store it in AppSettings, then ask the owning renderer (through rendererRef) and
 * the chart to redraw. toggleOrderState is the shared step that corrects periodType after the
 * order type or the expiration changes.
 */
package com.lorrerel.view.main.chart.proChart.renderers.markers

import android.graphics.Color
import android.graphics.Paint
import androidx.core.content.ContextCompat
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.StringResources
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.core.ui.DialogManager
import com.lorrerel.profinanceapi.model2.Order
import com.lorrerel.profinanceapi.model2.Position2
import com.lorrerel.profinanceapi.types.TradeType
import com.lorrerel.utils.SymbolChecker
import com.lorrerel.utils.TradeLabels
import com.lorrerel.utils.canvas.PaintConfig
import com.lorrerel.utils.extension.TradeExtensionsKt.getDefaultValidity
import com.lorrerel.utils.extension.TradeExtensionsKt.getExpirationDate
import com.lorrerel.utils.extension.validateTrading as getFirstLegLabel
import com.lorrerel.utils.extension.TradeExtensionsKt.getOrderTypeOptions
import com.lorrerel.utils.extension.TradeExtensionsKt.getValidityOptions
import com.lorrerel.utils.extension.TradeExtensionsKt.isMultiplePositionProduct
import com.lorrerel.utils.extension.TradeExtensionsKt.isValidityAllowed
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.utils.filter.DecimalInputFilter
import com.lorrerel.view.main.chart.proChart.ProChart
import com.lorrerel.view.main.chart.proChart.renderers.TradeOverlayRenderer
import com.lorrerel.view.main.chart.proChart.renderers.labels.AlertBlock
import java.math.BigDecimal

/**
 * The same position goes both to OrderLineRenderer and to setItem. A null position makes the
 * quantity decimals and the leverage visibility below use their fallbacks.
 */
class TradeOrderRenderer(renderer: TradeOverlayRenderer, position: Position2?) :
    OrderLineRenderer(position, renderer) {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this call runs
     * before the icons, paints, labels and menu below exist; setItem must not depend on
     * them.
     */
    init {
        setItem(position)
    }

    ///////////////////////////////////////
    // TRADING LINE RENDERER
    ///////////////////////////////////////

    private val doneIcon = ContextCompat.getDrawable(context, R.drawable.ic_trade_tools_done)
    /**
     * getActiveTextStyle picks between this fill and disabledFill for the done icon on each draw.
     */
    private val doneFill = PaintConfig(
        context.resolveAttributeData(R.attr.color_chart_TradingDone), 0f, null, false, null,
        Paint.Style.FILL, null, 94, null
    )
    private val disabledFill = PaintConfig(
        context.resolveAttributeData(R.attr.color_chart_TradingDoneDisabled), 0f, null, false, null,
        Paint.Style.FILL, null, 94, null
    )

    /**
     * buyLabel and sellLabel are both the side cell's text and the titles of the side chooser,
     * keyed by side 0 and 1.
     */
    private val buyLabel = StringResources.INSTANCE.getString(R.string.oe_buy)
    private val sellLabel = StringResources.INSTANCE.getString(R.string.oe_sell)
    /**
     * selectArrow is a format pattern; each text cell passes its value into it through
     * String.format.
     */
    private val selectArrow = StringResources.INSTANCE.getString(R.string.chart_trading_tools_select_arrow)

    // the stored flag is only written; reading always reports true
    override var isMoving: Boolean = true
        get() = true
    /**
     * Every lineType except 1 counts as enabled.
     */
    override val isEnabled: Boolean
        get() = lineType != 1

    /**
     * The getter reads menu at call time, so menu being declared further down does not matter once
     * construction has finished.
     */
    override val hitTester: AlertBlock get() = menu

    /**
     * Only a price that is present and below zero counts. For example, -1.5 gives true, while 0 or
     * a null effectivePrice gives false.
     */
    override fun isPriceNaN(): Boolean {
        return effectivePrice.let { it != null && it.toDouble() < 0.0 }
    }

    /**
     * Cells are laid out in declaration order: side, quantity, order type, expiration, leverage,
     * done. Paddings, spacing and paints are lambdas, so they follow the current size and
     * selection state.
     */
    private val menu = AlertBlock { it.apply {

        setTopPadding { currentHeight }
        setBottomPadding { radius }

        setBackgroundPaint { getFillStyle() }
        setBorderPaint { getStrokeStyle() }

        setTextColor { Color.WHITE }
        setSpacing { currentWidth }
        // Closing the menu deselects the other tools through tryDeselectOthers.
        setOnClose {
            tryDeselectOthers()
        }

        // SELL/BUY
        textBlock { it.apply {
            // Shows the side label; a tap opens the side chooser in getTrailingBuyStyle.
            setTextProvider {
                String.format(selectArrow, getSellBackgroundColor())
            }
            setStyleProvider { currentTextStyle }
            setOnTap { getTrailingBuyStyle() }
        } }

        // QUANTITY
        editBlock(renderer.chartBase) { it.apply {
            setText { getDescription() }
            setTextStyle { currentTextStyle }
            addInputFilter {

                // The decimals come from lot decimals when amounts are in lots, otherwise from
                // quantity decimals. Both fall back to 2 when the chart has no symbol.
                val decimals =
                    if ((AppSettings.FeatureFlags.getAmountInLots()))
                        renderer.chartBase.symbol?.getLotDecimalsFor(position?.typeId) ?: 2
                    else
                        renderer.chartBase.symbol?.getQtyDecimalsFor(position?.typeId) ?: 2

                // The first flag is true only when decimals is above zero, so a symbol with 0
                // decimals gets an integer-style filter.
                DecimalInputFilter(
                    decimals > 0, false, -Double.MAX_VALUE, Double.MAX_VALUE,
                    decimals
                )
            }
            // Every edit redraws the whole chart, but the amount is only passed to onAmountChanged
            // when focus is lost.
            setOnValueChange { (renderer.chartBase as ProChart).refreshChart(true) }
            setOnFocusLost { onAmountChanged(it) }
        } }

        // ORDER TYPE
        textBlock { it.apply {
            // Shows the order type label; the text is null when tradeInfo is not an Order.
            setTextProvider { String.format(selectArrow, getBuyDividerColor()) }
            setStyleProvider { currentTextStyle }

            setOnTap { getTrailingStyle() }
        } }

        // EXPIRATION
        textBlock { it.apply {
            setTextProvider {
                String.format(selectArrow, getSellDividerColor())
            }
            setStyleProvider { currentTextStyle }
            // The expiration cell appears only while the chart's tif setting is on.
            setVisibleWhen { chart.chartSettings.tif }
            setOnTap { getQuantityText() }
        } }

        // LEVERAGE
        textBlock { it.apply {
            setTextProvider {
                String.format(
                    selectArrow, getTrailingModifyStyle()
                )
            }
            setStyleProvider { currentTextStyle }

            // Leverage is shown only when a chart symbol exists and isMultiplePositionProduct says
            // yes. A null position is checked as TradeType.GENERAL with no symbol id.
            setVisibleWhen {
                chart.symbol?.let { symbol ->
                    isMultiplePositionProduct(
                        symbol,
                        position?.category ?: TradeType.GENERAL,
                        position?.resolveMarketType()?.symbolId
                    )
                } ?: false
            }

            setOnTap { showValueChoice() }
        } }

        // DONE
        imageBlock { it.apply {
            setIcon { doneIcon }
            setInset { imageSize }
            setIconSize { currentWidth }
            setIconPaint { getActiveTextStyle() }
            // The icon is hidden whenever isPriceNaN reports a negative price.
            setVisibleWhen { !isPriceNaN() }
            // isMoving always reads true, so only a null getFirstLegLabel result decides whether
            // the icon is enabled.
            setEnabledWhen { isMoving && (tradeInfo as Order).getFirstLegLabel() == null }
            setOnTap { getTrailingSellStyle() }
        } }
    } }

    /**
     * Expiration chooser: titles and values come as a pair from getValidityOptions for the order's
     * multiplier.
     */
    private fun getQuantityText() {
        val symbol = chart.symbol ?: return
        val order = tradeInfo as? Order ?: return
        val options = getValidityOptions(symbol, order.multiplier)
        // The current periodType is preselected only if it is offered; otherwise 0 is preselected.
        val defaultValidity = if (options.second.contains(order.periodType))
            order.periodType
        else 0
        DialogManager.AlertDialogs.createChoiceItem<Int> {
            itemDefault { defaultValidity }
            itemsTitle { options.first.toList() }
            itemsValue { options.second.toList() }
            onItemClick { validity ->
                order.periodType = validity
                toggleOrderState()
                // This check runs after toggleOrderState, so a choice of 4 that was replaced by an
                // allowed validity does not open the calendar.
                if (order.periodType == 4) {
                    DialogManager.AlertDialogs.createCalendar {
                        maxDate { getExpirationDate(symbol) }
                        nowDate { order.openDate }
                        // The picked date lands after the redraw below has already run, so it
                        // triggers its own refreshOrder and chart refresh.
                        setOnPicked { date ->
                            order.openDate = date
                            rendererRef.get()?.refreshOrder(order)
                            chart.refreshChart(true)
                        }
                    }
                }
                // Runs as soon as a validity is picked, without waiting for the calendar.
                rendererRef.get()?.refreshRenderer(this@TradeOrderRenderer, true)
                chart.refreshChart(true)
            }
        }
    }

    /**
     * Leverage chooser built from the pending orders of the symbol's quotes for the order's market
     * id (-1 when absent) and category.
     */
    private fun showValueChoice() {
        val order = tradeInfo as? Order ?: return
        val category = order.category
        val quotes = chart.symbol
            ?.getQuoteMap(order.resolveMarketType()?.symbolId ?: -1)
            ?.get(category)
        DialogManager.AlertDialogs.createChoiceItem<Short> {
            // The current status is preselected, or -1 when it is null.
            itemDefault { order.status ?: -1 }
            // Titles and values map and sort the same sequence, so index i of both lists is the
            // same leverage. Duplicates are kept, and a missing quote gives two empty lists.
            itemsTitle {
                quotes?.pendingOrders
                    ?.asSequence()
                    ?.map { it.leverage }
                    ?.sorted()
                    ?.map { "$it x" }
                    ?.toList()
                    ?: emptyList()
            }
            itemsValue {
                quotes?.pendingOrders
                    ?.asSequence()
                    ?.map { it.leverage }
                    ?.sorted()
                    ?.toList()
                    ?: emptyList()
            }
            onItemClick { leverage ->
                order.status = leverage
                rendererRef.get()?.refreshRenderer(this@TradeOrderRenderer, true)
                chart.refreshChart(true)
            }
        }
    }

    /**
     * Keeps periodType valid for the current multiplier and, when it is already valid, records it
     * as the last used validity.
     */
    private fun toggleOrderState() {
        val order = tradeInfo as? Order ?: return
        val symbol = chart.symbol ?: return

        if (!isValidityAllowed(symbol, order.multiplier, order.periodType)) {

            var validity = AppSettings.FeatureFlags.chartSettings.lastTif
            val fallback = AppSettings.FeatureFlags.orderTif

            val allowed = isValidityAllowed(symbol, order.multiplier, validity)
            // Trace: with tif off, lastTif is ignored and orderTif is used if allowed, else the
            // default. With tif on and lastTif not allowed, the default is used and orderTif never
            // is.
            if (!(AppSettings.FeatureFlags.chartSettings.tif and allowed)) {
                val preferred = AppSettings.FeatureFlags.chartSettings.tif
                val fallbackAllowed = isValidityAllowed(symbol, order.multiplier, fallback)

                validity = if (preferred || !fallbackAllowed)
                    getDefaultValidity(symbol, order.multiplier)
                else
                    fallback
            }

            order.periodType = validity
        } else {
            // Only an allowed validity is stored as lastTif.
            AppSettings.FeatureFlags.chartSettings.lastTif = order.periodType
        }
    }

    ///////////////////////////////////////
    // PROVIDERS
    ///////////////////////////////////////

    private fun getActiveTextStyle(): PaintConfig {
        // Greys the done icon while a stop tool is selected, the price is negative, or
        // SymbolChecker reports that trading is not allowed.
        val enabled = stopTool?.isSelected() == true
        val invalid = isPriceNaN() or !SymbolChecker.`isTradeAllowed$default`(SymbolChecker.INSTANCE, null, null, 3, null)
        return if (enabled || invalid) disabledFill
            else doneFill
    }

    /**
     * Side 0 gives the buy label; any other side, or a null tradeInfo, gives the sell label.
     */
    private fun getSellBackgroundColor(): String {
        return if (tradeInfo?.side == 0) buyLabel
        else sellLabel
    }

    private fun getBuyDividerColor(): String? {
        return tradeInfo?.let {
            if (it !is Order) null
            else TradeLabels.getOrderLabel(it)
        }
    }

    private fun getSellDividerColor(): String {
        return tradeInfo?.let {
            if (it !is Order) ""
            else TradeLabels.getPeriodLabel(it.periodType)
        } ?: ""
    }

    /**
     * Leverage cell text, which is the status followed by "x", or empty when tradeInfo is not an
     * Order.
     */
    private fun getTrailingModifyStyle(): String {
        return tradeInfo?.let {
            if (it !is Order) ""
            else it.status.toString() + "x"
        } ?: ""
    }

    /**
     * Submit action: it does nothing while a stop tool is selected. A non-null getFirstLegLabel
     * result is shown as an alert instead of submitting.
     */
    private fun getTrailingSellStyle() {
        if (stopTool?.isSelected() == true)
            return

        val tradingReason = (tradeInfo as Order).getFirstLegLabel()

        if (tradingReason != null) {
            DialogManager.AlertDialogs.createAlert {
                message(false) { tradingReason }
            }
            return
        }

        rendererRef.get()?.submitOrder(tradeInfo as Order)
    }

    /**
     * Side chooser: the pick is written to the order and stored as chartSettings.operationSide.
     */
    private fun getTrailingBuyStyle() {
        val map = mapOf(
            0 to buyLabel,
            1 to sellLabel,
        )
        val defaultSide = tradeInfo?.side ?: 0

        DialogManager.AlertDialogs.createChoiceItem<Int> {
            itemDefault { defaultSide }
            itemsTitle { map.values.toList() }
            itemsValue { map.keys.toList() }
            onItemClick { side ->
                tradeInfo?.side = side
                AppSettings.FeatureFlags.chartSettings.operationSide = side
                rendererRef.get()?.refreshRenderer(
                    this@TradeOrderRenderer,
                    true
                )
                chart.refreshChart(true)
            }
        }
    }

    /**
     * Order type chooser: when the order moves into or out of types 4 and 100, it rewrites price
     * and limitPrice before storing the new multiplier.
     */
    private fun getTrailingStyle() {
        val symbol = chart.symbol ?: return
        val order = tradeInfo as? Order ?: return
        val options = getOrderTypeOptions(symbol)
        // defaultType also serves below as the previous type. A multiplier that is not among the
        // options counts as 0, so it is treated as a non-stop type.
        val defaultType = if (options.second.contains(order.multiplier)) order.multiplier
        else 0

        DialogManager.AlertDialogs.createChoiceItem<Int> {
            itemDefault { defaultType }
            itemsTitle { options.first.toList() }
            itemsValue { options.second.toList() }
            onItemClick { type ->
                if (type == 4 || type == 100) {
                    // switching into a stop type keeps the current price as limit price
                    if (defaultType != 100 &&
                        defaultType != 4
                    ) {
                        order.limitPrice = order.price
                        if (type == 100) {
                            // For type 100 the price is moved by the limit offset in ticks. For
                            // example, at 1000 ticks with an offset of 5, a buy (side 0) ends at
                            // 1005 ticks and a sell at 995.
                            val ticks = symbol
                                .convertPriceToTicks(order.price)
                                .toLong() - (
                                        if ((order.side == 0))
                                            -AppSettings.FeatureFlags.getLimitOffset()
                                        else
                                            AppSettings.FeatureFlags.getLimitOffset()
                                        )
                            order.price = symbol.ticksToPrice(BigDecimal.valueOf(ticks))
                        }
                    }
                } else {
                    // Leaving type 4 or 100 restores price from limitPrice, or zero if it is
                    // unset. Moving between 4 and 100 changes neither price.
                    if(defaultType == 4 ||
                        defaultType == 100) {
                        val limitPrice = order.limitPrice ?: BigDecimal.ZERO
                        order.price = limitPrice
                    }
                }

                order.multiplier = type
                // The chosen type is stored in chart settings as well as on the order.
                AppSettings.FeatureFlags.chartSettings.orderType = type
                // Runs after the multiplier changes, because the allowed validities depend on it.
                toggleOrderState()

                rendererRef.get()?.refreshRenderer(this@TradeOrderRenderer, true)
                chart.refreshChart(true)
            }
        }
    }
}
