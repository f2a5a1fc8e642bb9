/*
 * Turns the presenter's paper orders and the selected symbol's cached quote into LiveData for info
 * rows, chart series, potential gain/loss and price/change text. setSymbolId should run before
 * startSubscriptions, because every computation and the level 1/2 quote subscription look the
 * selected symbol up in the session cache and return early when it is absent. startSubscriptions
 * does one full refresh, then repeats parts of it on debounced quote events, a one-second timer,
 * reconnect messages, account events and paper state changes, and stopSubscriptions releases
 * these. An underlier price set through setUnderlierPrice replaces the live price in the greeks
 * calculation until resetUnderlierPrice clears it.
 */
package com.lorrerel.view.main.optionMaster.adapter

import android.content.Context
import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrerel.cfitradex.R
import com.lorrerel.core.events.EventBus
import com.lorrerel.core.resources.AppResources.StringResources
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.core.model.DataColumn
import com.lorrerel.core.model.ValueHolder
import com.lorrerel.core.symbolinfo.OptionMetricRowBuilder
import com.lorrerel.core.symbolinfo.QuoteInfoProvider
import com.lorrerel.core.symbolinfo.SymbolInfoField
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.cache.ConversionKt.convert
import com.lorrerel.profinanceapi.model.AccountHolder
import com.lorrerel.profinanceapi.model.ClientEvent
import com.lorrerel.profinanceapi.model.QuoteSubscribePayload
import com.lorrerel.profinanceapi.model.TypedMessage
import com.lorrerel.profinanceapi.model2.AccountMetrics
import com.lorrerel.profinanceapi.model2.OptionGreeks as OptionInstrument
import com.lorrerel.profinanceapi.model2.SymbolInfo
import com.lorrerel.profinanceapi.symbol.SymbolID
import com.lorrerel.profinanceapi.types.CoverageLevel
import com.lorrerel.profinanceapi.utils.CurrencyFormatKt.formatForPosition
import com.lorrerel.utils.extension.formatNumber
import com.lorrerel.utils.extension.NumberFormatter
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.utils.extension.signColor
import com.lorrerel.utils.panel.OptionGreek
import com.lorrerel.view.main.optionMaster.OptionsMasterPapersPresenter
import com.lorrerel.view.main.optionMaster.analytics.ChangeType
import com.lorrerel.view.main.optionMaster.analytics.GreeksCalculator
import com.lorrerel.view.main.optionMaster.analytics.OptionDataSeries
import com.lorrerel.view.main.optionMaster.analytics.OptionsInfoFields
import com.lorrerel.view.main.optionMaster.analytics.PayoffCalculator
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel of the options master chart.
 *
 * Provides streams of:
 * - Underlier price and change
 * - Option info rows and underlier info rows
 * - Payoff chart series and potential gain/loss
 */
class OptionsMasterChartViewModel(
    private val context: Context,
    val papers: OptionsMasterPapersPresenter,
    private val prepareQuoteInfoFields: QuoteInfoProvider,
    private val paperPositionInfoMaker: OptionMetricRowBuilder,
) : ViewModel() {

    /**
     * Values for the potential LiveData; the two nested data classes carry text already formatted
     * by formatValue.
     */
    interface PotentialValue {
        /**
         * Calculated maximum profit
         */
        data class PotentialGain(val value: String) : PotentialValue

        /**
         * Calculated maximum loss
         */
        data class PotentialLoss(val value: String) : PotentialValue
    }

    /**
     * Values for priceState, each holding display text and a resolved color int;
     * showCurrentPriceAndChange sets a Change and then a Price on every run.
     */
    interface PriceState {
        /**
         * Formatted price
         */
        data class Price(val value: String, val color: Int) : PriceState

        /**
         * Formatted underlying price change (absolute and percent)
         */
        data class Change(val value: String, val color: Int) : PriceState
    }

    companion object

    /**
     * Underlier price set by the user; null means the live price is used.
     */
    private var underlierPrice: Double? = null

    /**
     * Key for findSelectedOption's cache lookup; while it is null the lookup uses -1 instead.
     */
    private var selectedSymbolId: SymbolID? = null

    /**
     * Symbols subscribed by subscribeOptionChanges, kept so unsubscribeOptionChanges releases
     * exactly those; built from a single lookup, so it holds zero or one entry.
     */
    private var subscribedOptions: List<SymbolInfo> = emptyList()

    /**
     * Set on the main thread by calcPotentialSpread; null until the first payoff range is
     * reported.
     */
    private val mutablePotential = MutableLiveData<PotentialValue?>(null)

    val potential: LiveData<PotentialValue?> = mutablePotential

    private val mutablePriceState = MutableLiveData<PriceState?>(null)

    val priceState: LiveData<PriceState?> = mutablePriceState

    /**
     * Receives the info rows that populateOptionInfo builds from infoFields and the greeks result.
     */
    private val mutableLegs = MutableLiveData<List<DataColumn>>(emptyList())

    val legs: LiveData<List<DataColumn>> = mutableLegs

    /**
     * Receives the underlier quote rows from prepareQuoteInfoFields, posted by
     * updateUnderlierInfoData.
     */
    private val mutableStrikes = MutableLiveData<List<DataColumn>>(emptyList())

    val strikes: LiveData<List<DataColumn>> = mutableStrikes

    /**
     * Chart series for the configured analyzer chart type; underlier-price changes leave it as it
     * is, because they call populateOptionInfo with updateSpreadItems false.
     */
    private val mutableSpreadItems = MutableLiveData<List<OptionDataSeries>>(emptyList())

    val spreadItems: LiveData<List<OptionDataSeries>> = mutableSpreadItems

    /**
     * Between start and stop its source is papers.state, and the source callback only triggers
     * populateOptionInfo without setting a value; as with any MediatorLiveData, the callback runs
     * only while it has an active observer.
     */
    val papersState = MediatorLiveData<OptionsMasterPapersPresenter.PresenterState>()

    /**
     * Holds the Rx subscriptions from startSubscriptions; clear() disposes them but keeps the
     * container usable for a later start.
     */
    private val disposables = CompositeDisposable()

    /**
     * Splits a resource string on '|' into field names and maps each through fromName; names it
     * cannot resolve are dropped, and the remaining order sets the order of the rows in legs.
     */
    private val infoFields = StringResources.getString(R.string.default_option_master_chart_option_info_item)
        .split('|')
        .mapNotNull { SymbolInfoField.Companion(null).fromName(it) }

    /**
     * Reads the session cache's symbolInfos as a map keyed by the selected id; null when no id was
     * set or the cache has no entry, which makes every caller stop early.
     */
    private fun findSelectedOption(): SymbolInfo? {
        val selected = (ApiManager.INSTANCE.sessionManager.cache.symbolInfos as Map<Any, SymbolInfo>)[selectedSymbolId ?: -1]
        return selected
    }

    /**
     * Null and NaN become the no-value string and infinities the infinity sign; finite values are
     * rounded to the asset precision, then formatForPosition applies the account format at
     * CoverageLevel.SIMPLE.
     */
    private fun formatValue(value: Double?, metrics: AccountMetrics): String {
        if (value == null || value.isNaN()) {
            return StringResources.getString(R.string.no_value_one)
        }
        if (value.isInfinite()) {
            return "\u221e"
        }
        return formatForPosition(
            value.formatNumber(metrics.precision),
            metrics,
            CoverageLevel.SIMPLE,
        )
    }

    /**
     * Builds option instruments from the papers and recalculates the info rows,
     * the chart series and the potential gain/loss.
     */
    private fun populateOptionInfo(updateSpreadItems: Boolean = true) = viewModelScope.launch {
        // The current account gives both the quote side and the value passed to setPeriodIndex for
        // each leg.
        val settings = AppSettings.FeatureFlags.accountSettings.currentAccount
        val option = findSelectedOption() ?: return@launch

        val quoteSide = settings.evaluate(option)
        val metrics = AppSettings.FeatureFlags.accountSettings.currentAsset
        // The option is looked up again for its primaryCalc; when that is null the coroutine ends
        // without posting anything.
        val calc = findSelectedOption()?.primaryCalc ?: return@launch
        // Live price on the evaluated quote side; both payoff calculations use it, and the greeks
        // use it unless underlierPrice is set.
        val currentPrice = calc.getCurrentBarPrice(quoteSide)
        // One instrument per presenter order, in the same order; the list feeds the greeks
        // calculation and both payoff calculations below.
        val inputs = papers.orderList
            .map { order ->
                val leg = order.order
                val instrument = order.instrument
                val item = OptionInstrument(instrument.symbolId)
                item.setPeriodIndex(settings.symbolId)
                item.setLastValue(leg.quantity)
                item.setDayIndex(leg.side)
                item.setVolatility(leg.price.toDouble())
                val baseCurrency = metrics.currency ?: ""
                val spreadCurrency = findSelectedOption()?.instrument?.currency ?: ""
                // Missing currencies fall back to empty strings before convert; a null conversion
                // becomes a NaN multiplier.
                val conversion = convert(instrument, settings, leg.side, baseCurrency, spreadCurrency)
                item.setMultiplier(conversion?.toDouble() ?: Double.NaN)
                item.setRate(AppSettings.FeatureFlags.optionMasterSettings.interestRate)
                item.recalculateGreeks()
                item
            }

        // Requests a volatility-change scenario, with the time shift from analyzerTPlus and the
        // volatility shift from the option master settings.
        val request = OptionsInfoFields().apply {
                setTimeChange(AppSettings.FeatureFlags.optionMasterSettings.analyzerTPlus.toDouble())
                setVolatilityChange(AppSettings.FeatureFlags.optionMasterSettings.volatility)
                changeType = ChangeType.VOLATILITY_CHANGE
            }
        val greekKey = AppSettings.FeatureFlags.optionMasterSettings.analyzerChartType
        // underlierPrice takes part only here; the payoff series below always start from
        // currentPrice.
        val result = GreeksCalculator.INSTANCE.calculate(inputs, request, greekKey, underlierPrice ?: currentPrice)

        // A null result becomes an empty list, so when updateSpreadItems is true the chart
        // receives an empty series list.
        val chartSeries = PayoffCalculator.instance.buildChartSeries(AppSettings.FeatureFlags.optionMasterSettings.analyzerChartType, inputs, request, ValueHolder(currentPrice)) ?: emptyList()
        // Potential gain/loss always come from a P_L series; when the chart type is already P_L,
        // the chart series is reused instead of being built twice.
        val profitSeries = if (AppSettings.FeatureFlags.optionMasterSettings.analyzerChartType == OptionGreek.P_L) {
            chartSeries
        } else {
            PayoffCalculator.instance.buildChartSeries(OptionGreek.P_L, inputs, request, ValueHolder(currentPrice)) ?: emptyList()
        }
        // Passes the series at index 1; with fewer than two series, null is passed instead.
        calcPotentialSpread(profitSeries.getOrNull(1))

        // One row per info field; fields for which createRow returns null are left out.
        val strikeRows = infoFields.mapNotNull { field ->
            paperPositionInfoMaker.createRow(field, result)
        }
        // postValue hands the value to the main thread later, so when several posts happen before
        // delivery, only the last is seen.
        mutableLegs.postValue(strikeRows)

        // False only from setUnderlierPrice and resetUnderlierPrice, which keep the chart series
        // and refresh only rows and potentials.
        if (updateSpreadItems) {
            mutableSpreadItems.postValue(chartSeries)
        }
    }

    /**
     * Calculates the potential gain and loss of the given payoff series.
     */
    private fun calcPotentialSpread(item: OptionDataSeries?) = viewModelScope.launch(Dispatchers.Main) {
        val metrics = AppSettings.FeatureFlags.accountSettings.currentAsset
        // reportRange passes loss and gain to the callback, which sets the LiveData directly
        // because this coroutine runs on Dispatchers.Main.
        PayoffCalculator.instance.reportRange(item) { loss, gain ->
            mutablePotential.value = PotentialValue.PotentialGain(formatValue(gain, metrics))
            mutablePotential.value = PotentialValue.PotentialLoss(formatValue(loss, metrics))
        }
    }

    private fun onSessionEvent(event: TypedMessage) {
        when (event.type) {
            // Only the end-of-reconnect event triggers a full refresh; every other message type is
            // ignored.
            ClientEvent.CONNECTION_END_OF_RECONNECT -> {
                refreshAll()
            }
            else -> {}
        }
    }

    /**
     * When no option is selected, strikes keeps its previous rows.
     */
    private fun updateUnderlierInfoData() = viewModelScope.launch {
        val quote = findSelectedOption()

        if (quote != null) {
            val newItems = prepareQuoteInfoFields.buildChartQuoteItems(quote)
            mutableStrikes.postValue(newItems)
        }
    }

    /**
     * Builds the price text and the change text for the selected symbol, then sets both on the
     * main thread.
     */
    private fun showCurrentPriceAndChange() = viewModelScope.launch {
        val option = findSelectedOption() ?: return@launch

        val quoteSide = AppSettings.FeatureFlags.accountSettings.currentAccount.evaluate(option)

        val calc = option.primaryCalc!!

        // Price and trend depend on the instrument kind
        val (priceText, trend) = when (option.instrument.bidType.toInt()) {
            // bidType 0 uses the bid price and bid trend, 2 the ask price and ask trend, and any
            // other value the last price with the bid trend.
            0 -> {
                val price = option.formatPriceWithType(calc.getBidPriceAt(quoteSide, false))
                price to calc.bidTrend
            }
            2 -> {
                val price = option.formatPriceWithType(calc.getAskPriceAt(quoteSide, false))
                price to calc.askTrend
            }
            else -> {
                val price = option.formatPriceWithType(calc.lastPrice)
                price to calc.bidTrend
            }
        }

        // Absolute price change; its sign sets the color
        var trendColor = Color.WHITE
        // Change is measured against the average price on the quote side; formatNumber's callback
        // sets trendColor through signColor, and if the callback is not invoked the color stays
        // white.
        val priceChangeAbsolute = calc.getPriceDifference(calc.getAveragePriceAt(quoteSide, false))
        val priceChangeText = priceChangeAbsolute.formatNumber(option.priceDecimals.toInt()) {
            trendColor = it.signColor(context)
        }

        // Percent price change
        val trendIndex = calc.lastTrend
        // Uses the same reference price; a non-finite percent shows the no-value string, otherwise
        // the value is formatted with 2 digits and put into percent_placeholder.
        val priceChangePercent = calc.getPriceDifferencePercent(calc.getAveragePriceAt(quoteSide, false))
        val percentText = priceChangePercent.takeIf { it.isFinite() }?.let {
            String.format(StringResources.getString(R.string.percent_placeholder), it.formatNumber(2))
        } ?: StringResources.getString(R.string.no_value_one)

        // Up arrow for a positive lastTrend, down arrow for a negative one, no arrow for zero or
        // null.
        val indicatorArrow = if (trendIndex != null) {
            if (trendIndex > 0) "\u2191"
            else if (trendIndex < 0) "\u2193"
            else ""
        } else {
            ""
        }

        // Sets Change and then Price in one main-thread block, so the LiveData ends up holding the
        // Price.
        withContext(Dispatchers.Main) {
            // A NaN change shows the no-value text in the theme's neutral color in place of the
            // formatted change and arrow.
            if (priceChangeAbsolute.isNaN()) {
                mutablePriceState.value = PriceState.Change(StringResources.getString(R.string.no_value_one), context.resolveAttributeData(R.attr.color_default_neutral))
            } else {
                mutablePriceState.value = PriceState.Change(
                    "$priceChangeText ($indicatorArrow$percentText)",
                    trendColor
                )
            }
            // The price color follows the trend picked by bidType, not the sign of the change.
            mutablePriceState.value = PriceState.Price(priceText, NumberFormatter.signColor(trend, context))
        }
    }

    /**
     * Refreshes the option info, the underlier info and the current price.
     */
    private fun refreshAll() {
        // Three coroutines, launched one after another and not awaited.
        populateOptionInfo()
        updateUnderlierInfoData()
        showCurrentPriceAndChange()
    }

    /**
     * Recalculates the option info with the given underlier price.
     */
    fun setUnderlierPrice(price: Double) {
        // The price stays in effect for later timer and paper recalculations until
        // resetUnderlierPrice; false keeps the current chart series.
        underlierPrice = price
        populateOptionInfo(false)
    }

    fun setSymbolId(symbolId: SymbolID) {
        // Only records the id; nothing is recomputed or resubscribed until the next refresh or
        // startSubscriptions.
        selectedSymbolId = symbolId
    }

    /**
     * Reverts to the live underlier price.
     */
    fun resetUnderlierPrice() {
        // The greeks go back to the live price from this calculation on, again without replacing
        // the chart series.
        underlierPrice = null
        populateOptionInfo(false)
    }

    /**
     * Update underlying quote fields.
     */
    fun updateUnderlierInfo() {
        updateUnderlierInfoData()
    }

    /**
     * Start real-time data subscriptions and initial UI population.
     *
     * Subscribes to:
     * - Quote events for the selected option (debounced 300ms)
     * - 1-second Rx timer
     * - Session events (reconnect recovery)
     * - Account events
     * - Paper changes
     */
    fun startSubscriptions() {
        // Fills every LiveData once before any event arrives.
        refreshAll()

        // Quote events for the selected option, debounced to avoid excessive recomputation
        disposables.add(
            EventBus.instance.eventsOfType(QuoteSubscribePayload::class.java)
                .filter { it.quote.symbol.symbolId == findSelectedOption()?.symbolId }
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Because of the debounce, a burst of quotes for the selected symbol triggers
                    // one update, 300 ms after the last of them.
                    updateUnderlierInfoData()
                    showCurrentPriceAndChange()
                },
        )

        // Recalculates the option info every second
        disposables.add(
            Observable.interval(1000, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Full recalculation, chart series included, every second starting one second
                    // after subscription, always against the current selection.
                    populateOptionInfo()
                },
        )

        // Subscribe to session events (reconnect recovery)
        disposables.add(
            EventBus.instance.eventsOfType(TypedMessage::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onSessionEvent(it) },
        )

        // Update underlying quote fields on account events
        disposables.add(
            EventBus.instance.eventsOfType(AccountHolder::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { _ ->
                    updateUnderlierInfoData()
                    showCurrentPriceAndChange()
                },
        )

        // Subscribe to selected option's quote updates
        subscribeOptionChanges()

        // Recalculates the option info when the papers change
        papersState.addSource(papers.state) { populateOptionInfo() }
    }

    fun stopSubscriptions() {
        // Coroutines already launched in viewModelScope keep running; only the Rx streams, the
        // paper source and the quote subscriptions are released.
        disposables.clear()
        papersState.removeSource(papers.state)

        // Unsubscribe option quote updates
        unsubscribeOptionChanges()
    }

    /**
     * Subscribe quote updates for the selected option.
     *
     * Called once when startSubscriptions is called.
     */
    private fun subscribeOptionChanges() {
        // Empty when nothing is selected, in which case nothing is subscribed.
        val options = listOfNotNull(
            findSelectedOption()
        )

        subscribedOptions = options
        options.forEach { quote ->
            ApiManager.INSTANCE.sessionManager.subscriptionManager.subscribeLevel1(quote.symbolId, this, null)
            ApiManager.INSTANCE.sessionManager.subscriptionManager.subscribeLevel2(quote.symbolId, this, null)
        }
    }

    /**
     * Unsubscribe quote updates for the selected option.
     */
    private fun unsubscribeOptionChanges() {
        // Unsubscribes the options recorded by the last subscribe call, even if the selection has
        // changed in between.
        val options = subscribedOptions

        options.forEach { quote ->
            ApiManager.INSTANCE.sessionManager.subscriptionManager.unsubscribeLevel1(quote.symbolId, this)
            ApiManager.INSTANCE.sessionManager.subscriptionManager.unsubscribeLevel2(quote.symbolId, this)
        }
        // Cleared so a second stop call unsubscribes nothing.
        subscribedOptions = emptyList()
    }
}
