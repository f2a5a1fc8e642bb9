package com.lorrerel.investing.ui.marketoperation

import android.text.InputFilter
import com.lorrerel.core.items.ListItem
import com.lorrerel.core.symbolinfo.MarketOperationFormatter
import com.lorrerel.core.symbolinfo.OrderPreviewField
import com.lorrerel.investing.ui.orderentry.OrderEntryType
import com.lorrerel.investing.ui.orderentry.OrderStep
import com.lorrerel.profinanceapi.model2.Order
import com.lorrerel.profinanceapi.model2.SymbolInfo
import com.lorrerel.utils.extension.getValidityText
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

    private var symbol: SymbolInfo? = null

    /** The symbol of the order in entry; setting it tells the symbol listener once the first order is in the model. */
    var symbolInfo: SymbolInfo
        get() = symbol!!
        set(value) {
            symbol = value
            if (initialized) onSymbolChangedListener?.invoke(value)
        }

    var orderEntryType: OrderEntryType? = null

    var step: OrderStep = OrderStep.STEP_QUANTITY

    /** The entry error shown instead of the labels; null when the input is valid. */
    var errorMessage: String? = null

    var onRefresh: (() -> Unit)? = null
    var onChanged: (() -> Unit)? = null
    var onCancelled: (() -> Unit)? = null
    var onInputChanged: (() -> Unit)? = null
    var onHeaderChangedListener: (() -> Unit)? = null
    var onSymbolChangedListener: ((SymbolInfo) -> Unit)? = null
    var onVolumeTypeChangedListener: ((Int) -> Unit)? = null

    /** Gets the order once it has been sent. */
    var resultListener: ((Order) -> Unit)? = null

    /** Set once the first order is in the model. */
    var initialized = false

    /** A new input mode is a new volume type: the volume-type listener gets its code. */
    val onOptionChanged: (() -> Unit)?
        get() = onVolumeTypeChangedListener?.let { listener -> { listener(orderSettings.volumeType) } }

    val onDataChangedListener: (() -> Unit)?
        get() = onRefresh

    // The listener names of the step presenter (orderentry.OrderEntryPresenter)
    fun setOnItemsChangedListener(listener: (() -> Unit)?) {
        onChanged = listener
    }

    fun setOnRefreshListener(listener: (() -> Unit)?) {
        onRefresh = listener
    }

    fun setOnTitleChangedListener(listener: (() -> Unit)?) {
        onInputChanged = listener
    }

    fun setOnCloseListener(listener: (() -> Unit)?) {
        onCancelled = listener
    }

    /** What the steps depend on: the volume type (the input mode's key, 1 = cash) and the side. */
    inner class OrderSettings {
        val volumeType: Int
            get() = model.inputMode.key

        /** Sell orders use the secondary labels and send button. */
        val isSecondary: Boolean
            get() = model.side != 0
    }

    val orderSettings = OrderSettings()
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
        onHeaderChangedListener?.invoke()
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

    // The rows of the steps, built from the row factory and wired to the ticket model.

    val headerItem: ListItem<*>
        get() = marketObjects.createTitleField().apply { setValue(OrderTitleProvider(this@OrderEntryPresenter)::buildTitle) }

    val symbolItem: ListItem<*>
        get() = marketObjects.createDataSourceField(symbolInfo.symbolId)

    val quantityItem: ListItem<*>
        get() = marketObjects.createQuantityField().apply {
            setValue(InputTextProvider(this@OrderEntryPresenter))
            setValueChangedListener(QuantityInputHandler(this@OrderEntryPresenter))
            setInputFilter(InputFiltersProvider(this@OrderEntryPresenter))
            setOnChangeValue(QuantityValidityHandler(this@OrderEntryPresenter))
            setHint(PlaceholderProvider)
            setHintColor(MaxDigitsProvider)
            setEditable(EnabledFlagProvider(this@OrderEntryPresenter))
        }

    val quantityDetailsItem: ListItem<*>
        get() = marketObjects.createQuantityTypeField().apply {
            setItemTitleList(OptionNamesProvider(this@OrderEntryPresenter))
            setItemList(OptionsListProvider(this@OrderEntryPresenter))
            setItemSelected(SelectedOptionProvider(this@OrderEntryPresenter))
            setOverrideItemTitle(SelectedOptionNameProvider(this@OrderEntryPresenter))
            setOnChange(OptionSelectionHandler(this@OrderEntryPresenter))
        }

    /** The quantity's first failing check (lot limits, cash amount), shown only while one fails. */
    val quantityLimitsItem: ListItem<*>
        get() = marketObjects.createFieldDescription().apply {
            setValue { model.label ?: "" }
            setVisible { model.label != null }
        }

    val orderValueItem: ListItem<*>
        get() = previewRows(OrderPreviewField.EST_QUANTITY, OrderPreviewField.EST_COST, OrderPreviewField.TOTAL_COST)

    val marginItem: ListItem<*>
        get() = previewRows(OrderPreviewField.REQUIRED_MARGIN, OrderPreviewField.AVAILABLE_CASH, OrderPreviewField.AFTER_TRADE_CASH)

    val stopLossItem: ListItem<*>
        get() = marketObjects.createStopPriceField().apply {
            setValue { model.triggerPriceText }
            setEditable(InverseFlagCheck(this@OrderEntryPresenter))
        }

    val takeProfitItem: ListItem<*>
        get() = previewRows(OrderPreviewField.POTENTIAL_GAIN, OrderPreviewField.POTENTIAL_LOSS)

    val validityItem: ListItem<*>
        get() = marketObjects.createFieldDescription().apply { setValue { model.marketOperation.getValidityText() ?: "" } }

    val commissionItem: ListItem<*>
        get() = previewRows(OrderPreviewField.EST_FEES)

    val footerItem: ListItem<*>
        get() = marketObjects.createSpacer()

    val orderTypeItem: ListItem<*>
        get() = marketObjects.createOrderTypeField().apply {
            setItemTitleList(OptionLabelsSupplier(this@OrderEntryPresenter))
            setItemList(OptionValuesSupplier(this@OrderEntryPresenter))
            setItemSelected(QuantityProvider(this@OrderEntryPresenter))
            setOverrideItemTitle(QuantityTextProvider(this@OrderEntryPresenter))
            setOnChange(QuantityChangeHandler(this@OrderEntryPresenter))
            setVisible(HasOptionsCheck(this@OrderEntryPresenter))
            // The order type dialog offers the types for this order's side (MarketTypeAccountLambda)
            setAny(OrderProvider(this@OrderEntryPresenter))
        }

    val priceItem: ListItem<*>
        get() = marketObjects.createLimitPriceField().apply {
            setValue(LimitTextProvider(this@OrderEntryPresenter))
            setValueChangedListener(LimitInputHandler(this@OrderEntryPresenter))
            setInputFilter(LimitFiltersProvider(this@OrderEntryPresenter))
            setOnChangeValue(LimitValidityHandler(this@OrderEntryPresenter))
            setHint(PlaceholderTextProvider(this@OrderEntryPresenter))
            setHintColor(LimitMaxDigitsProvider)
            setEditable(QuantityModeCheck(this@OrderEntryPresenter))
        }

    val priceDetailsItem: ListItem<*>
        get() = marketObjects.createSharesField().apply {
            setValue(PriceTextProvider(this@OrderEntryPresenter))
            setValueChangedListener(PriceInputHandler(this@OrderEntryPresenter))
            setInputFilter(PriceFiltersProvider(this@OrderEntryPresenter))
            setOnChangeValue(PriceValidityHandler(this@OrderEntryPresenter))
            setHint(PriceZeroProvider)
            setHintColor(PriceMaxDigitsProvider)
            setEditable(StepQuantityCheck(this@OrderEntryPresenter))
        }

    val summaryItem: ListItem<*>
        get() = marketObjects.createFieldList().apply {
            setItemList { (model.marketOperation as? Order)?.let { buildItems(it) } ?: emptyList() }
        }

    /** The entry error, else the ticket's own check (tick multiple, allowed order types, session). */
    val confirmItem: ListItem<*>
        get() = marketObjects.createTitleDescription().apply { setValue { validationMessage() ?: model.summary ?: "" } }

    fun Order.priceItems(): List<ListItem<*>> = listOf(priceItem, priceDetailsItem)

    fun Order.quantityItems(): List<ListItem<*>> = listOf(quantityItem, quantityDetailsItem)

    fun Order.limitItems(): List<ListItem<*>> = listOf(quantityLimitsItem)

    private fun previewRows(vararg fields: OrderPreviewField): ListItem<*> =
        marketObjects.createGridItemsField().apply {
            setItemList { fields.mapNotNull { marketOperationFormatter.getData(it, model.marketOperation) } }
        }
}
