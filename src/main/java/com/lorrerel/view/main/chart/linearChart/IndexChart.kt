/*
 * A compact chart card that plots one symbol's history as a line and shows a header with its short
 * name, last price, trend arrow and percent change; a click flips the card to a grid of quote
 * items. History arrives through loadHistory into linearSeries, which is shared with the base
 * class. Once every requested symbol id has a series, the buckets are rebuilt, the windows are
 * refitted and the plot top is animated from the bottom edge up to 0. Live quotes come from the
 * event bus, sampled every 500 ms on the main thread, and pass through onQuoteUpdate. That method
 * can request the interval again, then applies the quote and refreshes the header and the list.
 * The init block creates mainWindow and windowContainer in initMainWindow before onDataUpdated and
 * draw use them.
 */
package com.lorrerel.view.main.chart.linearChart

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.lorrerel.cfitradex.R
import com.lorrerel.core.events.EventBus
import com.lorrerel.core.resources.AppResources.StringResources
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.core.symbolinfo.QuoteInfoProvider
import com.lorrerel.utils.panel.WatermarkMode
import com.lorrerel.investing.ui.chart.ChartPeriod
import com.lorrerel.investing.ui.chart.linearChart.InvestingBaseLinearChart
import com.lorrerel.investing.ui.chart.linearChart.LinearChartMapper
import com.lorrerel.investing.ui.chart.linearChart.LinearChartModel
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.model2.HistoryRequest as HistoryParams
import com.lorrerel.profinanceapi.model2.QuoteData as Quote
import com.lorrerel.profinanceapi.model2.SymbolInfo as Symbol
import com.lorrerel.profinanceapi.types.QuoteType
import com.lorrerel.profinanceapi.model.QuoteSubscribePayload as QuoteEvent
import com.lorrerel.utils.extension.dpToPx
import com.lorrerel.utils.extension.flip
import com.lorrerel.utils.extension.formatNumber
import com.lorrerel.utils.extension.replaceContents
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.utils.extension.setEnabledRecursive
import com.lorrerel.view.main.chart.ChartCanvasView
import com.lorrerel.view.main.chart.ChartViewport
import com.lorrerel.view.main.chart.ChartWindowManager
import com.lorrerel.view.main.chart.SymbolListAdapter
import com.lorrerel.view.main.chart.linearChart.decorations.IndexChartRenderer
import com.lorrerel.view.main.chart.proChart.AggregationPair
import com.lorrerel.view.main.chart.proChart.renderers.WatermarkRenderer
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IndexChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : InvestingBaseLinearChart(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Builds the list items in refreshItems; while it is null, the list is emptied instead.
     */
    var prepareQuoteInfoFields: QuoteInfoProvider? = null
    /**
     * Assigned to linearSeries during construction, so every linearSeries access here and in the
     * base class works on this one model.
     */
    private val indexSeries = LinearChartModel(LinearChartModel.ValueMode.LAST, 200).also { linearSeries = it }
    override var watermarkColor = 0
    /**
     * Zero offset lets updateXScale spread the points over the whole plot width.
     */
    override fun getRightOffset(): Float = 0f
    var mainPriceRenderer: IndexChartRenderer? = null
    private var onChangePeriod: (() -> Unit)? = null

    /**
     * Holds the running top animation so that the next animateTop can cancel it first.
     */
    private var animator: ValueAnimator? = null

    fun getOnChangePeriod() = onChangePeriod

    fun setOnChangePeriod(onChangePeriod: (() -> Unit)?) {
        this.onChangePeriod = onChangePeriod
    }

    // True as soon as at least one series has data
    override val hasCorrectData: Boolean
        get() = linearSeries.seriesMap.values.any { it.rank != null }

    /**
     * Moves bounds.top linearly over 300 ms, for example from 400 to 0, passing 200 at 150 ms. On
     * each frame the window container is laid out again and the windows are refitted. Android
     * calls onAnimationEnd after a cancel as well, so onEnd also runs when a newer animateTop
     * interrupts this one.
     */
    fun animateTop(from: Float, to: Float, onEnd: (() -> Unit) = {}) {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(from, to)
        animator?.interpolator = LinearInterpolator()
        animator?.addUpdateListener { valueAnimator ->
            val f = valueAnimator.animatedValue as Float
            bounds.top = f
            onBoundsChanged()
            // Refits the price range and xScale to the plot rect, which shrinks or grows as the
            // top moves.
            onDataUpdated()
        }
        animator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                onEnd()
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }

        })
        animator?.duration = 300
        animator?.start()
    }

    /**
     * Only a measure pass made while needLayout is set copies the measured size into bounds. Later
     * passes keep the old bounds until needLayout is set again. The top is reset to 0 here, and
     * animateTop later changes it.
     */
    override fun updateBounds(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width: Float = View.MeasureSpec.getSize(widthMeasureSpec).toFloat()
        val height: Float = View.MeasureSpec.getSize(heightMeasureSpec).toFloat()
        if (needLayout) {
            needLayout = false
            bounds.top = 0f
            bounds.left = 0f
            bounds.right = width
            bounds.bottom = height
            onBoundsChanged()
        }
    }

    /**
     * Scrolling is ignored, so the chart keeps its fitted scale.
     */
    override fun processScroll(dx: Int, dy: Int, fling: Boolean) {
    }

    private val recyclerView = RecyclerView(context)
    private val headerView = TextView(context)

    private var lastArrow = ""
    private var listAdapter: SymbolListAdapter? = null

    /**
     * The list gets a fixed size, no item animations and nested scrolling before the layout
     * manager and adapter are set.
     */
    fun attachAdapter(adapter: RecyclerView.Adapter<*>, layoutManager: RecyclerView.LayoutManager) {
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = null
        recyclerView.isNestedScrollingEnabled = true
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }

    private val symbolHeaderViews = HashMap<ChartPeriod, TextView>()

    /**
     * A quote for the shown symbolID that arrives after the stored request end triggers a compare
     * against the interval's current end. If they differ, setInterval requests history again. For
     * example, with toRequestTime 1000 and a quote at 1005, an interval that now ends at 1060
     * reloads, while one still ending at 1000 does not.
     */
    fun onQuoteUpdate(quote: Quote) {
        val symbolId = quote.symbol.symbolId
        // -1 means no history request is recorded for this symbol, so the interval check is
        // skipped.
        val fromRequestTime = historyTimeRages[symbolId]?.fromRequestTime ?: -1L
        val toRequestTime = historyTimeRages[symbolId]?.toRequestTime ?: -1L
        if (!emptyContentView.isLoading && fromRequestTime != -1L && symbolId == symbolID) {
            // Trade-type instruments are compared by their open time; other instruments use the
            // quote timestamp.
            val quoteTime = if (quote.symbol.instrument.quoteType == QuoteType.TRADE) quote.openTime else quote.timestamp
            if (quoteTime > toRequestTime) {
                val isUserUpdatedTimeFrame = investingChartInterval.getPeriodFromTo(quote.symbol).second != toRequestTime
                if (isUserUpdatedTimeFrame) {
                    setInterval(investingChartInterval, allSymbolIds)
                }
            }
        }

        // Runs for every quote, even one that has just triggered a reload.
        linearSeries.applyQuote(account, quote)
        updateHeader()
        if (isRecyclerVisible()) {
            refreshItems()
        }
    }

    fun isRecyclerVisible() = recyclerView.visibility == View.VISIBLE

    /**
     * Runs once per layer. With no data, the empty view is shown once. With data, the price-scale
     * layer lays out all windows and the main layer draws the axis and then the series. The
     * isHidden checks make setVisibleLayout run only when the state flips.
     */
    override fun draw(layer: ChartCanvasView, canvas: Canvas) {
        val windowContainer = windowContainer
        if(windowContainer != null) {
            if (!hasCorrectData) {
                if (emptyContentView.isHidden) {
                    emptyContentView.isHidden = false
                    setVisibleLayout(false)
                }
            } else {
                if (layer == priceScaleLayer) {
                    windowContainer.windows.forEach { it.updateLayout() }
                }

                if (layer == mainLayer) {
                    mainWindow?.updateLayout()
                    mainWindow?.axisRenderer?.draw(layer, canvas, mainWindow, windowContainer)

                    drawMainLayer(layer, canvas)
                }

                if (!emptyContentView.isHidden) {
                    emptyContentView.isHidden = true
                    setVisibleLayout(true)
                }
            }
            // The test callback fires after each draw pass that has a window container.
            testObject?.invokeCallback()
        }
    }

    /**
     * Handles the history for one request. Nothing is rebuilt until seriesMap holds one entry per
     * id in allSymbolIds.
     */
    override fun loadHistory(historyHolders: List<AggregationPair>, historyParams: HistoryParams, openTimestamp: Int) {
        super.loadHistory(historyHolders, historyParams, openTimestamp)

        if (linearSeries.seriesMap.size == allSymbolIds.size) {
            linearSeries.rebuildBuckets(account)
            updateChartData()

            // This local hides the property. Only the main symbolID's series decides between
            // showing the chart and showNoData, even if another series has data.
            val hasCorrectData = linearSeries.seriesMap.get(symbolID)?.rank != null
            if (hasCorrectData) {
                priceScaleLayer.visibility = View.VISIBLE
                updateHeader()
                updateWindows()
                refreshWatermark()
                // Slides the plot in from the bottom edge up to the top.
                animateTop(bounds.bottom, 0f)
            } else {
                showNoData()
            }
        }

    }

    /**
     * The order matters: windows are laid out first, so updateXScale reads the new plot rect after
     * the price range has been recalculated.
     */
    private fun updateWindows() {
        windowContainer?.windows?.forEach { it.updateLayout() }
        updatePriceRange()
        updateXScale()
        invalidateLayers()
    }

    // Fits all points of the series into the visible width of the main window
    private fun updateXScale() {
        // Example: a 300 px plot with offset 0 and 150 points gives an xScale of 2.0 px per point.
        val viewportRect = mainWindow?.plotRect
        if (viewportRect != null) {
            xScale = ((viewportRect.width() - rightOffset) / linearSeries.count).toDouble()
        }
    }

    /**
     * The reset and animated flags are ignored. Every call refits the windows and redraws the main
     * layer.
     */
    override fun onDataUpdated(reset: Boolean, animated: Boolean) {
        updateWindows()
        mainLayer.invalidate()
    }

    /**
     * Listens for quote events of the current symbol, as read when each event arrives. The
     * sampling passes on at most the latest event per 500 ms, and the handling runs on the main
     * thread. Adding the disposable to mCompositeDisposable ties it to that collection's disposal.
     */
    override fun connect() {
        super.connect()

        val quoteEvents: io.reactivex.disposables.Disposable = EventBus.listen(QuoteEvent::class.java).filter { chartEvent ->
            (chartEvent as QuoteEvent).quote.symbol.symbolId == symbol?.symbolId
        }
                .sample(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { chartEvent -> onQuoteUpdate((chartEvent as QuoteEvent).quote) }

        mCompositeDisposable.add(quoteEvents)
    }

    /**
     * The logo is cleared first, then loaded again only when the URL is non-empty and the
     * watermark mode is LOGO. The coroutine runs in the view lifecycle's scope, so it is cancelled
     * with that lifecycle.
     */
    override fun onSymbolDataChanged() {
        viewLifecycleOwner?.lifecycleScope?.launch {
            watermarkLogo = null
            // With no instrument or URL, the coroutine ends and the watermark keeps no logo.
            val logoUrl = symbol?.instrument?.logoUrl ?: return@launch
            if (logoUrl.isNotEmpty() && AppSettings.FeatureFlags.chartSettings.watermarkMode == WatermarkMode.LOGO) {
                val result = withContext(Dispatchers.IO) {
                    // READ_ONLY lets the request use Coil's memory cache without writing this
                    // result into it. On success, the listener sets the watermark text.
                    val imageRequest = ImageRequest.Builder(context)
                            .data(logoUrl)
                            .target(null)
                            .memoryCachePolicy(CachePolicy.READ_ONLY)
                            .listener(WatermarkImageListener(this@IndexChart))
                            .build()

                    context.imageLoader.execute(imageRequest)
                }
                withContext(Dispatchers.Main) {
                    // Drops a stale result when the symbol changed while the image loaded.
                    if (symbol?.instrument?.logoUrl != logoUrl) return@withContext
                    // An error result has no drawable, so the logo stays null.
                    val image = result.drawable
                    watermarkLogo = image?.toBitmap()
                    refreshWatermark()
                }
            }
        }
    }

    override fun onSymbolIdChanged() {
        super.onSymbolIdChanged()
        // The empty label is rebuilt so that it names the new symbol.
        emptyContentView.emptyLabel.text = getNoDataMessage()
    }

    /**
     * Passes the view bounds to the window container and lays out its windows again.
     */
    override fun onBoundsChanged() {
        windowContainer?.setBounds(this.bounds)
        windowContainer?.layout()
    }

    /**
     * Always goes back to a one-day period for the main symbol alone, whatever interval was shown
     * before.
     */
    fun reloadChart() {
        setInterval(ChartPeriod.ONE_DAY, listOf(symbolID))
        updateHeader()
    }

    /**
     * The header is hidden only when there is no data and the list is not shown. Otherwise it
     * reads, for example, "ABC 12.50 (↑x%)". The name is drawn in the highlight color, and the
     * bracketed part is colored by the sign of the percent.
     */
    private fun updateHeader() {
        if (!hasCorrectData && recyclerView.visibility != View.VISIBLE) {
            headerView.visibility = View.INVISIBLE
        } else {
            headerView.visibility = View.VISIBLE
            // When the symbol is not in the session cache, the header is made visible but keeps
            // its old text.
            val symbol = ApiManager.INSTANCE.sessionManager.cache.symbolInfos[symbolID] ?: return

            val zeroValue = symbol.primaryCalc.getAveragePriceAt(account?.evaluate(symbol), true)
            val percentfromMarket = symbol.primaryCalc.getPriceDifferencePercent(zeroValue)

            // An infinite or NaN percent shows the placeholder text instead of a number.
            val resolvedPercent = if (percentfromMarket.isInfinite() || percentfromMarket.isNaN())
                null
            else
                percentfromMarket

            val percentformatted = if (resolvedPercent == null)
                StringResources.getString(R.string.no_value_one)
            else
                String.format(StringResources.getString(R.string.percent_placeholder), resolvedPercent.formatNumber(2))

            var valueFormatted = ""
            val trend = symbol.primaryCalc.getLastTrend()
            // The trend sets both the arrow and the header's base text color. A null trend shows
            // no arrow.
            val arrow = when {
                trend == null -> {
                    headerView.setTextColor(context.resolveAttributeData(R.attr.color_number_zero))
                    ""
                }
                trend > 0 -> {
                    headerView.setTextColor(context.resolveAttributeData(R.attr.color_number_positive))
                    "\u2191"
                }
                trend < 0 -> {
                    headerView.setTextColor(context.resolveAttributeData(R.attr.color_number_negative))
                    "\u2193"
                }
                else -> {
                    headerView.setTextColor(context.resolveAttributeData(R.attr.color_number_zero))
                    // A trend of exactly 0 keeps the previous arrow, so the direction survives a
                    // tick with no change.
                    lastArrow
                }
            }
            lastArrow = arrow

            var displayPrice = symbol.getDisplayNameShort()
            // The length is taken before the price is appended, so the highlight covers only the
            // name.
            val size = displayPrice.length
            if (!symbol.primaryCalc.getLastPrice().isNaN()) {
                val priceString = symbol.formatPrice(symbol.primaryCalc.getLastPrice())
                // The bracket is left out only for a NaN percent; an infinite percent still shows
                // the placeholder inside it.
                if (!percentfromMarket.isNaN()) {
                    valueFormatted = "($arrow$percentformatted)"
                }

                displayPrice = "$displayPrice $priceString $valueFormatted"
            }
            val headerHightlightColor = context.resolveAttributeData(R.attr.color_simpleChartLidersInstrument)
            val ssb = SpannableString(displayPrice)
            ssb.setSpan(ForegroundColorSpan(headerHightlightColor), 0, size, 0)

            // A NaN percent fails both comparisons and gets the zero color.
            val color = when {
                percentfromMarket > 0 -> context.resolveAttributeData(R.attr.color_number_positive)
                percentfromMarket < 0 -> context.resolveAttributeData(R.attr.color_number_negative)
                else -> context.resolveAttributeData(R.attr.color_number_zero)
            }

            // The header text ends with valueFormatted, so this span covers exactly the bracket.
            // If no price was appended, valueFormatted is empty and the span is zero-length.
            ssb.setSpan(ForegroundColorSpan(color), ssb.length - valueFormatted.length, ssb.length, 0)
            headerView.text = ssb
            headerView.id = R.id.id_chart_header_layer
        }
    }

    override fun getNoDataMessage(): String {
        val format = resources.getString(R.string.indexChart_noDataAvailable)
        // With no symbol, the message is formatted with an empty name.
        val symbolName = symbol?.getDisplayNameShort() ?: ""
        return String.format(format, symbolName)
    }

    /**
     * Builds the single viewport with a watermark renderer, 2 dp edge padding, a locked scale and
     * a cursor mapper over linearSeries. The mapper holds the window only weakly. The window is
     * then registered in a new window manager with an x-scale range of 20 to 100, the index
     * renderer is added in front, and the manager becomes the window's layer state.
     */
    fun initMainWindow() {
        val windowRenderer = WatermarkRenderer(this, 0.5f, false, true, true)
        val viewport = ChartViewport(this, null, windowRenderer, null)
        viewport.setEdgePadding(2.dpToPx().toDouble())
        mainWindow = viewport
        mainWindow?.let { window ->
            window.isLockScale = true
            window.setCursorInfo(LinearChartMapper(WeakReference(window), linearSeries))
            mainPriceRenderer = IndexChartRenderer(this)

            windowContainer = ChartWindowManager(this)
            windowContainer?.mainWindow?.setMinXScale(20.0)
            windowContainer?.mainWindow?.setMaxXScale(100.0)
            // Provisional 100×100 bounds until updateBounds applies the measured size.
            windowContainer?.setBounds(RectF(0f, 0f, 100f, 100f))
            windowContainer?.windows?.add(window)
            mainPriceRenderer?.let { window.frontRenderers.add(it) }
            mainWindow?.layerState = windowContainer
        }
    }

    /**
     * Each attach sets the background and reloads the one-day history.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setBackgroundColor(context.resolveAttributeData(R.attr.color_chart_index_background))
        reloadChart()
    }

    /**
     * Only clicks on the chart canvas flip the card, and the code treats the parent as a CardView.
     * The first flip block disables the card and removes its elevation. The second hides the chart
     * and shows the refreshed list and header. The third enables the card again and restores a 3
     * dp elevation.
     */
    override fun onClick(v: View) {
        if (v is ChartCanvasView) {
            (parent as View).flip({
                (parent as CardView).setEnabledRecursive(false)
                (parent as CardView).cardElevation = 0f
            }, {
                v.alpha = 0f
                emptyContentView.alpha = 0f
                // Items are refreshed before the list becomes visible, so no stale rows are shown.
                refreshItems()
                recyclerView.visibility = View.VISIBLE
                // Runs after the list is visible, so the header stays shown even without chart
                // data.
                updateHeader()
            }, {
                (parent as CardView).setEnabledRecursive(true)
                (parent as CardView).cardElevation = 3.dpToPx()
            })
        }
    }

    /**
     * Replaces the adapter's items with the ones built for the cached symbol, or with an empty
     * list, and notifies the adapter. It does nothing when the symbol is not cached.
     */
    private fun refreshItems() {
        ApiManager.INSTANCE.sessionManager.cache.symbolInfos[symbolID]
                ?.let { it as Symbol }
                ?.let { symbolObject ->
                    listAdapter?.symbols?.let { items ->
                        items.replaceContents(prepareQuoteInfoFields?.buildIndicesQuoteItems(symbolObject)?: ArrayList())
                    }

                    listAdapter?.notifyDataSetChanged()
                }
    }

    /** A card shown again resumes its quote updates and reloads its history. */
    fun restore() {
        connect()
        reloadChart()
    }

    /** Drops the shown data, so a recycled card never shows the previous symbol's chart. */
    fun clear() {
        // Clearing the time ranges makes onQuoteUpdate skip its interval check until new history
        // is requested.
        linearSeries.reset()
        historyTimeRages.clear()
        lastArrow = ""
        headerView.text = ""
        invalidateChart()
    }

    /**
     * Undoes onClick's second flip block: the chart is shown again and the list is hidden.
     */
    fun showMainLayer() {
        mainLayer.alpha = 1f
        emptyContentView.alpha = 1f
        recyclerView.visibility = View.GONE
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The view does not consume touches itself.
        return false
    }

    val bottomChartOffset = context.resources.getDimensionPixelSize(R.dimen.simple_chart_footer_size)
    /**
     * Used as the header's height.
     */
    val topChartOffset = context.resources.getDimensionPixelSize(R.dimen.simple_chart_header_size)
    /**
     * The header is added before the window and layers are built. The list is added after them, so
     * as a later FrameLayout child it draws over the chart when visible. It starts hidden, and
     * clicks on the main layer go to onClick.
     */
    init {
        headerView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topChartOffset, Gravity.TOP)
        headerView.textAlignment = View.TEXT_ALIGNMENT_CENTER
        headerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(R.dimen.simple_chart_header_text_size).toFloat())
        headerView.setTextColor(context.resolveAttributeData(R.attr.color_watchlist_change_percent_neutral_color))
        headerView.gravity = Gravity.CENTER

        addView(headerView)

        initMainWindow()
        setupLayers()
        onDataUpdated()
        // Lazy local; it is created when attachAdapter reads it.
        val layoutManager by lazy { GridLayoutManager(context.applicationContext, 2) }
        // Tapping in the list flips the card back to the chart and refreshes the header.
        val adapter = SymbolListAdapter(ArrayList()) {
            (this.parent as View).flip({
                (this.parent as CardView).setEnabledRecursive(false)

                (this.parent as CardView).cardElevation = 0f
            }, {
                showMainLayer()
                updateHeader()
            }, {
                (this.parent as CardView).setEnabledRecursive(true)
                (this.parent as CardView).cardElevation = 3.dpToPx()
            })
        }.apply { this.setHasStableIds(true) }
        attachAdapter(adapter, layoutManager)
        listAdapter = adapter

        recyclerView.visibility = View.GONE
        recyclerView.isNestedScrollingEnabled = true
        recyclerView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        recyclerView.setPadding(context.resources.getDimensionPixelSize(R.dimen.simple_chart_list_info_padding_start),
                context.resources.getDimensionPixelSize(R.dimen.simple_chart_list_info_padding_top),
                context.resources.getDimensionPixelSize(R.dimen.simple_chart_list_info_padding_end),
                context.resources.getDimensionPixelSize(R.dimen.simple_chart_list_info_padding_bottom))

        addView(recyclerView)

        mainLayer.setOnClickListener(this)
        watermarkColor = context.resolveAttributeData(R.attr.color_chart_index_watermark_default)
    }

    /** Redraws with the current watermark logo and text (the main window's watermark renderer draws them). */
    fun refreshWatermark() = invalidateChart()

    private fun updatePriceRange() = recalculateBounds()

    private fun invalidateLayers() = invalidateChart()

    /** The rebuilt buckets reach the windows: they are refitted and redrawn. */
    private fun updateChartData() = onDataUpdated()
}
