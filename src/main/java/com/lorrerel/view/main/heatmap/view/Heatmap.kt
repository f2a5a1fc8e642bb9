/*
 * Draws a treemap-style market heatmap of the instruments in one custom list and reports taps and
 * long presses on its cells to a listener. loadList picks the list and installs a fresh
 * IndustryHeatmap. Assigning drawingObject runs refreshItems, which turns repository symbols into
 * StockTile entries in itemsMap and heatmapHolder, then redraws. onDraw lays out the current
 * object to the view's full size and passes it to HeatmapPainter by type. Logo downloads run on a
 * single-thread dispatcher that is closed on detach and recreated on attach, and they feed back
 * through the throttled triggerUpdate.
 */
package com.lorrerel.view.main.heatmap.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.lorrerel.core.chart.ChartFeatureFactory
import com.lorrerel.core.chart.data.HeatmapBuilder
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.symbol.SymbolID
import com.lorrerel.utils.extension.getDisplayName
import com.lorrerel.utils.extension.throttleLatest
import com.lorrerel.view.main.heatmap.model.LayoutNode as DrawingObject
import com.lorrerel.view.main.heatmap.model.IndustryGroup
import com.lorrerel.view.main.heatmap.model.IndustryHeatmap
import com.lorrerel.view.main.heatmap.model.Sector
import com.lorrerel.view.main.heatmap.model.StockTile
import com.lorrerel.view.main.heatmap.model.WeightedItem
import com.lorrerel.view.main.heatmap.treemap.colors.DefaultHeatmapColors
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class Heatmap(context: Context, attrs: AttributeSet) : View(context, attrs, 0) {

    /**
     * Callbacks for the host; onSelectionChanged receives the current object's child count, not an
     * index.
     */
    interface HeatmapListener {
        fun onSelectionChanged(level: Int)
        fun onCellTapped(cell: WeightedItem)
        fun onInstrumentLongPress(instrument: StockTile, x: Float, y: Float)
    }

    /**
     * Tiles keyed by symbol, in insertion order, so refreshItems can update an existing tile
     * instead of adding a duplicate to the holder.
     */
    var itemsMap: MutableMap<SymbolID, StockTile> = LinkedHashMap()
    var customListID: Long = -1
    lateinit var heatmapMainRenderer: HeatmapPainter
    private val gestureDetector = GestureDetector(context, GestureHandler())
    private val bounds = RectF()
    /**
     * Single-thread dispatcher for logo loads; onDetachedFromWindow closes it and
     * onAttachedToWindow replaces it once its executor is shut down.
     */
    private var scope = Executors.newFixedThreadPool(1).asCoroutineDispatcher()
    /**
     * The lifecycle owner is looked up on first access and cached after that.
     */
    private val viewLifecycleOwnerProvider = lazy { findViewTreeLifecycleOwner() }
    var heatmapHolder: IndustryHeatmap? = null
    /**
     * When the factory returns a builder, its callback writes the builder's JSON into
     * contentDescription; onDraw invokes it after each draw.
     */
    val testObject: HeatmapBuilder? = ChartFeatureFactory.INSTANCE.createChartCandles()?.also {
        it.setCallback { contentDescription = it.toJson() }
    }

    /**
     * Stays null until drawingObject is first assigned, so triggerUpdate does nothing before then.
     */
    var invokeToUpdate: ((Unit) -> Unit)? = null
    /**
     * Written by pauseUpdates, resumeUpdates and setRun; triggerUpdate checks it.
     */
    private var running: Boolean = true

    val viewLifecycleOwner: LifecycleOwner?
        get() = viewLifecycleOwnerProvider.value


    private var heatmapListener: HeatmapListener? = null
    var drawingObject: DrawingObject? = null
        set(value) {
            field = value

            // Refreshes at once, then replaces the throttled refresh callback with a 1000 ms
            // throttleLatest wrapper bound to the view's lifecycle scope, or GlobalScope when no
            // owner is found.
            refreshItems()
            invokeToUpdate = throttleLatest(
                1000L,
                viewLifecycleOwner?.lifecycleScope ?: GlobalScope
            ) {
                refreshItems()
            }

        }

    init {
        heatmapMainRenderer = HeatmapPainter(this, DefaultHeatmapColors())
        setBackgroundColor(heatmapMainRenderer.colors.background())
    }

    /**
     * Returns the first child, one level below the current object, whose bounds contain the point;
     * for example, a tap on a Sector yields an IndustryGroup. The bounds come from the layout done
     * in onDraw.
     */
    private fun findCellAt(x: Float, y: Float): WeightedItem? {
        val drawingObject = drawingObject
        return when (drawingObject) {
            is IndustryHeatmap -> {
                drawingObject.sectors.find { sector -> sector.bounds.contains(x, y) }
            }

            is Sector -> {
                drawingObject.industries.find { industry -> industry.bounds.contains(x, y) }
            }

            is IndustryGroup -> {
                drawingObject.stocks.find { stock -> stock.bounds.contains(x, y) }
            }

            else -> null
        }
    }

    /**
     * Unlike findCellAt, this walks down to the StockTile level, so the result is null if any step
     * misses.
     */
    private fun findInstrumentAt(x: Float, y: Float): StockTile? {
        val drawingObject = drawingObject
        return when (drawingObject) {
            is IndustryHeatmap -> {
                // Descend through the sector and the industry under the point
                drawingObject.sectors.find { sector -> sector.bounds.contains(x, y) }
                    ?.industries?.find { industry -> industry.bounds.contains(x, y) }
                    ?.stocks?.find { stock -> stock.bounds.contains(x, y) }
            }

            is Sector -> {
                // Descend through the industry under the point
                drawingObject.industries.find { industry -> industry.bounds.contains(x, y) }
                    ?.stocks?.find { stock -> stock.bounds.contains(x, y) }
            }

            is IndustryGroup -> {
                // Direct instrument search within industry
                drawingObject.stocks.find { stock -> stock.bounds.contains(x, y) }
            }

            else -> null
        }
    }

    fun triggerUpdate() {
        // Does nothing while updates are paused or before a drawing object has been set.
        invokeToUpdate?.takeIf { running }?.invoke(Unit)
    }

    /**
     * The id is set and the map cleared before drawingObject is assigned because the setter calls
     * refreshItems at once. Otherwise old tiles would only be updated in place and never added to
     * the new holder.
     */
    fun loadList(id: Long) {
        customListID = id
        itemsMap.clear()
        val drawing = IndustryHeatmap()
        heatmapHolder = drawing
        drawingObject = drawing
    }


    /**
     * Only a successful load matters here; it schedules a throttled refresh so the new logo can be
     * drawn.
     */
    class LogoRequestListener(
        private val heatmap: Heatmap
    ) : ImageRequest.Listener {

        override fun onStart(request: ImageRequest) {

        }

        override fun onCancel(request: ImageRequest) {

        }

        override fun onError(request: ImageRequest, result: ErrorResult) {

        }

        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
            heatmap.triggerUpdate()
        }
    }


    /**
     * A weak reference is taken so a pending load does not hold the tile. The method exits early
     * when the tile is gone, has no logo URL, or the view has no lifecycle owner.
     */
    fun loadLogo(instrument: WeakReference<StockTile>) {
        val symbol = instrument.get()?.symbolInfo ?: return
        val key = symbol.instrument.logoUrl ?: return
        viewLifecycleOwner?.lifecycleScope?.launch(scope) {
            val logo = withContext(Dispatchers.IO) {
                // The memory cache key is the symbol's display name rather than the URL.
                val request = ImageRequest.Builder(context)
                    .data(key)
                    .memoryCacheKey(symbol.getDisplayName())
                    .size(350)
                    .allowConversionToBitmap(true)
                    .listener(LogoRequestListener(this@Heatmap))
                    .build()

                val imageLoader = Coil.imageLoader(context)
                val result = imageLoader.execute(request)
                result.drawable?.toBitmap()
            }
            // The tile is read again after loading, since it may have been collected while the
            // request ran.
            instrument.get()?.bitmap = logo
        }
    }

    fun pauseUpdates() {
        running = false
    }

    fun resumeUpdates() {
        running = true
    }

    fun refreshItems() {
        // The list's ids map to tradable ids, and each can have several symbols.
        val symbolList =
            ServerApi.repositoryManager.repository.balances[customListID]
        symbolList?.ids?.forEach {
            ServerApi.repositoryManager.repository
                .symbolsByTradableId[it]?.forEach {
                    var isDelayed = false
                    var isLevel3 = false

                    // The flags are ORed over all filters. Filters of (delayed=false, level3=true)
                    // and (delayed=true, level3=false) give true/true, while an empty filter list
                    // gives false/false and the symbol is skipped.
                    ServerApi.repositoryManager.algorithmCache.buildFilters(
                        it.instrument.instrumentId,
                        it.instrument.instrumentGroupId,
                        it.instrument.tradingExchange
                    ).forEach {
                        isDelayed = isDelayed or it.isDelayed
                        isLevel3 = isLevel3 or it.isLevel3
                    }

                    if (isDelayed || isLevel3) {
                        val mv = ServerApi.repositoryManager.algorithmCache
                            .findAlgorithm(it.symbolId, isDelayed, isLevel3)

                        // A new symbol gets a tile in both the holder and the map; a known one
                        // keeps its tile and gets a fresh market value and symbol info.
                        val existing = itemsMap[it.symbolId]
                        if (existing == null) {
                            val s = StockTile(it, mv)
                            heatmapHolder?.addItem(s)
                            itemsMap[it.symbolId] = s
                        } else {
                            existing.marketValue = mv
                            existing.symbolInfo = it
                        }
                    }
                }
        }

        // The child count is reported before sectors are sorted; with no drawing object it is 0.
        heatmapListener?.onSelectionChanged(
            drawingObject?.childCount ?: 0
        )

        heatmapHolder?.sortSectors()
        invalidate()
    }

    fun setHeatmapListener(listener: HeatmapListener?) {
        heatmapListener = listener
    }

    fun setRun(run: Boolean) {
        running = run
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Layout runs on every draw against the full view size, so the cell bounds used for hit
        // testing follow the current size.
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        drawingObject?.layout(bounds, bounds, false)
        val current = drawingObject ?: return
        when (current) {
            is IndustryHeatmap -> {
                heatmapMainRenderer.drawHolder(canvas, current)
            }

            is Sector -> {
                heatmapMainRenderer.drawSector(canvas, current)
            }

            is IndustryGroup -> {
                heatmapMainRenderer.drawIndustry(canvas, current)
            }
        }

        testObject?.invokeCallback()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measure specs are ignored; the view always takes the parent's measured size exactly.
        val parent = parent as View
        val w = parent.measuredWidth
        val h = parent.measuredHeight
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Recreates the dispatcher closed by a previous detach, so a reattached view can load
        // logos again.
        if ((scope.executor as ExecutorService).isShutdown) {
            scope = Executors.newFixedThreadPool(1).asCoroutineDispatcher()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope.close()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Always returns true so the detector gets the whole gesture, which long-press and tap-up
        // detection need.
        gestureDetector.onTouchEvent(event)
        return true
    }

    private inner class GestureHandler : GestureDetector.SimpleOnGestureListener() {

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // Notify the listener about the tapped cell
            val tappedCell = findCellAt(e.x, e.y)
            // Reports the tap as handled only when a cell was hit and a listener is set, because
            // the safe call gives null otherwise.
            return tappedCell?.let { cell ->
                heatmapListener?.onCellTapped(cell)
            } != null
        }

        override fun onLongPress(e: MotionEvent) {
            // Check if we're over an instrument (deepest level)
            val tappedInstrument = findInstrumentAt(e.x, e.y)
            tappedInstrument?.let { instrument ->
                heatmapListener?.onInstrumentLongPress(instrument, e.x, e.y)
            }
        }

    }


}
