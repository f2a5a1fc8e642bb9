package com.lorrerel.investing.ui.marketoperation

import android.text.InputFilter
import com.lorrerel.core.items.ListItem
import com.lorrerel.core.symbolinfo.MarketOperationFormatter
import com.lorrerel.core.symbolinfo.OrderPreviewField
import com.lorrerel.investing.ui.orderentry.OrderEntryType
import com.lorrerel.investing.ui.orderentry.OrderStep
import com.lorrerel.profinanceapi.model2.Order
import com.lorrerel.profinanceapi.model2.SymbolInfo
import com.lorrerel.utils.theme.ThemeRegistry

/**
 * Base of the order-entry presenters: holds the ticket model of the order being entered, the
 * current step, the entry error and the listeners that the row lambdas of this package fire.
 */
abstract class OrderEntryPresenter(
    val marketObjects: MarketOperationFields,
    val marketOperationFormatter: MarketOperationFormatter
) {
    /** The ticket model of the order in entry; set by submitOrder before any row reads it. */
    lateinit var model: OrderTicketModel

    lateinit var symbolInfo: SymbolInfo

    var orderEntryType: OrderEntryType? = null

    var step: OrderStep = OrderStep.STEP_QUANTITY

    /** The entry error shown instead of the labels; null when the input is valid. */
    var errorMessage: String? = null

    var onRefresh: (() -> Unit)? = null
    var onChanged: (() -> Unit)? = null
    var onCancelled: (() -> Unit)? = null
    var onInputChanged: (() -> Unit)? = null
    var onOptionChanged: (() -> Unit)? = null
    var onQuantityChanged: ((Int) -> Unit)? = null

    /** Quantity and price input: unsigned decimals. */
    val numericFilter: InputFilter = DecimalInputFilters.INSTANCE.filters[0]

    /** Limit price input. */
    val limitFilter: InputFilter = LimitPriceInputFilters.INSTANCE.filters[0]

    /** The symbol being traded (the order type options are built from it). */
    val product: SymbolInfo
        get() = symbolInfo

    /** The order's ticket model, which formats the instrument's price. */
    val instrument: OrderTicketModel
        get() = model

    fun model(): OrderTicketModel = model

    fun model(value: OrderTicketModel) {
        model = value
    }

    fun step(): OrderStep = step

    fun setError(message: String?) {
        errorMessage = message
    }

    fun validationMessage(): String? = errorMessage

    /** Takes the chosen order type into the model (its quantity presets follow it). */
    fun applyQuantity(value: Int) {
        model.setQuantityPreset(value)
    }

    /**
     * The confirmation rows of an order: a divider, then side, type, quantity and price, each only
     * when the formatter has a value for this order.
     */
    fun buildItems(order: Order): List<ListItem<*>> {
        val items = mutableListOf<ListItem<*>>(ListItem.DividerObject(-1))
        listOf(OrderPreviewField.SIDE, OrderPreviewField.TYPE, OrderPreviewField.QUANTITY, OrderPreviewField.PRICE)
            .mapNotNull { marketOperationFormatter.getData(it, order) }
            .mapTo(items) { column ->
                ListItem.KeyValueItem(0, { column }, null, false, null, false, ThemeRegistry.INSTANCE.themeColors.accentColor)
            }
        return items
    }
}
