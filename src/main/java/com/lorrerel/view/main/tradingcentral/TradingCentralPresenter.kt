/*
 * Loads the Trading Central alerts, candlestick and technical-analysis feeds for one symbol and
 * drives a TradingCentralView with the result. reloadAlerts is the entry point: first
 * isSymbolCached makes sure the symbol's quotes are subscribed; only then, in the background, are
 * the three URLs built, each body downloaded, passed through JsonFilter and parsed by Gson into
 * data and error objects, after which articles are sorted and errors reported before the view is
 * updated on the UI thread. subscribeEvents connects this to the event bus: instrument updates
 * retry the subscription, and level-1 quote responses call reloadAlerts again, which the loaded
 * flag turns into a no-op once a download has begun. The symbol and the six data and error fields
 * are shared between the UI-thread handlers and the background download.
 */
package com.lorrerel.view.main.tradingcentral

import android.content.Context
import com.google.gson.Gson
import com.lorrerel.architecturalpattern.mvp.BasePresenter
import com.lorrerel.cfitradex.R
import com.lorrerel.core.events.EventBus.INSTANCE as EventBus
import com.lorrerel.core.logging.AppLogger.INSTANCE as AppLogger
import com.lorrerel.core.notifications.TradeNotifier.INSTANCE as TradeNotifier
import com.lorrerel.core.resources.StringResources.INSTANCE as StringResources
import com.lorrerel.core.settings.AppSettings.INSTANCE as AppSettings
import com.lorrerel.core.model.Article
import com.lorrerel.core.model.ChartLevels
import com.lorrerel.core.model.Header
import com.lorrerel.core.model.TradingCentralErrorObject
import com.lorrerel.core.model.TradingCentralObject
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.model.InstrumentEntry
import com.lorrerel.profinanceapi.model.SymbolResponsePayload
import com.lorrerel.profinanceapi.model2.SymbolInfo
import com.lorrerel.profinanceapi.chart.link.TradingCentralLink as ExternalLinkTcrp
import com.lorrerel.profinanceapi.symbol.SymbolID
import com.lorrerel.profinanceapi.types.QuoteLevel
import com.lorrerel.utils.extension.runOnUiThread as postOnUiThread
import com.lorrerel.utils.extension.runInBackground
import com.lorrerel.utils.extension.runOnPhone
import com.lorrerel.utils.extension.runOnUiThread
import com.lorrerel.utils.json.JsonFilter
import com.lorrerel.utils.panel.TradingCentralType
import com.lorrerel.view.main.MainActivity
import com.lorrerel.view.main.MainRouter
import com.lorrerel.view.main.chart.proChart.renderers.studies.core.pivotpoints.PivotPoints
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.net.URL
import java.text.SimpleDateFormat

class TradingCentralPresenter(private val context: Context, private val router: MainRouter) : BasePresenter<TradingCentralView>() {
    /**
     * Starts as the first entry of the cache's symbol map, so that map must hold at least one
     * symbol when the presenter is constructed, or first() throws NoSuchElementException.
     */
    private var symbol: SymbolInfo = ServerApi.repositoryManager.dataCache.symbolMap.values.first()

    /**
     * Runs the raw body through JsonFilter with the article, header-option, story-paragraph and
     * error paths listed here; a null body, as from a failed download, gives null, so the matching
     * data and error fields keep their empty defaults.
     */
    private fun filterJson(body: String?): String? {
        return body?.let {
            JsonFilter.Builder(it)
                .filter("/items/article")
                .filter("/items/article/analysis/content/header/option/trend")
                .filter("/items/article/analysis/content/header/option/volatility")
                .filter("/items/article/analysis/content/header/option/momentum")
                .filter("/items/article/analysis/content/header/option/strength")
                .filter("/items/article/analysis/content/header/option/watch")
                .filter("/items/article/analysis/content/story/paragraph")
                .filter("/errors/error_message")
                .filter("/errors/error_code")
                .build().toString();
        }
    }

    /**
     * Guard for reloadAlerts: set just before the background download starts, and cleared by
     * attachView and onSymbolChanged.
     */
    private var loaded = false;
    private val disposables = CompositeDisposable()

    /**
     * Parses the header dateTime strings used to order articles; the pattern has no separator
     * between the day digits and the hour, and a colon between hour and minute.
     */
    private val dateFormat = SimpleDateFormat(
        "yyyyMMddHH:mm",
        AppSettings.locale
    )

    /**
     * Each field is replaced wholesale by reloadAlerts; the empty defaults make items?.article
     * evaluate to null, which the emptiness checks count as no articles.
     */
    var alertsData = TradingCentralObject(null)
    var candlestickData = TradingCentralObject(null)
    var technicalData = TradingCentralObject(null)
    var alertsErrors = TradingCentralErrorObject(null)
    var candlestickErrors = TradingCentralErrorObject(null)
    var technicalErrors = TradingCentralErrorObject(null)

    /**
     * Tab shown after a load finishes; attachView resets it to technical analysis, and
     * setTradingCentralTypeFromOrdinal changes it.
     */
    private var tradingCentralType = TradingCentralType.TECHNICAL_ANALYSIS;

    /**
     * Returns null, and so no download, when the symbol has no Trading Central symbol or no
     * Trading Central link is cached; days and hours come from the alerts settings and the locale
     * from getAlertsLocale.
     */
    private fun buildAlertsUrl(): URL? {
        val tradingCentralSymbol = symbol.tradingCentralSymbol ?: return null
        ServerApi.repositoryManager.reloadExternalLinks()
        // Sorting by id before filtering means that when several Trading Central links exist, the
        // one with the smallest id is used; buildCandlestickUrl, buildTechnicalUrl and openInfo
        // choose their link the same way.
        val link = ServerApi.repositoryManager.dataCache.externalLinkById.values
            .sortedBy { it.id }
            .filterIsInstance<ExternalLinkTcrp>()
            .firstOrNull() ?: return null
        // The third argument is sent as the literal text "null"
        return URL(
            WebRequestUrl.buildTradingCentralUrl(
                link.alertsUrl,
                getAlertsLocale(),
                "null",
                tradingCentralSymbol,
                days = AppSettings.tradingCentral.alertsDays.toString(),
                hours = AppSettings.tradingCentral.alertsHours.toString(),
                partnerId = link.partnerId,
                token = link.token
            )
        )
    }

    /**
     * Same steps as buildAlertsUrl, but with the link's candlestick address, the candlestick days
     * and hours settings and getCandlestickLocale.
     */
    private fun buildCandlestickUrl(): URL? {
        val tradingCentralSymbol = symbol.tradingCentralSymbol ?: return null
        ServerApi.repositoryManager.reloadExternalLinks()
        val link = ServerApi.repositoryManager.dataCache.externalLinkById.values
            .sortedBy { it.id }
            .filterIsInstance<ExternalLinkTcrp>()
            .firstOrNull() ?: return null
        return URL(
            WebRequestUrl.buildTradingCentralUrl(
                link.candlestickUrl,
                getCandlestickLocale(),
                "null",
                tradingCentralSymbol,
                days = AppSettings.tradingCentral.candlestickDays.toString(),
                hours = AppSettings.tradingCentral.candlestickHours.toString(),
                partnerId = link.partnerId,
                token = link.token
            )
        )
    }

    /**
     * Differs from the other two builders by sending the term setting plus days and count instead
     * of hours, with the locale from getLocale.
     */
    private fun buildTechnicalUrl(): URL? {
        val tradingCentralSymbol = symbol.tradingCentralSymbol ?: return null
        ServerApi.repositoryManager.reloadExternalLinks()
        val link = ServerApi.repositoryManager.dataCache.externalLinkById.values
            .sortedBy { it.id }
            .filterIsInstance<ExternalLinkTcrp>()
            .firstOrNull() ?: return null
        return URL(
            WebRequestUrl.buildTradingCentralUrl(
                link.technicalAnalysisUrl,
                getLocale(),
                "null",
                tradingCentralSymbol,
                term = AppSettings.tradingCentral.term.httpRequestString,
                days = AppSettings.tradingCentral.technicalDays.toString(),
                count = AppSettings.tradingCentral.technicalCount.toString(),
                partnerId = link.partnerId,
                token = link.token
            )
        )
    }

    /**
     * Copies each chart level that is present into a new PivotPoints; absent levels keep the
     * PivotPoints defaults, and a null chartLevels still shows a chart with an untouched
     * PivotPoints.
     */
    private fun showAnalysisSections(chartLevels: ChartLevels?) {
        val pivotPoints = PivotPoints()
        chartLevels?.resistance1?.let { pivotPoints.resistance1?.setValue(it.double()) }
        chartLevels?.resistance2?.let { pivotPoints.resistance2?.setValue(it.double()) }
        chartLevels?.resistance3?.let { pivotPoints.resistance3?.setValue(it.double()) }
        chartLevels?.support1?.let { pivotPoints.support1?.setValue(it.double()) }
        chartLevels?.support2?.let { pivotPoints.support2?.setValue(it.double()) }
        chartLevels?.support3?.let { pivotPoints.support3?.setValue(it.double()) }
        chartLevels?.pivot?.let { pivotPoints.pivot?.setValue(it.double()) }
        showChart(pivotPoints)
    }

    /**
     * Registers this presenter for both quote and status updates of the symbol;
     * unregisterQuoteListeners removes both registrations for the same id.
     */
    private fun subscribeSymbol(symbol: SymbolInfo) {
        ServerApi.repositoryManager.subscriptionManager.subscribe(
            symbol.symbolId,
            this
        )
        ServerApi.repositoryManager.subscriptionManager.subscribeStatus(
            symbol.symbolId,
            this
        )
    }

    /**
     * Symbol and period are set before showChart and invalidateChart so the redraw uses the
     * current symbol and the aggregation period from the chart settings.
     */
    private fun showChart(pivotPoints: PivotPoints) {
        view?.setSymbol(symbol.symbolId)
        val period = AppSettings.chartSettings.aggregationType.period
        view?.setPeriod(period)
        view?.showChart(pivotPoints)
        view?.invalidateChart()
    }

    /**
     * onSymbolChanged calls this with the old symbol before replacing it, so the presenter stops
     * getting that symbol's quotes.
     */
    private fun unregisterQuoteListeners(symbol: SymbolInfo) {
        ServerApi.repositoryManager.subscriptionManager.removeListener(
            symbol.symbolId,
            this
        )
        ServerApi.repositoryManager.subscriptionManager.removeStatusListener(
            symbol.symbolId,
            this
        )
    }

    /**
     * Ends the loading state, shows the date and makes the message the title; the title is cleared
     * first, and a null message leaves it cleared.
     */
    private fun showError(message: String?) {
        view?.setLoading(false)
        view?.setTitle(null)
        view?.setDateVisible(true)
        view?.setTitle(message)
    }

    /**
     * Clearing loaded makes the next reloadAlerts download again; the cast requires the view's
     * host activity to be a MainActivity.
     */
    override fun attachView(view: TradingCentralView) {
        super.attachView(view)
        loaded = false
        tradingCentralType = TradingCentralType.TECHNICAL_ANALYSIS
        postOnUiThread {
            (view.fragmentActivity as MainActivity).setTabletLayout(false)
        }
    }

    /**
     * The tablet layout that attachView turned off is turned back on; the posted block reads view
     * when it runs, after super.detachView.
     */
    override fun detachView() {
        postOnUiThread {
            (view?.fragmentActivity as MainActivity).setTabletLayout(true)
        }
        super.detachView()
    }

    /**
     * Has an effect only on phones, where it pops one entry off the router's back stack.
     */
    fun openSettings() {
        runOnPhone {
            router.popBackStack(1)
        }
    }

    /**
     * Maps en to en-US, fr to fr-FR and zh_tr to zh-CN; any other language, for example es, falls
     * back to en-US.
     */
    private fun getAlertsLocale(): String {
        return when (AppSettings.language) {
            "en" -> "en-US"
            "fr" -> "fr-FR"
            "zh_tr" -> "zh-CN"
            else -> "en-US"
        }
    }

    private fun getCandlestickLocale(): String {
        return when (AppSettings.language) {
            "en" -> "en-US"
            "fr" -> "fr-FR"
            "zh_tr" -> "zh-CN"
            else -> "en-US"
        }
    }

    /**
     * Used only for technical analysis and recognizes only es, so es gives es-ES while fr gives
     * en-US here, unlike the alerts and candlestick mappings.
     */
    private fun getLocale(): String {
        val lang = AppSettings.language
        return when (lang) {
            "es" -> "es-ES"
            else -> "en-US"
        }
    }

    /**
     * Reports only the first error message of each feed, skipping missing or empty ones, so one
     * load raises at most three notifications, in the order alerts, candlestick, technical.
     */
    private fun logErrors() {
        val alertsMessage = alertsErrors.errors?.errorMessage?.firstOrNull()?.errorMessage ?: ""
        val candlestickMessage =
            candlestickErrors.errors?.errorMessage?.firstOrNull()?.errorMessage ?: ""
        val technicalMessage =
            technicalErrors.errors?.errorMessage?.firstOrNull()?.errorMessage ?: ""
        if (alertsMessage.isNotEmpty()) {
            TradeNotifier.onError(alertsMessage);
        }
        if (candlestickMessage.isNotEmpty()) {
            TradeNotifier.onError(candlestickMessage);
        }
        if (technicalMessage.isNotEmpty()) {
            TradeNotifier.onError(technicalMessage);
        }
    }

    // Newest articles first; articles without a date are placed last
    private fun sortTradingCentralData() {
        alertsData.items?.article = alertsData.items?.article?.sortedByDescending {
            it.analysis?.content?.header?.dateTime?.let { date -> dateFormat.parse(date) }
        }
        candlestickData.items?.article = candlestickData.items?.article?.sortedByDescending {
            it.analysis?.content?.header?.dateTime?.let { date -> dateFormat.parse(date) }
        }
        technicalData.items?.article = technicalData.items?.article?.sortedByDescending {
            it.analysis?.content?.header?.dateTime?.let { date -> dateFormat.parse(date) }
        }
    }

    /**
     * Returns true only when quotes for the current symbol are already subscribed. Otherwise a
     * symbol whose instrument is not loaded is written back into the cache and its instrument is
     * requested, while a loaded one is subscribed directly; either way the caller has to wait for
     * a later event.
     */
    private fun isSymbolCached(): Boolean {
        if (!ServerApi.repositoryManager.subscriptionManager.isSubscribed(this.symbol.symbolId)) {
            if (ServerApi.repositoryManager.dataCache.orderBooksById[this.symbol.instrument.instrumentId] == null) {
                // Writing the symbol back lets the InstrumentEntry handler in subscribeEvents find
                // it by id once the requested instrument arrives.
                ServerApi.repositoryManager.dataCache.symbolMap[this.symbol.symbolId] =
                    this.symbol
                ServerApi.repositoryManager.instrumentUpdater.requestInstruments(
                    instrumentId = this.symbol.instrument.instrumentId
                )
            } else {
                subscribeSymbol(this.symbol)
            }
            return false
        }
        return true
    }

    /**
     * An ordinal that fromOrdinal does not recognize returns early, leaving the stored type and
     * the tabs unchanged.
     */
    fun setTradingCentralTypeFromOrdinal(ordinal: Int) {
        fun setTabsEnabled(tradingCentralType: TradingCentralType) {
            when (tradingCentralType) {
                TradingCentralType.TECHNICAL_ANALYSIS -> view?.setFirstEnabled(true)
                else -> view?.setFirstEnabled(false)
            }
        }
        tradingCentralType = TradingCentralType.fromOrdinal(ordinal) ?: return
        view?.reloadTabs()
        setTabsEnabled(tradingCentralType)
    }

    /**
     * Only technical-analysis articles are displayed; other types are ignored. The header's media
     * content goes to the title through showError, which also ends the loading state, and then the
     * header's chart levels are drawn; a null article shows an empty title and a default chart.
     */
    fun onTradingCentralLoaded(article: Article?, type: TradingCentralType) {
        fun showArticle(
            body: String?,
            header: Header?
        ) {
            showError(body)
            showAnalysisSections(header?.option?.chartlevels)
        }

        when (type) {
            TradingCentralType.TECHNICAL_ANALYSIS -> {
                showArticle(
                    article?.analysis?.content?.header?.media?.content,
                    article?.analysis?.content?.header
                )
            }
            else -> {
            }
        }
    }

    /**
     * Ids not in the symbol map and the current symbol itself are ignored. Order matters: the old
     * symbol's listeners are removed before it is replaced, and loaded is cleared first so the
     * reloadAlerts guard lets the new download through.
     */
    fun onSymbolChanged(symbolID: SymbolID) {
        val newSymbol = ServerApi.repositoryManager.dataCache.symbolMap[symbolID] ?: return
        if (symbol.symbolId != newSymbol.symbolId) {
            loaded = false
            unregisterQuoteListeners(symbol)
            symbol = newSymbol
            reloadAlerts()
        }
    }

    /**
     * Synchronized on the presenter, so two callers cannot both pass the loaded check before one
     * of them sets it.
     */
    @Synchronized
    fun reloadAlerts() {
        // Any exception while building or reading the URL is logged with the feed name only and
        // turned into null; a builder returning null also gives null, with no log entry.
        fun executeDownload(urlName: String, buildUrl: () -> URL?): String? {
            return try {
                buildUrl()?.readText()
            } catch (ex: Exception) {
                AppLogger.logInfo("TradingCentral", "read $urlName")
                null
            }
        }

        // Once a download has started, repeated calls (one per level-1 quote response) stop here,
        // so no second download overlaps it. onSymbolChanged and attachView clear the flag to force
        // a new download.
        if (loaded) {
            return
        }
        // The view enters its progress state before the cache check, so when isSymbolCached
        // returns false it stays that way until a later quote event runs reloadAlerts again.
        view?.setProgressVisible(true)
        view?.setEmpty(false)
        view?.setContentVisible(false)
        view?.setSymbolName(symbol.displayNameOrDescription)
        if (!isSymbolCached()) {
            return
        }

        loaded = true
        runInBackground {
            // Resetting all six fields first means a feed that fails this time shows nothing
            // rather than data left from an earlier symbol.
            alertsData = TradingCentralObject(null)
            candlestickData = TradingCentralObject(null)
            technicalData = TradingCentralObject(null)
            alertsErrors = TradingCentralErrorObject(null)
            candlestickErrors = TradingCentralErrorObject(null)
            technicalErrors = TradingCentralErrorObject(null)
            // The three downloads run one after another on the same background task, so one slow
            // feed delays the others.
            val alerts = executeDownload("tradingCentralAlertsUrl") { buildAlertsUrl() }
            val candlestick = executeDownload("tradingCentralCandlestickUrl") { buildCandlestickUrl() }
            val technical = executeDownload("tradingCentralTechnicalAnalysisUrl") { buildTechnicalUrl() }
            val filteredAlerts = filterJson(alerts)
            val filteredCandlestick = filterJson(candlestick)
            val filteredTechnical = filterJson(technical)
            filteredAlerts?.let {
                // The data and error models are both parsed from the same filtered text, each
                // taking its own part of it.
                alertsData = Gson().fromJson(filteredAlerts, TradingCentralObject::class.java)
                alertsErrors =
                    Gson().fromJson(filteredAlerts, TradingCentralErrorObject::class.java)
            }
            filteredCandlestick?.let {
                candlestickData =
                    Gson().fromJson(filteredCandlestick, TradingCentralObject::class.java)
                candlestickErrors = Gson().fromJson(
                    filteredCandlestick,
                    TradingCentralErrorObject::class.java
                )
            }
            filteredTechnical?.let {
                technicalData =
                    Gson().fromJson(filteredTechnical, TradingCentralObject::class.java)
                technicalErrors =
                    Gson().fromJson(filteredTechnical, TradingCentralErrorObject::class.java)
            }
            // Sorting and error reporting run only after all three feeds are parsed, still on the
            // background thread.
            sortTradingCentralData()
            logErrors()
            runOnUiThread {
                view?.setProgressVisible(false)
                // For example, alerts empty, candlestick with one article and technical empty
                // gives isEmpty false, so the content is shown; only all three empty shows the
                // empty state.
                val alertsIsEmpty = alertsData.items?.article.isNullOrEmpty()
                val candlestickIsEmpty = candlestickData.items?.article.isNullOrEmpty()
                val technicalIsEmpty = technicalData.items?.article.isNullOrEmpty()
                val isEmpty = alertsIsEmpty && candlestickIsEmpty && technicalIsEmpty
                view?.setEmpty(isEmpty)
                view?.setContentVisible(!isEmpty)
                view?.hideLoadingIndicator()
                view?.reloadTabs()
                // Returns to the tab chosen before the reload, by the ordinal of
                // tradingCentralType.
                view?.showTab(tradingCentralType.ordinal)
                view?.showEmptyState()
            }
        }
    }

    /**
     * Uses the same link selection as the URL builders; when no Trading Central link is cached
     * nothing opens.
     */
    fun openInfo() {
        ServerApi.repositoryManager.reloadExternalLinks()
        val link = ServerApi.repositoryManager.dataCache.externalLinkById.values
            .sortedBy { it.id }
            .filterIsInstance<ExternalLinkTcrp>()
            .firstOrNull()
        if (link != null) {
            router.showWebPage(
                StringResources.getString(R.string.trading_tools_tcrp_title),
                link.toTcrpUrl(),
                link.viewMode,
                true
            )
        }
    }

    fun openAlerts() {
        view?.openAlerts()
    }

    /**
     * Removes both listeners for the current symbol but leaves loaded unchanged, so a later
     * reloadAlerts for the same symbol stays a no-op until attachView or onSymbolChanged clears
     * it.
     */
    fun unsubscribeSymbol() {
        unregisterQuoteListeners(this.symbol)
    }

    /**
     * clear disposes the current subscriptions but leaves the composite usable, so subscribeEvents
     * can add new ones afterwards.
     */
    fun disposeSubscriptions() {
        disposables.clear()
    }

    fun subscribeEvents() {
        disposables.add(EventBus.eventsOfType(InstrumentEntry::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Looks up the current symbol's id again to pick up the cache's latest entry, then
                // retries isSymbolCached, which subscribes once the instrument's order book is
                // present.
                val symbol = ServerApi.repositoryManager.dataCache.symbolMap[symbol.symbolId] ?: return@subscribe
                this.symbol = symbol
                isSymbolCached()
            })
        // Only level-1 quote responses trigger a reload; after the first download starts, the
        // loaded flag makes these calls return at once.
        disposables.add(EventBus.eventsOfType(SymbolResponsePayload::class.java)
            .filter { it.response.quoteLevel == QuoteLevel.QUOTE_LEVEL1.key }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                reloadAlerts()
            })
        // A quote response that came before these subscriptions (between the screen's first load
        // and its resume) is not seen again, so the load is tried once more here.
        reloadAlerts()
    }

    fun showContent() {
        view?.showContent()
        view?.updateLayout()
    }
}
