/*
 * Builds the data for a pie chart of the current account's holdings. It makes one sector for each
 * entry of InstrumentType.all(), a cash sector and an aggregate "other" sector, each holding a
 * lambda that yields its percentage of the account's total value when calculatePercent runs. start
 * runs updateDiagram once, then again on every AccountHolder or StatusEmpty event observed on the
 * main thread, and clear drops those subscriptions. updateDiagram decides visibility, recomputes
 * percentages, keeps the largest sectors, colors them and publishes them through LiveData.
 * selectSector turns off auto-selection so later updates keep the user's choice.
 */
package com.lorrerel.investing.ui.pieChart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import com.lorrerel.cfitradex.R
import com.lorrerel.core.events.EventBus
import com.lorrerel.core.resources.AppResources
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.investing.customView.pieSectorDiagram.PieSector
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.model.AccountHolder
import com.lorrerel.profinanceapi.model.StatusEmpty
import com.lorrerel.profinanceapi.model2.Position
import com.lorrerel.profinanceapi.model2.Position3
import com.lorrerel.profinanceapi.types.HedgingType
import com.lorrerel.profinanceapi.types.SettlementType
import com.lorrerel.profinanceapi.utils.StringUnescaper.NumberUtils
import com.lorrerel.utils.extension.appendIfNotNull
import com.lorrerel.utils.extension.formatNumber
import com.lorrerel.utils.theme.ThemeRegistry
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.abs

class PieChartViewModel : ViewModel() {

    companion object

    sealed interface ChartState {
        object Idle : ChartState
        object Hidden : ChartState
    }

    data class SectorInnerData(val title: String, val description: String)

    /**
     * Holds the "other" sector built in loadSectors, which is never put into sectors and is
     * appended to the published list separately.
     */
    private var selectedSector: PieSector? = null
    private var sectors: MutableList<PieSector> = mutableListOf()
    private val disposables = CompositeDisposable()
    /**
     * While true, each update marks the largest sector as selected; selectSector sets it to false
     * for good.
     */
    private var canAutoSelect: Boolean = true

    private val _visibilityData = MutableLiveData(false)
    val visibilityData: LiveData<Boolean> = _visibilityData
    private val _sectorInfoData = MutableLiveData<SectorInnerData?>(null)
    val sectorInfoData: LiveData<SectorInnerData?> = _sectorInfoData
    private val _chartStateData = MutableLiveData<ChartState>(ChartState.Idle)
    val chartStateData: LiveData<ChartState> = _chartStateData
    private val _sectorsData = MutableLiveData<List<PieSector>>(listOf())
    val sectorsData: LiveData<List<PieSector>> = _sectorsData

    /**
     * Sectors are built once here; later updates only recompute their percentages, so the same
     * PieSector objects are reused.
     */
    init {
        canAutoSelect = true
        loadSectors()
    }

    private fun loadSectors() {
        // Each sector's percent is the value of the current account's positions of its instrument
        // types over the total value, times 100; for example 2500 of 10000 gives 25.0, and a
        // missing total divides by 1.0.
        sectors = InstrumentType.all().map { instrumentType ->
            PieSector(instrumentType.toString(), {
                val position = AppSettings.FeatureFlags.accountSettings.currentAccount
                ApiManager.INSTANCE.sessionManager.positionsDictionary.values.filter {
                    it.account == position && instrumentType.instrumentTypes.contains(it.symbolInfo?.instrumentType)
                }.sumOf { calculateValue(it, position) } / (position.primaryGroup?.totalValue ?: 1.0) * 100.0
            }).apply {
                calculatePercent()
            }
        }.toMutableList()
        // Share of the total value that is not invested in any position.
        val cash = PieSector(AppResources.StringResources.getString(R.string.wl_edit_cash), {
            val position = AppSettings.FeatureFlags.accountSettings.currentAccount
            val totalValue = position.primaryGroup?.totalValue ?: 1.0
            val invested = ApiManager.INSTANCE.sessionManager.positionsDictionary.values.filter {
                it.account == position
            }.sumOf { calculateValue(it, position) }
            (totalValue - invested) / totalValue * 100.0
        }).apply {
            calculatePercent()
        }
        sectors.add(cash)
        // Sums up every sector outside the four largest ones.
        val other = PieSector(AppResources.StringResources.getString(R.string.wl_edit_other), {
            // Reads sectors when it is computed, so cash is included; with six sectors it sums the
            // two smallest. It needs at least four sectors, since takeLast rejects a negative
            // count.
            sectors.sortedByDescending { it.percent }.takeLast(sectors.size - 4).sumOf { it.percent }
        }).apply {
            calculatePercent()
        }
        selectedSector = other
    }

    /**
     * Runs on viewModelScope, whose main dispatcher lets the LiveData values be set directly.
     */
    private fun updateDiagram(): Job = viewModelScope.launch {
        val position = AppSettings.FeatureFlags.accountSettings.currentAccount
        val positions =
            ApiManager.INSTANCE.sessionManager.positionsDictionary.values.filter { it.account == position }
        var isCashEnabled = true
        positions.forEach {
            // Positions without symbolInfo, quote map or quote settings for their trade type leave
            // the flag unchanged, so an empty list keeps it true.
            val symbolInfo = it.symbolInfo ?: return@forEach
            val instrument = symbolInfo.instrument
            val quotes = symbolInfo.getQuoteMap(position.symbolId)
            if (quotes != null) {
                val quoteSettings = quotes.get(it.tradeType) ?: return@forEach

                // Every checked position must meet one of these margin rules; a single failure
                // hides the chart.
                isCashEnabled = isCashEnabled && (quoteSettings.isMarginStock ||
                        quoteSettings.isMarginPriceBasedCustomCoef && quoteSettings.orderType != HedgingType.EXCHANGE_HEDGING ||
                        quoteSettings.isMarginPriceBasedMultipleCoef ||
                        quoteSettings.isMarginFixedIncomePrePaid ||
                        quoteSettings.isMarginLongOptionsFullyPaid && symbolInfo.isOptions && (instrument.settlementType == SettlementType.PREMIUM || instrument.settlementType == SettlementType.MARK_TO_MARKET))
            }
        }
        val isVisible = AppSettings.FeatureFlags.accountSettings.currentAccount.details.isDisplayResults
        val isMam = AppSettings.FeatureFlags.accountSettings.currentAccount.isMam
        // Also requires a non-zero total value and either results not displayed or a MAM account.
        isCashEnabled = isCashEnabled &&
                !NumberUtils.isNearZero(AppSettings.FeatureFlags.accountSettings.currentAccount.primaryGroup?.totalValue ?: 0.0) &&
                (!isVisible || isMam)
        // Returns before any recomputation, so sectors and selection keep their previous state.
        if (!isCashEnabled) {
            _visibilityData.value = false
            return@launch
        }
        _visibilityData.value = true

        sectors.forEach { sector ->
            sector.calculatePercent()
        }
        if (canAutoSelect) {
            // maxByOrNull returns the first of equal maxima, so ties go to the earlier sector.
            val maxSector = sectors.maxByOrNull { sector -> sector.percent }
            if (maxSector != null) {
                sectors.forEach {
                    it.isSelected = false
                }
                maxSector.isSelected = true
            }
        }
        // Computed after the other sectors because its lambda sums their fresh percents.
        selectedSector?.calculatePercent()
        // Example: percents 40, 30, 20, 9 and 1 keep the first four, and "other" is added only
        // when four are shown and it reaches 0.01, giving five entries.
        val actuals = sectors.filter { it.percent > 0.01 }.sortedByDescending { it.percent }.take(4).toMutableList()
        if (actuals.size == 4 && (selectedSector?.percent ?: 0.0) >= 0.01) {
            actuals.appendIfNotNull(selectedSector)
        }
        // Colors cycle through the palette by index; with three colors the fourth sector reuses
        // the first.
        actuals.forEachIndexed { i, it ->
            it.color = ThemeRegistry.INSTANCE.themeColors.palette[i % ThemeRegistry.INSTANCE.themeColors.palette.size]
        }
        _sectorsData.value = actuals
        // Searches all sectors plus "other" so a selection hidden from the chart is still found.
        val actualsAndOther = ArrayList(sectors).apply { appendIfNotNull(selectedSector) }

        actualsAndOther.find { it.isSelected }?.also { sector ->
            if (actuals.contains(sector).not()) {
                // A selected sector that is no longer shown moves the selection to the largest
                // shown one; with nothing shown selectSector gets null and does nothing.
                selectSector(actuals.firstOrNull())
            } else {
                updateInfo(sector)
            }
        }

    }

    private fun updateInfo(sector: PieSector) {
        // The title shows the percent with two decimals and the description shows the sector text,
        // each through a string placeholder.
        val sectorName = String.format(
            AppResources.StringResources.getString(R.string.percent_placeholder),
            sector.percent.formatNumber(2)
        )
        val sectionText =
            String.format(AppResources.StringResources.getString(R.string.in_placeholder), sector.text)
        _sectorInfoData.value = SectorInnerData(sectorName, sectionText)
    }

    fun selectSector(selected: PieSector?) {
        // Null is ignored, leaving the current selection and auto-select flag as they are.
        if (selected == null) return
        selectedSector?.isSelected = false
        sectors.forEach {
            it.isSelected = false
        }
        selected.isSelected = true
        canAutoSelect = false
        updateInfo(selected)
        // Marks the chart Hidden after the info text is updated.
        _chartStateData.value = ChartState.Hidden
    }

    /**
     * Custom coefficient: coef times the absolute trade price. Multiple coefficient: absolute
     * trade price times targetPrice. Otherwise the signed trade price.
     */
    private fun calculateValue(it: Position3, position: Position): Double {
        val quoteSettings = it.symbolInfo?.getQuoteMap(position.symbolId)?.get(it.tradeType)
        val value: Double
        if (quoteSettings != null && quoteSettings.isMarginPriceBasedCustomCoef) {
            val tag = quoteSettings.tags.firstOrNull();
            val coef = if (tag != null) {
                if (quoteSettings.isShortSellAllowed) {
                    // The fee is used only when short selling is allowed and shortSellOverride is
                    // true and the fee is non-null, else minPrice; with no tag the coef is 1.0.
                    // Example: tradePrice -200 and minPrice 0.5 give 100.
                    tag.fee.takeIf { _ -> quoteSettings.shortSellOverride == true } ?: tag.minPrice
                } else tag.minPrice
            } else 1.0
            value = coef * abs(it.tradePrice)
        } else if (quoteSettings != null && quoteSettings.isMarginPriceBasedMultipleCoef) {
            // A null targetPrice gives NaN, which turns the whole sum for the sector into NaN.
            value = abs(it.tradePrice) * (it.targetPrice ?: Double.NaN)
        } else {
            value = it.tradePrice
        }
        return value
    }

    fun clear() {
        // Only the event subscriptions are disposed; clear leaves the disposable container
        // reusable, so start can subscribe again.
        disposables.clear()
    }

    /**
     * Each call adds another pair of subscriptions, so calling it twice without clear runs every
     * update twice.
     */
    fun start() {
        updateDiagram()
        disposables.add(
            EventBus.instance.eventsOfType(AccountHolder::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    updateDiagram()
                }
        )
        disposables.add(
            EventBus.instance.eventsOfType(StatusEmpty::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    updateDiagram()
                }
        )
    }

}
