/*
 * Drives a chart screen: it reads whatever item the app last put in SharedValueHolder (a symbol,
 * position, order, filled-order summary, asset, balance key or book order) and turns it into a
 * chart symbol, an info-field grid, a coloured price line and level 1 and level 3 market-data
 * subscriptions. loadSelectedObject is the hub, and most paths lead back into it: refresh,
 * changeSymbol, reconnects, chart-reload events and the callback after missing instruments arrive.
 * subscribeToEvents wires bus events to smaller refreshes on the main thread, and
 * unsubscribeFromEvents undoes them. The selection fields, crosshairActive and quoteInfoVisible
 * are shared state that each view update reads to decide what to show. Trading actions such as
 * details, asset trade, close and exercise first run a stack-trace check and show a warning
 * instead when it finds something.
 */
package com.lorrerel.view.main.chart

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.lorrerel.architecturalpattern.mvp.BasePresenter
import com.lorrerel.cfitradex.R
import com.lorrerel.core.events.EventBus
import com.lorrerel.core.logging.AppLogger
import com.lorrerel.core.resources.AppResources.StringResources
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.core.ui.DialogManager
import com.lorrerel.core.symbolinfo.AssetInfoProvider
import com.lorrerel.core.symbolinfo.ChartCrosshairFormatter
import com.lorrerel.core.symbolinfo.OrderPanelInfoMaker
import com.lorrerel.core.symbolinfo.PositionBalanceField
import com.lorrerel.core.symbolinfo.PositionInfoProvider
import com.lorrerel.core.symbolinfo.PositionValueFormatter
import com.lorrerel.core.symbolinfo.QuoteInfoProvider
import com.lorrerel.core.model.BookOrder
import com.lorrerel.core.model.Empty as ChartRedrawEvent
import com.lorrerel.core.model.ReservedPlaceholder as ChartReloadEvent
import com.lorrerel.core.model.events.ChartSettingsChangedEvent as ChartSettingsEvent
import com.lorrerel.core.model.EmptyState
import com.lorrerel.core.model.DataColumn as FieldItem
import com.lorrerel.core.model.SharedValueHolder
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.types.OptionStatus as ExerciseStatus
import com.lorrerel.profinanceapi.types.OffsetType
import com.lorrerel.profinanceapi.types.ActionSource as PlacedFrom
import com.lorrerel.profinanceapi.types.OptionExerciseStatus as PositionStatus
import com.lorrerel.profinanceapi.types.TradeType
import com.lorrerel.profinanceapi.model.AccountHolder
import com.lorrerel.profinanceapi.model.ClientEvent
import com.lorrerel.profinanceapi.model.OrderCancel
import com.lorrerel.profinanceapi.model.PositionWrapper
import com.lorrerel.profinanceapi.model.QuoteSubscribePayload
import com.lorrerel.profinanceapi.model.ResponseHolder
import com.lorrerel.profinanceapi.model.StatusClosed
import com.lorrerel.profinanceapi.model.StatusEmpty
import com.lorrerel.profinanceapi.model.TypedMessage
import com.lorrerel.profinanceapi.symbol.ProductActionKey
import com.lorrerel.profinanceapi.symbol.SymbolID
import com.lorrerel.profinanceapi.model2.Quote3 as Asset
import com.lorrerel.profinanceapi.model2.Order
import com.lorrerel.profinanceapi.model2.Position3 as Position
import com.lorrerel.profinanceapi.model2.PositionSummary
import com.lorrerel.profinanceapi.model2.SymbolInfo
import com.lorrerel.profinanceapi.utils.NumberUtils
import com.lorrerel.utils.KeyListUtils
import com.lorrerel.utils.panel.ChartMode
import com.lorrerel.utils.panel.ChartSideMenuItem
import com.lorrerel.utils.panel.ChartSideObject
import com.lorrerel.utils.panel.DepthState
import com.lorrerel.utils.panel.Timeframe
import com.lorrerel.utils.extension.exerciseConfirmationMessage
import com.lorrerel.utils.extension.formatNumber as formatChange
import com.lorrerel.utils.extension.formatNumber
import com.lorrerel.utils.extension.loaderTag
import com.lorrerel.utils.extension.moveToFirst
import com.lorrerel.utils.extension.runOnPhone as onPhone
import com.lorrerel.utils.extension.runOnTablet as onTablet
import com.lorrerel.utils.extension.resolveColorAttr
import com.lorrerel.utils.extension.restoreOrientation
import com.lorrerel.utils.extension.setItems
import com.lorrerel.utils.extension.signColor as toPnlColor
import com.lorrerel.utils.extension.signColor as toTrendColor
import com.lorrerel.utils.extension.toWeakReference
import com.lorrerel.view.dialogs.DialogHost
import com.lorrerel.view.main.MainActivity
import com.lorrerel.view.main.MainRouter
import com.lorrerel.view.main.chart.proChart.ChartBar
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorKind
import com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingType
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.ToolView
import com.lorrerel.view.main.chart.proChart.hittest.ChartStyle
import com.lorrerel.view.main.chart.aggregation.AggregationBarType
import com.lorrerel.view.main.chart.aggregation.AggregationType
import com.lorrerel.view.main.chart.aggregation.NoAggregation
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The injected providers each turn one model type into display fields or text, and every call that
 * uses them passes columnCount so they can shape a grid. The presenter only reaches the view
 * through view?, so calls made before attachView or after detachView do nothing.
 */
class ChartPresenter(
    private val context: Context,
    private val router: MainRouter,
    private val prepareQuoteInfoFields: QuoteInfoProvider,
    private val preparePositionFields: PositionInfoProvider,
    private val prepareAssetFields: AssetInfoProvider,
    private val prepareOrderFields: OrderPanelInfoMaker,
    private val prepareChartCrosshairFields: ChartCrosshairFormatter,
    private val preparePositionsBalanceInfoMaker: PositionValueFormatter
) : BasePresenter<ChartView>() {
    /**
     * Holds the raw value read from SharedValueHolder, and its type picks the branch in
     * loadSelectedObject, refreshSelectedInfo and closeSelected. The typed fields below hold the
     * same item for the kind that matched.
     */
    private var selectedObject: Any? = null
    private var selectedOrder: Order? = null
    private var selectedOrderRecord: PositionSummary? = null
    private var selectedPosition: Position? = null
    /**
     * This is the symbol the chart actually shows, whatever kind of item was selected; every
     * price, subscription and chart update keys on it.
     */
    private var selectedTrade: SymbolInfo? = null
    private var selectedAsset: Asset? = null
    /**
     * This field is not cleared by resetSelection. showPositionsBalance reads it on a background
     * thread.
     */
    private var selectedKey: ProductActionKey? = null
    /**
     * While this is true, updatePriceInfo writes nothing, so the crosshair text stays in the price
     * area until hideCrosshair.
     */
    private var crosshairActive = false
    private var quoteInfoVisible = false
    /**
     * Held weakly so that the dialog is not kept alive by the presenter.
     */
    private var alertRef: WeakReference<DialogHost>? = null
    /**
     * Exposed for reading only; it is set by selectIndicator to the indicator whose settings are
     * open.
     */
    var indicatorRef: WeakReference<IndicatorRenderer>? = null
        private set
    var toolRef: WeakReference<ToolView>? = null
        private set
    /**
     * This is only applied to the chart in updateChart, so a change takes effect on the next load
     * or refresh.
     */
    private var orderLinesEnabled = false

    /**
     * Gives the number of grid columns per row for the info panels, read from a resource, so it
     * can differ by device configuration.
     */
    private val columnCount = context.resources.getInteger(R.integer.chart_grid_field_column_count)
    /**
     * Parses a pipe-separated resource string into field kinds, and names that fromValue does not
     * know are dropped. For example, "a|b|x" with an unknown x gives two fields.
     */
    private val balanceFields: List<PositionBalanceField> =
        StringResources.getString(R.string.default_positions_balance_card_fields).split("|")
            .mapNotNull { PositionBalanceField.fromValue(it) }
    private val disposables = CompositeDisposable()
    /**
     * Holds the extra timeframe shown after the favourites in the timeframe bar. attachView resets
     * it to the stored aggregation type, and changeTimeframe replaces it only when a custom value
     * is given.
     */
    private var extraTimeframe: Timeframe = AppSettings.FeatureFlags.chartSettings.aggregationType
    val activeIndicators: MutableList<IndicatorRenderer> = mutableListOf()
    val activeDrawings: MutableList<ToolView> = mutableListOf()
    val balanceItems: MutableList<FieldItem> = mutableListOf()
    /**
     * Holds the side-menu rows the view renders; each menu action clears and refills it before
     * asking the view to update.
     */
    val chartStyleItems: MutableList<ChartSideObject> = mutableListOf()
    /**
     * Tracks whether the order-entry panel is open, so toggleOrderEntry knows which way to switch.
     */
    private var orderEntryState = DepthState.NONE

    /**
     * This leaves selectedKey and the view untouched; it only forgets what was selected.
     */
    private fun resetSelection() {
        crosshairActive = false
        quoteInfoVisible = false
        selectedObject = null
        selectedOrder = null
        selectedOrderRecord = null
        selectedPosition = null
        selectedTrade = null
        selectedAsset = null
    }

    private fun updateQuoteInfoFields() {
        // Does nothing while the quote panel is hidden, so balanceItems can stay stale until the
        // panel is shown again.
        selectedTrade?.takeIf { quoteInfoVisible }?.let { symbol ->
            balanceItems.setItems(prepareQuoteInfoFields.buildChartQuoteItems(symbol))
            view?.updateQuoteInfo()
        }
    }

    private fun updatePriceInfo() {
        selectedTrade?.takeIf { !crosshairActive }?.let { symbol ->
            val priceType = AppSettings.FeatureFlags.accountSettings.currentAccount.evaluate(symbol)
            val direction = symbol.primaryCalc.lastTrend
            // The formatter callback sets this from the sign of the change. If it is never called,
            // -1 stays, which as an Android colour int is opaque white.
            var changeColor = -1
            // The change is measured against the average price at that price kind, and the percent
            // below uses the same reference.
            val change = symbol.primaryCalc.getPriceDifference(symbol.primaryCalc.getAveragePriceAt(priceType, true))
            val changeText = change.formatChange(symbol.priceDecimals.toInt()) { value ->
                changeColor = value.toPnlColor(context)
            }
            // A non-finite percent, such as one from a zero reference, falls back to the
            // placeholder string instead of showing Infinity or NaN.
            val percentText = symbol.primaryCalc.getPriceDifferencePercent(symbol.primaryCalc.getAveragePriceAt(priceType, true))
                .takeIf { it.isFinite() }
                ?.let { percent ->
                    String.format(
                        StringResources.getString(R.string.percent_placeholder),
                        percent.formatNumber(2)
                    )
                }
                ?: StringResources.getString(R.string.no_value_one)
            // A null trend counts as 0, so the colour comes from a zero value.
            val priceColor = (symbol.primaryCalc.lastTrend ?: 0).toDouble().toTrendColor(context)
            var arrow = ""
            // Shows an up arrow for a positive trend and a down arrow for a negative one; a zero
            // or null trend gets no arrow.
            if (direction != null) {
                if (direction > 0) {
                    arrow = "\u2191"
                } else if (direction < 0) {
                    arrow = "\u2193"
                }
            }
            // If the change itself is not a valid number, the whole bracket is replaced by the
            // placeholder, not just the percent.
            val changeInfo = "$changeText ($arrow$percentText)".takeIf { NumberUtils.isValidNumber(change) }
                ?: StringResources.getString(R.string.no_value_one)
            val priceText = symbol.formatPrice(symbol.primaryCalc.getCurrentBarPrice(priceType))
            val text = SpannableString("$priceText $changeInfo")
            // The price text gets the trend colour. Its span covers indexes 0 up to
            // priceText.length.
            text.setSpan(
                ForegroundColorSpan(priceColor),
                0,
                priceText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The change colour runs from the end of the price through the space and the whole
            // change text. For a 6-character price and a 16-character changeInfo, the span is 6 to
            // 23, which is exactly the length of the string.
            text.setSpan(
                ForegroundColorSpan(changeColor),
                priceText.length,
                priceText.length + changeInfo.length + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            view?.showPriceInfo(text)
        }
    }

    /**
     * Rebuilds everything for the current shared value, and it may run more than once per
     * selection: subscribeToSymbolId calls it again once missing instruments arrive. An early
     * return in a branch leaves the loader as it was and skips the common updates at the end.
     */
    private fun loadSelectedObject() {
        // Drops the market-data subscriptions of the previous symbol before the value is switched,
        // so that only one symbol stays subscribed.
        selectedTrade?.let {
            unsubscribeFromSymbol(it)
        }
        val value = SharedValueHolder.INSTANCE.value
        selectedObject = value
        when (value) {
            is SymbolID -> {
                subscribeToSymbolId(value)
                // If the symbol is not loaded yet, this returns here, and the instrument request
                // started just above reloads it later.
                val symbol = ServerApi.repositoryManager.repository.symbolInfos[value] ?: return
                selectedTrade = symbol
                view?.let { chartView ->
                    var chartTradingEnabled = false
                    val trade = selectedTrade
                    // Chart trading is enabled only when the symbol is tradable, the simple
                    // order-entry feature is on, and the current account's rules allow trading; a
                    // missing rules object counts as not allowed.
                    if (trade != null && trade.isTradable && AppSettings.FeatureFlags.isSimpleOeChartEnabled) {
                        val allowed = AppSettings.FeatureFlags.accountSettings.currentAccount.rules
                            ?.isTradingAllowed ?: false
                        if (allowed) {
                            chartTradingEnabled = true
                        }
                    }
                    chartView.setChartTradingEnabled(chartTradingEnabled)
                }
            }
            is Position -> {
                subscribeToSymbolId(value.symbolId)
                selectedPosition = value
                val symbol = value.symbolInfo ?: return
                selectedTrade = symbol
                view?.showInfoPanel()
                view?.setTradeLinesVisible(true)
                selectedPosition?.let { position -> view?.showPosition(position) }
                showPositionFields()
            }
            is Asset -> {
                // resolveQuote may yield null, in which case the asset is still shown but the
                // chart has no symbol. refreshChart is then called directly, because updateChart
                // will return early.
                value.resolveQuote()?.symbolId?.let { id -> subscribeToSymbolId(id) }
                selectedAsset = value
                selectedTrade = value.resolveQuote()
                view?.showInfoPanel()
                view?.setTradeLinesVisible(false)
                view?.setAssetMode(true)
                selectedAsset?.let { asset -> view?.showAsset(asset) }
                showAssetFields()
                if (selectedTrade == null) {
                    view?.refreshChart()
                }
            }
            is Order -> {
                subscribeToSymbolId(value.symbolId)
                selectedOrder = value
                val symbol = value.symbolInfo ?: return
                selectedTrade = symbol
                view?.showInfoPanel()
                view?.setTradeLinesVisible(true)
                selectedOrder?.let { order -> view?.showOrder(order) }
                showOrderFields()
            }
            is PositionSummary -> {
                subscribeToSymbolId(value.symbol)
                // Reads the summary again from selectedObject, which was just set to the same
                // value, so the cast does not fail.
                val summary = selectedObject as? PositionSummary ?: return
                selectedOrderRecord = summary
                val symbol = summary.symbolInfo ?: return
                selectedTrade = symbol
                view?.showInfoPanel()
                view?.setTradeLinesVisible(false)
                showPositionSummaryFields()
            }
            is ProductActionKey -> {
                selectedKey = value
                // The repository looks up the balance entry by the key; its symbol drives the
                // chart, and the field grid is built asynchronously.
                val manager = ServerApi.repositoryManager.repository.tradableSymbols[value] ?: return
                subscribeToSymbolId(manager.symbol.symbolId)
                selectedTrade = manager.symbol
                view?.showInfoPanel()
                view?.setTradeLinesVisible(false)
                showPositionsBalance()
            }
            is BookOrder -> {
                subscribeToSymbolId(value.order.symbolId)
                val order = value.order
                selectedOrder = order
                val symbol = order.symbolInfo ?: return
                selectedTrade = symbol
                view?.showInfoPanel()
                view?.setTradeLinesVisible(false)
                showBookOrderFields()
            }
            is EmptyState -> {
                // An empty state means no data yet: the loader stays and none of the common
                // updates run.
                view?.showLoader(loaderTag())
                return
            }
            else -> return
        }
        // The common tail applies to every branch that got through: set the order-entry panel,
        // hide the loader, subscribe to level 1 and level 3 for the chosen symbol, then refresh
        // the price line, quote panel, chart and symbol id in that order.
        updateOrderEntry()
        view?.hideLoader(loaderTag())
        selectedTrade?.let {
            subscribeToSymbol(it)
        }
        updatePriceInfo()
        updateQuoteInfoFields()
        updateChart()
        updateSymbolId()
    }

    private fun updateSymbolId() {
        selectedTrade?.let {
            view?.setSymbolId(it.symbolId)
        }
    }

    private fun updateChart() {
        val symbol = selectedTrade ?: return
        val offset = AppSettings.FeatureFlags.accountSettings.currentAccount.symbolId
        // The current value of orderLinesEnabled is passed along with the symbol, so the flag is
        // applied here.
        view?.setSymbol(symbol, orderLinesEnabled)
        view?.setAccountID(offset)
        view?.refreshChart()
        // This runs after the per-kind setTradeLinesVisible calls in loadSelectedObject, so the
        // stored showOrders setting decides the final visibility.
        view?.setTradeLinesVisible(AppSettings.FeatureFlags.chartSettings.showOrders)
    }

    /**
     * Refreshes only the field grids whose data can change live: orders, positions, assets and
     * balance keys. Symbols, filled summaries and book orders are left as loaded.
     */
    private fun refreshSelectedInfo() {
        if (selectedTrade != null) {
            when (selectedObject) {
                is Order -> showOrderFields()
                is Position -> {
                    // An explicit cast is used here because selectedObject is a mutable property,
                    // which Kotlin will not smart-cast.
                    view?.showPosition(selectedObject as Position)
                    showPositionFields()
                }
                is Asset -> {
                    view?.showAsset(selectedObject as Asset)
                    showAssetFields()
                }
                is ProductActionKey -> showPositionsBalance()
            }
        }
    }

    private fun updateOrderEntry() {
        // A feature flag decides whether each newly loaded selection opens with the order-entry
        // panel shown or hidden.
        if (AppSettings.FeatureFlags.isDefaultSimpleOeChartOpen) {
            showOrderEntry()
        } else {
            hideOrderEntry()
        }
    }

    private fun showOrderEntry() {
        // Prefers the raw SymbolID selection and otherwise uses the chart symbol's id. With
        // neither, it returns before touching the panel or the state.
        val symbolId = selectedObject as? SymbolID ?: selectedTrade?.symbolId ?: return
        view?.openOrderEntry(
            price = null,
            symbolId = symbolId.toString()
        )
        view?.showOrderEntryPanel()
        orderEntryState = DepthState.OE
    }

    private fun showPositionFields() {
        selectedPosition?.let {
            view?.showInfoFields(preparePositionFields.buildFullInfoItems(it, columnCount))
        }
    }

    private fun showAssetFields() {
        selectedAsset?.let {
            view?.showInfoFields(prepareAssetFields.buildInfoList(it, columnCount))
        }
    }

    private fun showOrderFields() {
        selectedOrder?.let {
            view?.showInfoFields(prepareOrderFields.getWorkingFullInfos(it, columnCount))
        }
    }

    private fun showPositionSummaryFields() {
        selectedOrderRecord?.let {
            view?.showInfoFields(prepareOrderFields.getFilledFullInfos(it, columnCount))
        }
    }

    /**
     * Runs on the IO dispatcher and returns its Job; it builds the grid off the main thread and
     * switches to Main only for the view call. Each missing piece (key, repository entry or
     * summary) ends it quietly with no update.
     */
    private fun showPositionsBalance(): Job = launch(Dispatchers.IO) {
        val account = AppSettings.FeatureFlags.accountSettings.currentAccount
        val key = selectedKey ?: return@launch
        val manager = ServerApi.repositoryManager.repository.tradableSymbols[key] ?: return@launch
        val state = manager.summarize(account) ?: return@launch
        // Any field kind the formatter cannot produce for this state is dropped, so there may be
        // fewer cells than balanceFields.
        val fields = balanceFields.mapNotNull {
            preparePositionsBalanceInfoMaker.formatValue(it, state)
        }.toMutableList()
        // Fills the list up so that the grid rows are complete
        KeyListUtils.companion.padToMultiple(fields, columnCount)
        withContext(Dispatchers.Main) {
            view?.showInfoFields(fields)
        }
    }

    private fun showBookOrderFields() {
        selectedOrder?.let {
            view?.showInfoFields(prepareOrderFields.getBookFullInfos(it, columnCount))
        }
    }

    private fun openOrder() {
        selectedOrder?.let {
            // An order that is not independent is shown through its parent: either the parent
            // order, or the position whose stop-loss or take-profit it is.
            if (!it.isIndependent) {
                showPositionFor(it)
            } else {
                router.openOrder(it, PlacedFrom.MOB_ORDERS_HOT_BTN, "ChartFragment")
            }
        }
    }

    /**
     * Builds the timeframe bar: up to two favourites in enum order, then the extra timeframe, with
     * duplicates removed. With favourites A and B and extra A, the bar holds A and B.
     * NoAggregation is appended only when at least two items remain, and the item equal to the
     * stored aggregation type is marked as current.
     */
    private fun updateTimeframes() {
        val favorites = AppSettings.FeatureFlags.chartSettings.favoriteAggregationTypes.take(2)
        val timeframes = mutableListOf<Timeframe>()
        timeframes.addAll(favorites.sortedBy { it.ordinal })
        timeframes.add(extraTimeframe)
        val items = timeframes.distinct().map {
            AggregationBarType(it, it == AppSettings.FeatureFlags.chartSettings.aggregationType)
        }.toMutableList<AggregationType>()
        if (items.size > 1) {
            items.add(NoAggregation.INSTANCE)
        }
        view?.showTimeframes(items)
    }

    // Looks for traces of Substrate or Xposed hooks on the current call stack
    private fun detectHooking(): Boolean {
        // Throwing and catching an exception here yields the stack trace of the current call,
        // which is then scanned frame by frame.
        try {
            throw Exception()
        } catch (e: Exception) {
            var zygoteInitCount = 0
            for (element in e.stackTrace) {
                // A second ZygoteInit frame on the stack is reported as Substrate being active;
                // the counter only matters inside this one scan.
                if (element.className == "com.android.internal.os.ZygoteInit" && ++zygoteInitCount == 2) {
                    AppLogger.warn(javaClass.name, "Substrate is active on the device.")
                    return true
                }
                if (element.className == "com.saurik.substrate.MS\$2" && element.methodName == "invoked") {
                    AppLogger.warn(javaClass.name, "A method on the stack trace has been hooked using Substrate.")
                    return true
                }
                if (element.className == "de.robv.android.xposed.XposedBridge" && element.methodName == "main") {
                    AppLogger.warn(javaClass.name, "Xposed is active on the device.")
                    return true
                }
                if (element.className == "de.robv.android.xposed.XposedBridge" && element.methodName == "handleHookedMethod") {
                    AppLogger.warn(javaClass.name, "A method on the stack trace has been hooked using Xposed.")
                    return true
                }
            }
            // If no frame matches, it returns false, and the callers go on with the real action.
            return false
        }
    }

    private fun handleSessionEvent(event: TypedMessage) {
        when (event.type) {
            // Only the end of a reconnect reloads the selection, which renews the subscriptions
            // after the connection was lost; every other session event is ignored.
            ClientEvent.CONNECTION_END_OF_RECONNECT -> loadSelectedObject()
            else -> {
            }
        }
    }

    private fun showPositionFor(order: Order) {
        // The parent is looked up twice, first to choose the branch and then to open it. If no
        // parent order is known, the order is matched against positions instead.
        if (ServerApi.repositoryManager.repository.ordersDictionary[order.parentOrderId] != null) {
            ServerApi.repositoryManager.repository.ordersDictionary[order.parentOrderId]?.let {
                router.openOrder(it, PlacedFrom.MOB_ORDERS_HOT_BTN, "ChartFragment")
            }
        } else {
            showPositionForOrder(order)
        }
    }

    private fun subscribeToSymbol(symbol: SymbolInfo) {
        // Both level 1 and level 3 are subscribed with this presenter as owner, so that
        // unsubscribeFromSymbol can release them with the same owner.
        ServerApi.repositoryManager.subscriptions.subscribeLevel1(symbol.symbolId, this, null)
        ServerApi.repositoryManager.subscriptions.subscribeLevel3(symbol.symbolId, this, null)
    }

    private fun subscribeToSymbolId(id: SymbolID) {
        // If the symbol info is missing, this asks the updater for the instrument and re-enters
        // loadSelectedObject when the request completes; the loader stays visible until then.
        if (ServerApi.repositoryManager.repository.symbolInfos[id] == null) {
            view?.showLoader(loaderTag())
            ServerApi.repositoryManager.instrumentUpdater.requestInstruments(id.longValue, id.id, null) {
                loadSelectedObject()
            }
        } else {
            view?.hideLoader(loaderTag())
        }
    }

    private fun showPositionForOrder(order: Order) {
        // Takes the first position whose stop-loss or take-profit ticket equals this order's id;
        // if none matches, nothing opens.
        ServerApi.repositoryManager.repository.positionsDictionary.values.firstOrNull {
            it.stopLossTicket == order.orderId || it.takeProfitTicket == order.orderId
        }?.let {
            router.openPosition(it, PlacedFrom.MOB_POSITIONS_HOR_BTN)
        }
    }

    private fun unsubscribeFromSymbol(symbol: SymbolInfo) {
        ServerApi.repositoryManager.subscriptions.unsubscribeLevel1(symbol.symbolId, this)
        ServerApi.repositoryManager.subscriptions.unsubscribeLevel3(symbol.symbolId, this)
    }

    /**
     * Clearing the flag before redrawing matters, because updatePriceInfo does nothing while the
     * crosshair is active.
     */
    fun hideCrosshair() {
        crosshairActive = false
        updatePriceInfo()
    }

    fun showSymbolPicker() {
        // Offers the asset's sell exchanges, or just its own symbol when it has none. Without a
        // selected asset the list stays empty.
        val keys = selectedAsset?.sellExchangesInfo?.keys?.toMutableList() ?: mutableListOf()
        if (keys.isEmpty()) {
            selectedAsset?.let { keys.add(it.symbol) }
        }
        val selected = selectedAsset?.exchangeName ?: selectedAsset?.defaultExchange
        // Puts the current exchange, or else the default one, at the front, so that keys.first()
        // is the preselected choice.
        keys.moveToFirst(selected)
        // No dialog opens when any key is "-".
        if (!keys.contains("-")) {
            DialogManager.createChoiceItem<String> {
                itemDefault { keys.first() }
                itemsTitle { keys }
                itemsValue { keys }
                onItemClick {
                    // Choosing an exchange changes the selected asset in place, and the grid is
                    // rebuilt from it.
                    selectedAsset?.exchangeName = it
                    showAssetFields()
                }
            }
        }
    }

    fun refresh() {
        loadSelectedObject()
        updateTimeframes()
    }

    /**
     * Every subscription observes on the main thread, so all handlers touch the selection fields
     * and the view from one thread. The disposables are collected for unsubscribeFromEvents.
     */
    fun subscribeToEvents() {
        disposables.add(
            EventBus.listen(TypedMessage::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { handleSessionEvent(it) }
        )
        disposables.add(
            EventBus.listen(StatusEmpty::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // A status event refreshes every live grid and the quote panel, not only one
                    // kind.
                    refreshSelectedInfo()
                    updateQuoteInfoFields()
                    // each pass over the account's trades also redraws their lines
                    view?.refreshTradingTools()
                }
        )
        // Quote updates count only for the chart symbol. Debounce waits for 500 ms with no new
        // quote, so a steady stream delays the redraw until it pauses.
        disposables.add(
            EventBus.listen(QuoteSubscribePayload::class.java)
                .filter { it.quote.symbol.symbolId == selectedTrade?.symbolId }
                .debounce(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (selectedTrade != null) {
                        updatePriceInfo()
                        updateQuoteInfoFields()
                    }
                }
        )
        // Position updates for the selected position are sampled, which delivers at most the
        // latest one per 500 ms window.
        disposables.add(
            EventBus.listen(PositionWrapper::class.java)
                .filter { event -> selectedPosition?.let { it.positionId == event.position.positionId } == true }
                .sample(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    val position = selectedPosition
                    // The id is checked again because the selection may have changed between the
                    // filter on the emitting thread and delivery on the main thread.
                    if (position != null && event.position.positionId == position.positionId) {
                        refreshSelectedInfo()
                    }
                }
        )
        // Order events for the selected order are filtered, sampled and checked again in the same
        // way as positions.
        disposables.add(
            EventBus.listen(OrderCancel::class.java)
                .filter { event -> selectedOrder?.let { it.orderId == event.order.orderId } == true }
                .sample(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    val order = selectedOrder
                    if (order != null && event.order.orderId == order.orderId) {
                        refreshSelectedInfo()
                    }
                }
        )
        disposables.add(
            EventBus.listen(ChartReloadEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The chart is cleared before the reload, so data from the old selection is
                    // not drawn under the new one.
                    view?.clearChart()
                    loadSelectedObject()
                }
        )
        disposables.add(
            EventBus.listen(ChartSettingsEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    view?.redrawChart()
                }
        )
        disposables.add(
            EventBus.listen(ChartRedrawEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    view?.redrawChart()
                }
        )
        // An account update can change the price kind and the quote values, so the price line and
        // quote panel are rebuilt.
        disposables.add(
            EventBus.listen(AccountHolder::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (selectedTrade != null) {
                        updatePriceInfo()
                        updateQuoteInfoFields()
                    }
                }
        )
        // These two events affect asset data only, and they are acted on only while an asset is
        // selected.
        disposables.add(
            EventBus.listen(ResponseHolder::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (selectedAsset != null) {
                        refreshSelectedInfo()
                    }
                }
        )
        disposables.add(
            EventBus.listen(StatusClosed::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (selectedAsset != null) {
                        refreshSelectedInfo()
                    }
                }
        )
    }

    fun unsubscribeFromEvents() {
        // clear disposes every subscription but keeps the composite usable, so subscribeToEvents
        // can be called again later.
        disposables.clear()
    }

    fun selectIndicator(index: Int) {
        // An index outside the list is ignored.
        activeIndicators.getOrNull(index)?.let {
            indicatorRef = it.toWeakReference()
            view?.showIndicatorSettings(it)
        }
    }

    /**
     * A new symbol is accepted only when the shared value is already a plain SymbolID. A chart
     * opened for a position, order or other item keeps its selection.
     */
    fun changeSymbol(symbolId: SymbolID) {
        if (SharedValueHolder.INSTANCE.value is SymbolID) {
            SharedValueHolder.INSTANCE.value = symbolId
            loadSelectedObject()
        }
    }

    fun changeTimeframe(current: Timeframe, custom: Timeframe?) {
        // A null custom timeframe keeps the previous extra slot; only the current aggregation type
        // is always stored.
        extraTimeframe = custom ?: extraTimeframe
        AppSettings.FeatureFlags.chartSettings.aggregationType = current
        updateTimeframes()
        view?.setTimeframe(current)
    }

    override fun attachView(view: ChartView) {
        super.attachView(view)
        // Resets the extra slot to the stored aggregation type each time a view attaches.
        extraTimeframe = AppSettings.FeatureFlags.chartSettings.aggregationType
        // On phones the chart takes the whole screen and hides the navigation bar; detachView
        // undoes the full screen and restores the orientation.
        onPhone {
            (view.fragmentActivity as MainActivity).hideNavigationBar()
            view.enterFullScreen()
        }
    }

    fun setChartMode(mode: ChartMode?) {
        if (mode != null) {
            AppSettings.FeatureFlags.chartSettings.chartMode = mode
            view?.applyChartMode()
        }
    }

    fun showCrosshair(bar: ChartBar?) {
        // Turning the crosshair on also closes the quote panel, because both use the same space as
        // the price line.
        crosshairActive = true
        quoteInfoVisible = false
        view?.setQuoteInfoVisible(quoteInfoVisible)
        // crosshairActive was just set, so this takeIf always passes, and only a missing chart
        // symbol stops the text.
        selectedTrade?.takeIf { crosshairActive }?.let { symbol ->
            val info = prepareChartCrosshairFields.prepare(symbol, bar)
            val text = SpannableString(info)
            val color = context.resolveColorAttr(R.attr.color_chart_crosshair_information)
            // The whole crosshair string gets one colour, taken from the theme attribute.
            text.setSpan(ForegroundColorSpan(color), 0, info.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            view?.showCrosshairInfo(text)
        }
    }

    fun addDrawing(drawingType: ChartStyle) {
        view?.addDrawing(drawingType)
        view?.closeMenus()
    }

    fun addIndicator(indicator: IndicatorKind) {
        view?.addIndicator(indicator)
        // The indicator list counts activeIndicators, so they follow the chart's at once.
        view?.binding?.proChart?.let { chart -> activeIndicators.setItems(chart.getAllActiveIndicators().map { it.indicatorModule }) }
        view?.redrawChart()
        view?.closeMenus()
    }

    fun selectTool(toolView: ToolView) {
        toolRef = toolView.toWeakReference()
        chartStyleItems.clear()
        view?.showToolSettings(toolView)
        // chartStyleItems is emptied first, so the refreshed side menu shows the settings for this
        // tool rather than the old rows.
        view?.refreshSideMenu()
    }

    fun startDrawing(eDrawing: DrawingType) {
        view?.startDrawing(eDrawing)
        view?.redrawChart()
        view?.closeMenus()
    }

    fun openOrderEntry(
        side: Int?,
        quantity: BigDecimal?,
        price: Double?,
        stopLoss: Double?,
        takeProfit: Double?,
        offsetType: OffsetType?
    ) {
        // Takes the symbol id the same way as showOrderEntry. All other arguments are passed on
        // unchanged, and null means unspecified.
        val symbolId = selectedObject as? SymbolID ?: selectedTrade?.symbolId ?: return
        view?.openOrderEntry(
            side = side,
            price = price,
            symbolId = symbolId.toString(),
            quantity = quantity,
            stopLoss = stopLoss,
            takeProfit = takeProfit,
            offsetType = offsetType
        )
        view?.showOrderEntryPanel()
        orderEntryState = DepthState.OE
    }

    fun setFavoriteTimeframes(favorites: List<Timeframe>) {
        AppSettings.FeatureFlags.chartSettings.favoriteAggregationTypes = favorites
        updateTimeframes()
    }

    fun setOrderLinesEnabled(enabled: Boolean) {
        orderLinesEnabled = enabled
    }

    fun selectDrawing(index: Int) {
        // An index outside the list is ignored here, whereas removeDrawing and removeIndicator
        // require a valid index.
        activeDrawings.getOrNull(index)?.let {
            toolRef = it.toWeakReference()
            view?.showToolSettings(it)
        }
    }

    fun setActiveIndicators(activeIndicators: List<IndicatorRenderer>) {
        this.activeIndicators.setItems(activeIndicators)
        chartStyleItems.clear()
        view?.updateIndicators()
        view?.refreshSideMenu()
    }

    /**
     * Unsubscribing uses selectedTrade, so it has to run before resetSelection clears it. The
     * phone-only view calls must run before super.detachView while view is still set.
     */
    override fun detachView() {
        selectedTrade?.let {
            unsubscribeFromSymbol(it)
        }
        resetSelection()
        onPhone {
            view?.exitFullScreen()
            view?.fragmentActivity?.restoreOrientation()
        }
        super.detachView()
    }

    fun openScreen(id: Int) {
        router.openScreen(id)
    }

    fun setActiveDrawings(activeDrawings: List<ToolView>) {
        this.activeDrawings.setItems(activeDrawings)
        chartStyleItems.clear()
        view?.updateDrawings()
        view?.refreshSideMenu()
    }

    fun removeDrawing(index: Int) {
        // removeAt throws IndexOutOfBoundsException for an index outside the list, so callers must
        // pass a valid position.
        val tool = activeDrawings.removeAt(index)
        view?.removeDrawing(tool)
    }

    /**
     * After the windows are replaced, it rebuilds the timeframe bar and sends the stored
     * aggregation type to the view again.
     */
    fun applyWindowsProps(windowsProps: List<ChartState>) {
        view?.applyWindows(windowsProps)
        view?.updateWindows()
        view?.closeMenus()
        updateTimeframes()
        view?.setTimeframe(AppSettings.FeatureFlags.chartSettings.aggregationType)
    }

    fun removeIndicator(index: Int) {
        view?.removeIndicator(activeIndicators.removeAt(index))
    }

    fun closeChart() {
        orderEntryState = DepthState.NONE
        // Tablets and phones go back by different arguments to the router.
        onTablet {
            router.back(1, 2)
        }
        onPhone {
            router.back(1)
        }
    }

    fun toggleQuoteInfo() {
        // Turning the panel on fills balanceItems right away. Turning it off leaves the old items
        // in place.
        quoteInfoVisible = !quoteInfoVisible
        view?.setQuoteInfoVisible(quoteInfoVisible)
        selectedTrade?.takeIf { quoteInfoVisible }?.let {
            balanceItems.setItems(prepareQuoteInfoFields.buildChartQuoteItems(it))
        }
    }

    fun showAddToWatchlist() {
        val symbol = selectedTrade ?: return
        // Once the watchlist dialog finishes, the watchlist button is updated for the same symbol,
        // even if the selection changed meanwhile.
        alertRef = DialogManager.showWatchlistDialog(symbol, true) {
            view?.updateWatchlistButton(symbol)
        }.toWeakReference()
    }

    fun openChartSettings() {
        view?.openChartSettings()
    }

    fun openSymbolInfo() {
        selectedTrade?.let {
            router.openSymbolInfo(it.symbolId)
        }
    }

    fun hideOrderEntry() {
        view?.hideOrderEntryPanel()
        orderEntryState = DepthState.NONE
    }

    /**
     * Menus are closed first. From OE the panel hides; from any other state it opens, unless
     * showOrderEntry finds no symbol and changes nothing.
     */
    fun toggleOrderEntry() {
        view?.closeMenus()
        when (orderEntryState) {
            DepthState.OE -> {
                view?.hideOrderEntryPanel()
                orderEntryState = DepthState.NONE
            }
            else -> showOrderEntry()
        }
    }

    fun openDetails() {
        // When the stack check reports a hook, only a warning appears and the navigation is
        // skipped; the same guard opens the other trading actions below.
        if (detectHooking()) {
            DialogManager.createAlert {
                message { StringResources.getString(R.string.secure_warning) }
            }
        } else {
            val position = selectedPosition
            // A position takes priority over an order; with neither selected, nothing happens.
            if (position != null) {
                router.openPosition(position, PlacedFrom.MOB_POSITIONS_HOR_BTN)
            } else if (selectedOrder != null) {
                openOrder()
            }
        }
    }

    fun openAssetTrade() {
        if (detectHooking()) {
            DialogManager.createAlert {
                message { StringResources.getString(R.string.secure_warning) }
            }
        } else {
            val asset = selectedAsset ?: return
            // Prefers the asset's sell quote and falls back to its resolved quote; with no quote
            // at all, nothing opens.
            val symbol = asset.findSellQuote() ?: asset.resolveQuote() ?: return
            router.openOrderEntry(
                symbol.symbolId,
                PlacedFrom.MOB_WL_OE,
                null, 1, null,
                asset.index,
                NumberUtils.divideHalfUp(BigDecimal(asset.lowerValue.toString()), symbol.contractSize),
                TradeType.DELIVERY, null,
                "AssetsFragment", null, null, false
            )
        }
    }

    fun closeSelected() {
        if (detectHooking()) {
            DialogManager.createAlert {
                message { StringResources.getString(R.string.secure_warning) }
            }
        } else {
            // Closing applies only to a selected position or order; every other selection type
            // does nothing.
            when (selectedObject) {
                is Position -> selectedPosition?.let {
                    DialogManager.showClosePosition(it, PlacedFrom.MOB_POSITIONS_HOR_BTN)
                }
                is Order -> selectedOrder?.let {
                    DialogManager.showCancelOrder(it, PlacedFrom.MOB_ORDERS_HOT_BTN)
                }
            }
        }
    }

    fun exercisePosition() {
        // This only works when the raw selection is a position; a position reached through another
        // item does not qualify.
        val position = selectedObject as? Position ?: return
        if (detectHooking()) {
            DialogManager.createAlert {
                message { StringResources.getString(R.string.secure_warning) }
            }
        } else {
            DialogManager.createConfirmation {
                message { position.exerciseConfirmationMessage() }
                onConfirm {
                    position.mobType = PlacedFrom.MOB_POSITIONS_HOR_BTN
                    // The same confirmation toggles the state: a position already pending exercise
                    // gets a cancel, and any other state gets an exercise request.
                    when (position.positionType) {
                        PositionStatus.PENDING_EXERCISE ->
                            ApiManager.INSTANCE.connectionManager.updatePositionStatus(position, ExerciseStatus.CANCELLED)
                        else ->
                            ApiManager.INSTANCE.connectionManager.updatePositionStatus(position, ExerciseStatus.EXERCISED)
                    }
                }
            }
        }
    }

    fun showSideMenu() {
        view?.showSideMenu()
        view?.resetSideMenu()
        chartStyleItems.clear()
        // Resets the menu to its main items, none of them marked as selected.
        chartStyleItems.addAll(ChartSideMenuItem.mainItems().map { ChartSideObject(it, false) })
        view?.updateSideMenu()
    }

    /**
     * Puts the side menu back on its main items, as showSideMenu does, without opening it (the
     * drawer is opened or has just closed).
     */
    fun showChartLayout() {
        view?.resetSideMenu()
        chartStyleItems.clear()
        chartStyleItems.addAll(ChartSideMenuItem.mainItems().map { ChartSideObject(it, false) })
        view?.updateSideMenu()
    }

    /**
     * On a tablet a chart opened from another screen (heatmap, algorithms) can ask for the
     * watchlist beside it: the main screen switches its list to the watchlist.
     */
    fun setWatchlistInTablet(show: Boolean) {
        if (show) {
            onTablet {
                (view?.fragmentActivity as? MainActivity)?.showWatchlist()
            }
        }
    }

    fun openToolsMenu() {
        view?.openToolsMenu()
    }

    fun showChartStyles() {
        chartStyleItems.clear()
        chartStyleItems.addAll(ChartSideMenuItem.chartStyles().map {
            // Each style row is marked as selected when it matches the stored chart style, so
            // exactly the current one is highlighted if it is among them.
            ChartSideObject(it, it.chartStyleEqual(AppSettings.FeatureFlags.chartSettings.chartStyle))
        })
        view?.updateSideMenu()
    }
}
