/*
 * Builds the confirmation ticket shown after an order is sent. onCreate picks a path from the
 * order's status. A header step computes and formats the order's cost and pushes the title,
 * account, message and cost to the view. An info step then either fills the shared items list with
 * key-value rows or shows the rejection comment. Lookups, currency conversion and formatting run
 * on Dispatchers.Default, and each view call switches back to Dispatchers.Main. Within one
 * onCreate, the header step finishes before the info step because both are suspend calls run in
 * sequence in one coroutine.
 */
package com.lorrerel.investing.ui.marketoperation.ticket

import android.content.Context
import com.lorrerel.architecturalpattern.mvp.BasePresenter
import com.lorrerel.cfitradex.R
import com.lorrerel.core.items.ListItem
import com.lorrerel.core.resources.AppResources
import com.lorrerel.core.symbolinfo.MarketOperationFormatter
import com.lorrerel.core.symbolinfo.OrderPreviewField
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.cache.ConversionKt
import com.lorrerel.profinanceapi.model2.Order
import com.lorrerel.profinanceapi.model2.SymbolInfo
import com.lorrerel.profinanceapi.types.ActionSource
import com.lorrerel.profinanceapi.types.CoverageLevel
import com.lorrerel.profinanceapi.types.OrderStatus
import com.lorrerel.profinanceapi.utils.CurrencyFormatKt
import com.lorrerel.utils.TradeLabels
import com.lorrerel.utils.extension.scale
import com.lorrerel.utils.extension.appendIfNotNull
import com.lorrerel.utils.theme.ThemeRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * infoMaker supplies every preview row and the rejection comment shown on the ticket.
 */
class InvestingMarketOperationTicketPresenter(
        private val context: Context,
        private val infoMaker: MarketOperationFormatter
) : BasePresenter<MoreView>() {

    /**
     * Rows the view draws on refresh. createTicketOrderInfo appends to this list from a
     * Default-dispatcher thread and never clears it, so a second onCreate on the same presenter
     * adds a second set of rows.
     */
    val items : MutableList<ListItem<*>> = ArrayList()

    companion object {
        // Returns true for refused orders. New orders pass only if they are stop or limit orders,
        // and those, like filled or partly filled orders, must also be active or market orders.
        // Every other status gives false. Example: a new limit order that is inactive and not a
        // market order returns false.
        fun canModify(operation: Order): Boolean {
            when (operation.priceStatus) {
                OrderStatus.STATUS_NEW -> if (!operation.isStopOrder && !operation.isLimitOrder) {
                    return false
                } else {
                    if (!operation.isActive && !operation.isMarketOrder) {
                        return false
                    }
                }
                OrderStatus.STATUS_FILLED, OrderStatus.STATUS_PART_FILLED ->
                    if (!operation.isActive && !operation.isMarketOrder) {
                        return false
                    }
                OrderStatus.STATUS_REFUSED ->
                {}
                else -> return false
            }
            return true
        }
    }

    /**
     * Runs on the main dispatcher and only chooses a path, since each helper moves its own work to
     * Default. A new order that is neither stop nor limit ends here with no view call at all.
     * Statuses without a ticket go to releaseView.
     */
    fun onCreate(operation: Order) = launch(Dispatchers.Main) {
        when (operation.priceStatus) {
            OrderStatus.STATUS_NEW -> {
                if (!operation.isStopOrder && !operation.isLimitOrder) {
                    return@launch
                }

                createPlacedHeader(operation)

                createTicketOrderInfo(operation)
            }
            OrderStatus.STATUS_FILLED, OrderStatus.STATUS_PART_FILLED -> {
                createCompletedHeader(operation)
                createTicketOrderInfo(operation)
            }
            OrderStatus.STATUS_REFUSED -> {
                createRejectedHeader(operation)
                createTicketRejectInfo(operation)
            }
            else -> releaseView()
        }
    }

    /**
     * Reads view afresh on every call, so it is null once the view has detached, and each view
     * call below is then skipped silently.
     */
    private fun fragmentActivity(): MoreView? = view

    /**
     * Asks the view to set up its default layout when the status gets no ticket.
     */
    fun releaseView() {
        fragmentActivity()?.onSetupViews()
    }

    private suspend fun createPlacedHeader(operation: Order) {
        withContext(Dispatchers.Default) {
            // If the symbol is missing from the current account context, the whole header is
            // skipped without telling the view.
            val symbol: SymbolInfo = ApiManager.INSTANCE.sessionManager.getAccountContext().symbolInfos[operation.symbolKey] ?: return@withContext
            val title = String.format(AppResources.StringResources.getString(R.string.investing_market_operation_ticket_header_placed), TradeLabels.formatSide(operation.side)).toLowerCase()

            // Converts from the instrument currency to the currency of the position's primary
            // group, passing an empty code when there is none. A null rate also skips the header.
            val rate = ConversionKt.convert(symbol, operation.position, operation.side, symbol.getInstrumentCurrency(), operation.position?.primaryGroup?.position?.currency ?: "") ?: return@withContext
            // Cost is quantity × lot size × price × rate. For example, 2 lots of 100 at 1.5 with
            // rate 0.9 gives 270.
            val coast = operation.quantity.multiply(symbol.effectiveLotSize).multiply(operation.price).multiply(rate)
            // Rounded to the group's precision, or to 2 decimals when there is no group, before
            // formatting.
            val coastFormatted = CurrencyFormatKt.formatForPosition(coast.scale(operation.position?.primaryGroup?.precision ?: 2).toPlainString(), operation.position?.primaryGroup, CoverageLevel.SIMPLE)
            // Trading-idea orders use a template with only symbol and side; the default template
            // also names the order type and the cost.
            val message = when (operation.mobType) {
                ActionSource.MOB_INV_TRADING_IDEAS -> String.format(AppResources.StringResources.getString(R.string.investing_market_operation_ticket_trading_idea_order_text_placed), symbol.displayPrice, TradeLabels.formatSide(operation.side).toLowerCase())
                else -> String.format(AppResources.StringResources.getString(R.string.investing_market_operation_ticket_text_placed), TradeLabels.formatOrderType(operation.orderType, false).toLowerCase(), TradeLabels.formatSide(operation.side).toLowerCase(), coastFormatted, symbol.displayPrice)
            }

            // Title, account, header text and dialog are set together on the main thread, after
            // every value has been computed.
            withContext(Dispatchers.Main) {
                fragmentActivity()?.setTitle(symbol.displayPrice)
                fragmentActivity()?.showAccount(symbol)
                fragmentActivity()?.showMessage(title)
                fragmentActivity()?.showDialog(message, coastFormatted)
            }
        }
    }

    /**
     * Follows the same steps as createPlacedHeader but uses the completed-order texts. The
     * trading-idea case uses the position template.
     */
    private suspend fun createCompletedHeader(operation: Order) {
        withContext(Dispatchers.Default) {
            val symbol = ApiManager.INSTANCE.sessionManager.getAccountContext().symbolInfos[operation.symbolKey] ?: return@withContext
            val title = String.format(AppResources.StringResources.getString(R.string.investing_market_operation_ticket_header_completed), TradeLabels.formatSide(operation.side)).toLowerCase()
            val rate = ConversionKt.convert(symbol, operation.position, operation.side, symbol.getInstrumentCurrency(), operation.position?.primaryGroup?.position?.currency ?: "") ?: return@withContext
            val coast = operation.quantity.multiply(symbol.effectiveLotSize).multiply(operation.price).multiply(rate)

            val coastFormatted: String = CurrencyFormatKt.formatForPosition(coast.scale(operation.position?.primaryGroup?.precision ?: 2).toPlainString(), operation.position?.primaryGroup, CoverageLevel.SIMPLE)

            val message = when (operation.mobType) {
                ActionSource.MOB_INV_TRADING_IDEAS -> String.format(AppResources.StringResources.getString(R.string.investing_market_operation_ticket_trading_idea_position_text_placed), symbol.displayPrice, TradeLabels.formatSide(operation.side).toLowerCase())
                else -> String.format(AppResources.StringResources.getString(R.string.investing_market_operation_ticket_text_completed), TradeLabels.formatOrderType(operation.orderType, false).toLowerCase(), TradeLabels.formatSide(operation.side).toLowerCase(), coastFormatted, symbol.displayPrice)
            }

            withContext(Dispatchers.Main) {
                fragmentActivity()?.setTitle(symbol.displayPrice)
                fragmentActivity()?.showAccount(symbol)
                fragmentActivity()?.showMessage(title)
                fragmentActivity()?.showDialog(message, coastFormatted)
            }
        }
    }

    /**
     * A rejected ticket shows no cost, so no currency conversion is done, and showDialog receives
     * an empty cost string.
     */
    private suspend fun createRejectedHeader(operation: Order) {
        withContext(Dispatchers.Default) {

            val symbol: SymbolInfo = ApiManager.INSTANCE.sessionManager.getAccountContext().symbolInfos[operation.symbolKey] ?: return@withContext
            val title = String.format(AppResources.StringResources.getString(R.string.investing_market_operation_ticket_headert_rejected), TradeLabels.formatSide(operation.side)).toLowerCase()
            val message = String.format(AppResources.StringResources.getString(R.string.investing_market_operation_ticket_text_rejected), TradeLabels.formatOrderType(operation.orderType, false).toLowerCase(), TradeLabels.formatSide(operation.side).toLowerCase(), symbol.displayPrice)

            withContext(Dispatchers.Main) {
                fragmentActivity()?.setTitle(symbol.displayPrice)
                fragmentActivity()?.showAccount(symbol)
                fragmentActivity()?.showMessage(title)
                fragmentActivity()?.showDialog(message, "")
            }
        }
    }

    private suspend fun createTicketOrderInfo(operation: Order) {
        withContext(Dispatchers.Default) {
            // Refused orders show only the comment row. Other orders show quantity, then the price
            // field for the order type when it is known, then leverage, in that order.
            val fields = if (operation.priceStatus == OrderStatus.STATUS_REFUSED) {
                listOf(OrderPreviewField.COMMENT)
            } else {
                // Order type codes: 1 market, 2 stop, 3 limit
                val orderTypeField = when (operation.orderType) {
                    1 -> OrderPreviewField.MARKET_PRICE
                    2 -> OrderPreviewField.STOP_PRICE
                    3 -> OrderPreviewField.LIMIT_PRICE
                    else -> null
                }

                mutableListOf(
                    OrderPreviewField.QUANTITY
                ).apply {
                    // An unknown order type code leaves the price row out instead of adding a null
                    // field.
                    appendIfNotNull(orderTypeField)
                    add(OrderPreviewField.LEVERAGE)
                }
            }

            // Fields for which infoMaker returns null are dropped, so there may be fewer rows than
            // fields. Each row becomes a key-value item in the theme's text colour.
            items.addAll(fields.mapNotNull { infoMaker.getData(it, operation) }.map { item ->
                ListItem.KeyValueItem(0, { item }, null, false, null, false, ThemeRegistry.INSTANCE.themeColors.textColor)
            })

            withContext(Dispatchers.Main) {
                // Refreshes only after the list is filled, so the view draws all the new rows in
                // one pass.
                fragmentActivity()?.refresh()
            }
        }
    }

    private suspend fun createTicketRejectInfo(operation: Order) {
        withContext(Dispatchers.Default) {
            // With no comment for the order, no warning is shown.
            val comment = infoMaker.getData(OrderPreviewField.COMMENT, operation) ?: return@withContext
            withContext(Dispatchers.Main) {
                fragmentActivity()?.showWarning(comment.displayText)
            }
        }
    }
}
