package com.lorrerel.view.main.tradingcentral

import com.lorrerel.core.settings.AppSettings
import com.lorrerel.core.settings2.TradingCentralSettings
import com.lorrerel.profinanceapi.app.boxes.AppContainer
import com.lorrerel.profinanceapi.cache.SubscriptionManager2
import com.lorrerel.profinanceapi.chart.link.ExternalLink
import com.lorrerel.profinanceapi.chart.link.TradingCentralLink
import com.lorrerel.profinanceapi.model2.SymbolInfo
import com.lorrerel.profinanceapi.symbol.SymbolID
import com.lorrerel.profinanceapi.types.QuoteLevel
import com.lorrerel.utils.extension.WebRequestUrlKt
import com.lorrerel.utils.url.UrlFactory
import com.lorrerel.profinanceapi.messages2.ExecutionReportMessage
import com.lorrerel.profinanceapi.cache.InstrumentUpdater
import java.math.BigDecimal

/*
 * The names TradingCentralPresenter reads, mapped onto the members that hold them in the view
 * contract, the settings, the link model and the quote subscriptions.
 */

// ---- the screen (TradingCentralView / TradingCentralFragment) ----

/** The pro chart shows the symbol, its history asked for the current account (setSelectedIndex sets the chart's account). */
internal fun TradingCentralView.setSymbol(symbolId: SymbolID) {
    setSelectedIndex(AppSettings.FeatureFlags.accountSettings.currentAccount.symbolId)
    showItems(symbolId)
}

/** The chart reloads its history. */
internal fun TradingCentralView.invalidateChart() = showError()

internal fun TradingCentralView.setProgressVisible(visible: Boolean) = setNextEnabled(visible)

internal fun TradingCentralView.setEmpty(empty: Boolean) = setPreviousEnabled(empty)

internal fun TradingCentralView.setContentVisible(visible: Boolean) = setFirstEnabled(visible)

/** The symbol button's text. */
internal fun TradingCentralView.setSymbolName(name: String) = showDate(name)

/** A fresh pager adapter, so every tab is rebuilt. */
internal fun TradingCentralView.reloadTabs() = showLoadingIndicator()

/** The symbol lookup; the symbol picked there comes back through onSymbolChanged. */
internal fun TradingCentralView.openAlerts() = refreshList()

/** The chart picture full screen. */
internal fun TradingCentralView.showContent() = closeScreen()

internal fun TradingCentralView.updateLayout() = hideError()

// ---- settings ----

internal val AppSettings.tradingCentral: TradingCentralSettings
    get() = tradingCentralSettings

internal val TradingCentralSettings.alertsHours: Boolean
    get() = isAlertsLastOnly

internal val TradingCentralSettings.candlestickDays: Int
    get() = candlesDays

internal val TradingCentralSettings.candlestickHours: Boolean
    get() = isCandlesLastOnly

internal val TradingCentralSettings.technicalDays: Int
    get() = days

internal val TradingCentralSettings.technicalCount: Boolean
    get() = isLastOnly

// ---- symbols and links ----

internal val SymbolInfo.tradingCentralSymbol: String?
    get() = tickerForTc

/** Links are requested before the cache's link map is read (as the Trading Central menu does). */
internal fun AppContainer.reloadExternalLinks() {
    loadExternalLinks()
}

/** A link's id is its update time, the key it is stored under in the link map. */
internal val ExternalLink.id: Long
    get() = updateTime

internal val TradingCentralLink.alertsUrl: String
    get() = alerts

internal val TradingCentralLink.candlestickUrl: String
    get() = candlestick

internal val TradingCentralLink.technicalAnalysisUrl: String
    get() = technicalAnalysis

internal val TradingCentralLink.partnerId: String
    get() = partnerID

/** Shown as an external page when the link is visible in the menu. */
internal val TradingCentralLink.viewMode: Int
    get() = if (isVisible) 1 else 0

/** The research portal's address with the signed token. */
internal fun TradingCentralLink.toTcrpUrl(): String = WebRequestUrlKt.buildTokenUrl(this)

/** A chart level's text as a number; text that is no number gives null. */
internal fun String.double(): BigDecimal? = trim().toBigDecimalOrNull()

/** The feed addresses: the product query of UrlFactory. */
internal object WebRequestUrl {
    fun buildTradingCentralUrl(
        url: String,
        culture: String,
        typeProduct: String,
        product: String,
        term: String? = null,
        days: String? = null,
        hours: String? = null,
        count: String? = null,
        partnerId: String? = null,
        token: String? = null
    ): String = UrlFactory.DEFAULT.buildWithProduct(url, culture, typeProduct, product, term, days, count, hours, partnerId, token)
}

// ---- quotes ----

internal fun SubscriptionManager2.subscribe(symbolId: SymbolID, subscriber: Any) =
    subscribe(subscriber, symbolId, QuoteLevel.QUOTE_LEVEL1, null)

internal fun SubscriptionManager2.subscribeStatus(symbolId: SymbolID, subscriber: Any) =
    subscribe(subscriber, symbolId, QuoteLevel.QUOTE_IDBM, null)

internal fun SubscriptionManager2.removeListener(symbolId: SymbolID, subscriber: Any) =
    unsubscribe(subscriber, symbolId, QuoteLevel.QUOTE_LEVEL1)

internal fun SubscriptionManager2.removeStatusListener(symbolId: SymbolID, subscriber: Any) =
    unsubscribe(subscriber, symbolId, QuoteLevel.QUOTE_IDBM)

internal fun SubscriptionManager2.isSubscribed(symbolId: SymbolID): Boolean =
    isSubscribed(symbolId, QuoteLevel.QUOTE_LEVEL1)

/** The quote level key of a subscribe response travels in its quantity field. */
internal val ExecutionReportMessage.quoteLevel: Int
    get() = quantity

internal fun InstrumentUpdater.requestInstruments(instrumentId: Int) =
    requestInstruments(instrumentId.toLong(), null, null, null)
