/*
 * Abstract chart view that stacks five ChartCanvasView layers, keeps the main viewport
 * (mainWindow) and main series, and turns touch gestures into moves of the viewport's right-edge
 * bar index. Scroll, fling, pinch, auto-scroll and the scroll helpers all end in checkAndSetI1,
 * which clamps xOffset between the first visible screen and the last bar plus barsToRightBars;
 * redrawBuffer then repaints, and subclasses override it. Taps, double taps and long presses go
 * first to the window manager's renderers, and the first renderer that consumes one triggers a
 * redraw. Watermark text, minor text, colour and logo are read through the default renderer's
 * watermark mode, and loadIcon fills the logo asynchronously. mainWindow should be set before
 * barsToRightPercent is assigned; otherwise percentToBars yields 0 bars.
 */
package com.lorrerel.view.main.chart.proChart

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.Scroller
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import coil.Coil
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.lorrerel.cfitradex.R
import com.lorrerel.core.logging.AppLogger
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.utils.extension.createSymbolIcon
import com.lorrerel.utils.extension.dpToPx
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.utils.extension.weakReference
import com.lorrerel.utils.panel.WatermarkMode
import com.lorrerel.view.main.chart.ChartBase
import com.lorrerel.view.main.chart.ChartCanvasView
import com.lorrerel.view.main.chart.ChartDrawDelegate
import com.lorrerel.view.main.chart.ChartViewport
import com.lorrerel.view.main.chart.ChartWindowManager
import com.lorrerel.view.main.chart.proChart.model.ChartScale
import com.lorrerel.view.main.chart.proChart.renderers.scale.TextSeparatorRenderer
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class XYChartBase(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
  ChartBase(context, attrs, defStyleAttr) {

  /**
   * Share of the plot width, in percent, left empty to the right of the last bar;
   * onAttachedToWindow, resetBarsToRight and scrollToLatest restore it.
   */
  open val DEFAULT_BARSTORIGHT_PERCENT = 5.0

  /**
   * Passed by updateScrollPosition as the delay for scrollToLatest.
   */
  open val CHART_UPDATE_PERIOD_MILLISECONDS = 1000L

  /**
   * The initializer does not run the setter, so barsToRightBars stays 0 until the first
   * assignment.
   */
  var barsToRightPercent: Double = DEFAULT_BARSTORIGHT_PERCENT
    set(value) {
      field = value
      // Example: plot width 1000 px and xScale 10 px per bar give 100 visible bars, so 5% gives
      // rint(100 * 5 / 100) = 5 bars.
      barsToRightBars = percentToBars(value)
    }

  /**
   * Bars of empty space after the last bar; the right-most index allowed is count - 1 + this.
   */
  var barsToRightBars = 0

  /**
   * Pinch state captured in onScaleBegin and read on every onScale until the gesture ends.
   */
  private var beginScale = 0f
  private var beginScaleIndex = 0f
  private var beginScaleWidthToI1 = 0f

  /**
   * Set by updateWatermarkWidth to the widest value scale among the windows.
   */
  private var preferedPriceScaleWidht = 0f
  /**
   * Last Scroller x that continueFling consumed, so each frame scrolls only by the difference.
   */
  private var scrollX = 0

  fun getBeginScale() = beginScale

  fun setBeginScale(value: Float) {
    beginScale = value
  }

  fun getBeginScaleIndex() = beginScaleIndex

  fun setBeginScaleIndex(value: Float) {
    beginScaleIndex = value
  }

  fun getBeginScaleWidthToI1() = beginScaleWidthToI1

  fun setBeginScaleWidthToI1(value: Float) {
    beginScaleWidthToI1 = value
  }

  fun setPreferedPriceScaleWidht(value: Float) {
    preferedPriceScaleWidht = value
  }

  fun getPreferedPriceScaleWidht() = preferedPriceScaleWidht

  open val mainSeries: ChartScale? = null

  private var windowContainer: ChartWindowManager? = null

  fun setWindowContainer(value: ChartWindowManager?) {
    windowContainer = value
  }

  fun getWindowContainer() = windowContainer

  var mainWindow: ChartViewport? = null
    set(value) {
      field = value
    }

  private var watermarkLogo: Bitmap? = null

  /**
   * The stored bitmap is kept in every mode but is handed out only in LOGO mode.
   */
  open fun getWatermarkLogo(): Bitmap? =
    when (getDefaultRenderer().getWatermarkMode()) {
      WatermarkMode.LOGO -> watermarkLogo
      else -> null
    }

  open fun setWatermarkLogo(value: Bitmap?) {
    watermarkLogo = value
  }

  open var watermarkLogoText: String = ""

  /**
   * The getter ignores the stored value and reads the current symbol, so assignments have no
   * visible effect.
   */
  open var watermarkText: String = ""
    get() =
      when (getDefaultRenderer().getWatermarkMode()) {
        WatermarkMode.SYMBOL,
        WatermarkMode.SYMBOL_DESCRIPTION -> getSymbol()?.symbolName ?: ""
        WatermarkMode.DESCRIPTION -> getSymbol()?.displayNameOrDescription ?: ""
        else -> ""
      }

  // The stored value is only a fallback for the symbol description mode.
  open var watermarkMinorText: String = ""
    get() =
      when (getDefaultRenderer().getWatermarkMode()) {
        WatermarkMode.SYMBOL_DESCRIPTION -> getSymbol()?.displayNameOrDescription ?: field
        else -> ""
      }

  /**
   * The getter always reads the renderer; the settings value only initialises the unused backing
   * field.
   */
  open var watermarkColor: Int = AppSettings.FeatureFlags.getChartSettings().getWatermarkColor()
    get() = getDefaultRenderer().getWatermarkColor()

  fun getTimeScaleRendererSettings(): TextSeparatorRenderer {
    return timeScaleRendererSettings
  }

  fun setTimeScaleRendererSettings(value: TextSeparatorRenderer) {
    timeScaleRendererSettings = value
  }

  private var timeScaleRendererSettings = TextSeparatorRenderer(context)
  private var crossHairVisible = false
  private var lastTouchY = 0f
  /**
   * A MOVE event whose y is less than this many pixels from the last DOWN is dropped in
   * handleTouch.
   */
  private val touchSlop = 0.1f

  private var priceScaleLayer: ChartCanvasView = ChartCanvasView(context, weakReference<ChartDrawDelegate>())

  fun getPriceScaleLayer(): ChartCanvasView {
    return priceScaleLayer
  }

  fun setPriceScaleLayer(value: ChartCanvasView) {
    priceScaleLayer = value
  }

  private var mainLayer: ChartCanvasView = ChartCanvasView(context, weakReference<ChartDrawDelegate>())

  fun getMainLayer(): ChartCanvasView {
    return mainLayer
  }

  fun setMainLayer(value: ChartCanvasView) {
    mainLayer = value
  }

  /**
   * This layer alone draws through a software layer.
   */
  private var toolsLayer: ChartCanvasView =
    ChartCanvasView(context, weakReference<ChartDrawDelegate>()).apply {
      setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

  fun getToolsLayer(): ChartCanvasView {
    return toolsLayer
  }

  fun setToolsLayer(value: ChartCanvasView) {
    toolsLayer = value
  }

  private var topLayer: ChartCanvasView = ChartCanvasView(context, weakReference<ChartDrawDelegate>())

  fun getTopLayer(): ChartCanvasView {
    return topLayer
  }

  fun setTopLayer(value: ChartCanvasView) {
    topLayer = value
  }

  private var cursorLayer: ChartCanvasView = ChartCanvasView(context, weakReference<ChartDrawDelegate>())

  fun getCursorLayer(): ChartCanvasView {
    return cursorLayer
  }

  fun setCursorLayer(value: ChartCanvasView) {
    cursorLayer = value
  }

  open val hasCorrectData: Boolean = true

  /**
   * Kotlin runs initializers in source order, so scaleDetector, scroller and gestureDetector below
   * do not exist yet while this block runs; nothing called from here may use them.
   */
  init {
    addLayer(priceScaleLayer)
    addLayer(mainLayer)
    addLayer(topLayer)
    addLayer(cursorLayer)
    addLayer(toolsLayer)
    addView(getEmptyContentView())
  }

  private val scaleDetector: ScaleGestureDetector =
    ScaleGestureDetector(context, ScaleListener())

  var scroller: Scroller = Scroller(context)
  private val gestureDetector: GestureDetector = GestureDetector(context, GestureListener())

  override fun onBoundsChanged() {
    // Bounds go first so that the redraw uses the new window layout.
    updateWindowBounds()
    redrawBuffer()
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Assigning through the setter recomputes barsToRightBars from the current mainWindow.
    barsToRightPercent = DEFAULT_BARSTORIGHT_PERCENT
    setBackgroundColor(context.resolveAttributeData(R.attr.color_chart_background))
    showNoData()
  }

  override fun setVisibleLayout(value: Boolean) {
    priceScaleLayer.visibility = if (value) View.VISIBLE else View.GONE
    toolsLayer.visibility = if (value) View.VISIBLE else View.GONE
    topLayer.visibility = if (value) View.VISIBLE else View.GONE
    mainLayer.visibility = if (value) View.VISIBLE else View.GONE
    cursorLayer.visibility = if (value) View.VISIBLE else View.GONE
  }

  fun updateWindowBounds() {
    // The windows get a rect of the full view size placed at the origin, then lay themselves out
    // in it.
    windowContainer?.setBounds(RectF(0f, 0f, bounds.width().toFloat(), bounds.height().toFloat()))
    windowContainer?.layout()
  }

  fun updateWatermarkWidth() {
    val container = windowContainer ?: return
    // Keeps the largest computeScaleWidth among windows that have a grid renderer; with no such
    // window the width becomes 0, and the result is reported through onZoomChanged.
    var r = 0f
    val wnds = container.getWindows()
    for (i in wnds.indices) {
      val renderer = wnds[i].getGridRenderer()
      if (renderer != null) {
        val v = renderer.computeScaleWidth()
        if (r < v) {
          r = v
        }
      }
    }
    preferedPriceScaleWidht = r
    if (chartListener != null) {
      chartListener!!.onZoomChanged(preferedPriceScaleWidht)
    }
  }

  /**
   * Hooks that do nothing here; processScroll and checkAndSetI1 call the first two, and most of
   * the methods below call redrawBuffer.
   */
  open fun onViewportChanged(index1: Int, index2: Int, finished: Boolean) {}

  open fun onBarsToRightChanged(value: Double) {}

  open fun redrawBuffer(clear: Boolean = false, calculatestatistics: Boolean = false) {}

  /** Java subclasses override its getter (getScaleGestureDetector); null turns pinch zoom off. */
  open val scaleGestureDetector: ScaleGestureDetector?
    get() = scaleDetector

  /**
   * Runs only when a view lifecycle owner exists. It first builds a 200 dp symbol icon, whose
   * callback sets the logo text, and shows it at once; when the symbol has an instrument code it
   * then loads an image for that code with Coil on the IO dispatcher, reading the memory cache but
   * not writing to it, and on success the logo text becomes the code.
   */
  override fun loadIcon() {
    getViewLifecycleOwner()?.lifecycleScope?.launch {
      val bitmap =
        getSymbol()?.let {
          it.createSymbolIcon(context, 200.dpToPx().toInt()) {
            watermarkLogoText = it
          }
        }
      setWatermarkLogo(bitmap)

      getSymbol()?.instrument?.code?.let { code ->
        val image =
          withContext(Dispatchers.IO) {
            Coil.imageLoader(context)
              .execute(
                ImageRequest.Builder(context)
                  .data(code)
                  .error(bitmap?.let { BitmapDrawable(context.resources, it) })
                  .memoryCachePolicy(CachePolicy.READ_ONLY)
                  .listener(
                    object : ImageRequest.Listener {
                      override fun onStart(request: ImageRequest) {}

                      override fun onCancel(request: ImageRequest) {}

                      override fun onError(request: ImageRequest, result: ErrorResult) {}

                      override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        watermarkLogoText = getSymbol()?.instrument?.code ?: ""
                        requestRedraw()
                      }
                    }
                  )
                  .build()
              )
          }

        withContext(Dispatchers.Main) {
          // image.drawable is the loaded image or, on failure, the symbol icon; with neither, the
          // logo becomes null.
          setWatermarkLogo(image.drawable?.toBitmap())
          requestRedraw()
        }
      }
    }
  }

  open fun isCrossHairVisible(): Boolean {
    return crossHairVisible
  }

  /**
   * The window manager decides what each window draws on the given layer; with no manager nothing
   * is drawn.
   */
  fun drawLayer(layer: ChartCanvasView, ctx: Canvas) {
    windowContainer?.draw(layer, ctx)
  }

  /** Puts the chart layers above the views a subclass added after them (headers, lists). */
  open fun setupLayers() {
    listOf(priceScaleLayer, mainLayer, topLayer, cursorLayer, toolsLayer).forEach { it.bringToFront() }
  }

  /** Fits each window's value range to the data. */
  fun recalculateBounds() {
    windowContainer?.getWindows()?.forEach { it.autoScaleRange() }
  }

  // The steps the chart subclasses lay themselves out by (PercentChart, LinearChart, InvestingLinearChart).

  /** Lays every window out again inside the chart's bounds. */
  fun resetLayout() {
    windowContainer?.layout()
  }

  /** Refits the windows' value ranges to the data (the same as recalculateBounds). */
  fun recalculateLayout() = recalculateBounds()

  fun updateScales() = recalculateBounds()

  fun updateChartRange() = recalculateBounds()

  /** Lays the main window out again (its plot and scale rects). */
  fun updateMainWindow() {
    mainWindow?.updateLayout()
  }

  fun updateSeries() = updateMainWindow()

  /** Lays out each window again once the series' points are placed. */
  fun prepareSeries() {
    windowContainer?.getWindows()?.forEach { it.updateLayout() }
  }

  /** Recomputes the main window's plot and scale rects. */
  fun updateOffsets() {
    mainWindow?.updateLayoutRect()
  }

  /** Recomputes the main window's value scale for its current range. */
  fun updateViewport() {
    mainWindow?.computeYScale()
  }

  /** Keeps the main window's visible bars inside the series plus the bars to the right. */
  fun updateVisibleRange() {
    // Does nothing until both the main window and the main series exist.
    val window = mainWindow ?: return
    val series = mainSeries ?: return
    clampWindow(window, series, barsToRightBars)
  }

  /** The main window's value range changed since the price scale was last drawn. */
  fun needsPriceScaleRedraw(): Boolean = mainWindow?.hasRangeChanged() ?: false

  fun isPriceScaleDirty(): Boolean = needsPriceScaleRedraw()

  fun isPriceScaleInvalid(): Boolean = needsPriceScaleRedraw()

  /** Redraws the layers above the series (top and cursor); the tools layer too when all is set. */
  fun invalidateOverlays(all: Boolean) {
    getTopLayer().invalidate()
    getCursorLayer().invalidate()
    if (all) getToolsLayer().invalidate()
  }

  fun updateTopLayer(all: Boolean) = invalidateOverlays(all)

  /** Scrolls so that the bar at index is the right-most one shown. */
  fun scrollToIndex(index: Int) {
    // The index is clamped by checkAndSetI1, so out-of-range values land on the nearest allowed
    // position.
    checkAndSetI1(index.toDouble())
    redrawBuffer()
  }

  /** Keeps the view at the newest bars: scrolled there when animated, else clamped at once. */
  fun updateScrollPosition(animated: Boolean) {
    if (animated) scrollToLatest(CHART_UPDATE_PERIOD_MILLISECONDS.toInt()) else updateVisibleRange()
  }

  /** Lays the chart out and redraws it; a chart that keeps its own scale layers redraws them as asked. */
  @JvmOverloads
  open fun updateChart(redrawPriceScale: Boolean = false, redrawOverlays: Boolean = false) {
    invalidateChart()
  }

  /** The chart's data changed: the windows are refitted and redrawn. */
  @JvmOverloads
  open fun onDataUpdated(reset: Boolean = false, animated: Boolean = false) {
    invalidateChart()
  }

  /** Draws the main (series) layer: the window manager draws each window's part of it. */
  open fun drawMainLayer(layer: ChartCanvasView, ctx: Canvas) {
    drawLayer(layer, ctx)
  }

  fun requestRedraw() {
    redrawBuffer(true, true)
  }

  /** Lays the windows out again when forceLayout is set, refits them and redraws. */
  @JvmOverloads
  open fun invalidateChart(forceLayout: Boolean = false, toLeftAnimated: Boolean = false) {
    if (forceLayout) updateWindowBounds()
    windowContainer?.invalidateWindows()
    requestRedraw()
  }

  /**
   * Returns the manager's updateWindows result, or false when there is no manager.
   */
  fun hasPendingWindow(): Boolean {
    return windowContainer?.updateWindows() ?: false
  }

  open fun setCrossHairVisible(value: Boolean) {
    crossHairVisible = value
  }

  fun redrawToolsLayer(redrawWithoutTool: Boolean = false) {
    val layers = windowContainer?.getWindows() ?: return

    var hasTools = false
    // Stops at the first window whose series renderer holds at least one tool.
    for (layer in layers) {
      val count = layer.getSeriesRenderer()?.tools?.size ?: 0
      if (count > 0) {
        hasTools = true
        break
      }
    }
    if (redrawWithoutTool || hasTools) toolsLayer.invalidate()
  }

  fun startWindows() {
    windowContainer?.resetWindows()
  }

  /** Converts a percentage of the plot width into a number of bars. */
  open fun percentToBars(value: Double): Int {
    val layer = mainWindow ?: return 0
    // A zero xScale would divide by zero, so 0 bars is returned instead.
    if (layer.getXScale() == 0.0) return 0
    // plotWidth / xScale is the number of bars that fit; value percent of that is rounded to the
    // nearest whole bar.
    return Math.rint(layer.getPlotRect().width() / layer.getXScale() * value / 100).toInt()
  }

  fun resetBarsToRight() {
    val series = mainSeries ?: return
    barsToRightPercent = DEFAULT_BARSTORIGHT_PERCENT
    // Moves the right edge to the last bar plus the freshly recomputed gap.
    checkAndSetI1((series.getCount() - 1 + barsToRightBars).toDouble())
    redrawBuffer()
  }

  fun canScrollRight(): Boolean {
    val layer = mainWindow ?: return false
    val series = mainSeries ?: return false
    // True while the right edge is short of the last bar plus the gap.
    return layer.xOffset < (series.getCount() - 1 + barsToRightBars)
  }

  fun scrollToLatest(delay: Int) {
    val series = mainSeries ?: return
    barsToRightPercent = DEFAULT_BARSTORIGHT_PERCENT
    windowContainer?.getMainWindow()?.let {
      // Example: 100 bars, 40 visible, gap 2: the request 99 + 20 - 0.5 = 118.5 is clamped by
      // checkAndSetI1 to 101, the right-most allowed index.
      checkAndSetI1(series.getCount() - 1 + it.getVisibleXRange() / 2 - 0.5)
    }
    redrawBuffer()
  }

  fun stopScroll() {
    if (!scroller.isFinished) {
      scroller.forceFinished(true)
    }
    // The grid renderer is reset whether or not a scroll was running.
    mainWindow?.getLayerState()?.getGridRenderer()?.reset()
  }

  /**
   * Each frame advances the Scroller, sends the x change since the last frame to processScroll,
   * and posts itself again until the fling ends; then the grid renderer is reset.
   */
  private fun continueFling() {

    if (!scroller.isFinished) {
      scroller.computeScrollOffset()
      val x = scroller.currX
      val diff = x - scrollX
      processScroll(diff, 0, false)
      scrollX = x

      ViewCompat.postOnAnimation(this) { continueFling() }
    } else {
      mainWindow?.getLayerState()?.getGridRenderer()?.reset()
    }
  }

  fun autoScroll() {
    val series = mainSeries ?: return
    val layer = mainWindow ?: return
    // Bars still to the right of the current right edge; e.g. 100 bars with xOffset 89 gives 10.
    val delta = series.getCount() - (layer.xOffset + 1)

    if (delta > 0) {
      // The Scroller runs x from 0 to delta over 20000 ms and continueAutoScroll reads it each
      // frame.
      scroller.startScroll(0, 0, (delta).toInt(), 0, 20000)
      continueAutoScroll()
    }
  }

  private fun continueAutoScroll() {
    val layer = mainWindow ?: return

    if (!scroller.isFinished) {
      scroller.computeScrollOffset()
      val x = scroller.currX
      // The Scroller's x is added to the current offset plus the gap to form the requested right
      // edge.
      val newRight = layer.xOffset + x + barsToRightBars
      // Stops as soon as clamping leaves the offset unchanged, that is, once the right limit is
      // reached.
      if (checkAndSetI1(newRight)) {
        requestRedraw()
        ViewCompat.postOnAnimation(this) { continueAutoScroll() }
      } else {
        stopScroll()
      }
    }
  }

  override fun processScroll(x: Int, y: Int, finished: Boolean) {
    // The grid renderer is told the scroll first, then the subclass hook.
    mainWindow?.getLayerState()?.getGridRenderer()?.onViewportChanged(x, x, finished)
    onViewportChanged(x, y, finished)
  }

  /**
   * Caps xOffset at the last bar plus extraBefore, raises it to visibleRange - 1 when it is below
   * the visible range, and pins it to the cap when the layer's visible flag is set. checkAndSetI1
   * sets that flag when it places the view at the right limit, so a view showing the newest bar
   * keeps following new bars.
   */
  fun clampWindow(layer: ChartViewport, series: ChartScale, extraBefore: Int) {
    val max = (series.getCount() - 1 + extraBefore).toDouble()
    if (layer.xOffset > max) {
      layer.setXOffset(max)
    }
    if (layer.xOffset < layer.getVisibleXRange()) {
      layer.setXOffset((layer.getVisibleXRange() - 1).toDouble())
    }
    if (layer.isVisible()) {
      layer.setXOffset(max)
    }
  }

  /**
   * Clamps a requested right-edge index and applies it to window, or to mainWindow when none is
   * given. Returns true only when xOffset changed, and sets the layer's visible flag when the new
   * index equals the right limit.
   */
  fun checkAndSetI1(
    newI1: Double,
    nocompute: Boolean = false,
    window: ChartViewport? = null,
    sendEvent: Boolean = false,
    force: Boolean = false
  ): Boolean {
    var newI1 = newI1
    val layer = window ?: mainWindow ?: return false
    val series = mainSeries ?: return false

    // The hook receives the requested index, not a percentage.
    if (sendEvent && newI1 < layer.getVisibleXRange()) {
      onBarsToRightChanged(newI1)
    }
    // With sendEvent, overshoot past the limit becomes a new gap. Example: count 100, visible 50,
    // gap 2, request 105: (105 - 99) / 50 * 100 = 12% > 5, so the gap goes back to 5% and the
    // index to the new limit; a 4% overshoot is kept as the gap.
    if (newI1 > series.getCount() - 1 + barsToRightBars && sendEvent) {
      val newBarsPercent = (newI1 - (series.getCount() - 1)) / layer.getVisibleXRange() * 100

      if (newBarsPercent > 5.0) {
        barsToRightPercent = 5.0
        // The setter above has already recomputed barsToRightBars, so the new limit is used here.
        newI1 = series.getCount() - 1 + barsToRightBars.toDouble()
      } else {
        barsToRightPercent = newBarsPercent
      }
    } else if (newI1 > series.getCount() - 1 + barsToRightBars) {
      newI1 = (series.getCount() - 1 + barsToRightBars).toDouble()
    }
    // When there is more data than one screen, the index may not drop below visibleRange - 1, so
    // the left edge never passes the first bar.
    if (newI1 < layer.getVisibleXRange() &&
      series.getCount() - 1 + barsToRightBars > layer.getVisibleXRange()
    ) {
      newI1 = (layer.getVisibleXRange() - 1).toDouble()
    }
    // When all data plus the gap fits on one screen, the view is pinned to the right limit.
    if (series.getCount() - 1 + barsToRightBars < layer.getVisibleXRange()) {
      newI1 = series.getCount() - 1 + barsToRightBars.toDouble()
    }

    if (layer.xOffset != newI1) {
      layer.setVisible(newI1 == (series.getCount() - 1 + barsToRightBars).toDouble())
      layer.setXOffset(newI1)

      return true
    }

    return false
  }

  /**
   * MOVE events with almost no vertical change since the DOWN are dropped before any handling.
   * Otherwise the parent may not intercept, and the first renderer that consumes the event
   * triggers a redraw and ends handling. Without such a renderer the window under the finger, then
   * the pinch detector and, for one pointer only, the gesture detector get the event. The method
   * returns false even when a gesture was handled.
   */
  override fun handleTouch(event: MotionEvent): Boolean {
    val stopY = abs(event.y - lastTouchY)

    if (event.action == MotionEvent.ACTION_DOWN) {
      lastTouchY = event.y
    } else if (event.action == MotionEvent.ACTION_MOVE && stopY < touchSlop) {
      return false
    }
    requestDisallowInterceptTouchEvent(true)

    var hoverWindow: ChartViewport? = null
    // Windows are checked in order and the last one containing the point wins.
    windowContainer?.getWindows()?.forEach {
      if (it.getPlotRect().contains(event.x, event.y)) {
        hoverWindow = it
      }
    }

    windowContainer?.getRenderers()?.forEach {
      if (it.onTouchEvent(event)) {
        requestRedraw()
        return true
      }
    }

    hoverWindow?.onTouchEvent(event)

    try {
      scaleGestureDetector?.onTouchEvent(event)
      if (event.pointerCount == 1) {
        gestureDetector.onTouchEvent(event)
      }
    } catch (e: Exception) {
      // Detector exceptions are logged and swallowed, so a bad event does not crash the view.
      AppLogger.INSTANCE.logInfo("gesture exception", e.toString())
    }

    return false
  }

  /**
   * Single taps go to the renderers' onTouchDown; the first that consumes one wins.
   */
  override fun onSingleTap(ev: MotionEvent): Boolean {
    windowContainer?.getRenderers()?.forEach {
      if (it.onTouchDown(ev)) {
        requestRedraw()
        return true
      }
    }
    return false
  }

  /**
   * Double taps go to the renderers' onTouchUp.
   */
  override fun handleDoubleTap(ev: MotionEvent): Boolean {
    windowContainer?.getRenderers()?.forEach {
      if (it.onTouchUp(ev)) {
        requestRedraw()
        return true
      }
    }
    return false
  }

  /**
   * Long presses go to the renderers' onTouchMove.
   */
  override fun handleLongPress(e: MotionEvent) {
    windowContainer?.getRenderers()?.forEach {
      if (it.onTouchMove(e)) {
        requestRedraw()
        return
      }
    }
  }

  private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
      // The new scale is the starting scale times the pinch's total factor, kept within the
      // window's bounds.
      mainWindow?.setXScaleInBounds((beginScale * detector.scaleFactor).toDouble())

      // Keeps the bar under the focus fixed. Example: plot width 1000, focus x 600, xOffset 200,
      // starting xScale 10 give beginScaleIndex 200 - 400 / 10 = 160 and a width of 400; with
      // xScale 20 the right edge becomes 160 + 400 / 20 = 180.
      checkAndSetI1(beginScaleIndex + beginScaleWidthToI1 / xScale)
      // The redraw is posted to the handler rather than run inside the detector callback.
      handler.post { requestRedraw() }
      return super.onScale(detector)
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
      // Falls back to a scale of 4 when there is no main window.
      beginScale = mainWindow?.getXScale()?.toFloat() ?: 4f
      if (mainWindow != null) {
        beginScaleIndex =
          (mainWindow?.xOffset?.toFloat()
            ?: 0f) - ((mainWindow?.getPlotRect()?.width() ?: 0f) - detector.focusX) / xScale
            .toFloat()
        beginScaleWidthToI1 = (mainWindow?.getPlotRect()?.width() ?: 0f) - detector.focusX
      }
      return true
    }
  }

  private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
    override fun onScroll(
      e1: MotionEvent,
      e2: MotionEvent,
      distanceX: Float,
      distanceY: Float
    ): Boolean {
      // Distances are truncated to whole pixels before being passed on as a scroll.
      processScroll(distanceX.toInt(), distanceY.toInt(), false)
      parent?.requestDisallowInterceptTouchEvent(true)
      return true
    }

    override fun onFling(
      e1: MotionEvent,
      e2: MotionEvent,
      velocityX: Float,
      velocityY: Float
    ): Boolean {
      // Flings from the last consumed x with the x velocity negated, no x limits and no vertical
      // motion.
      scroller.fling(
        scrollX,
        0,
        -velocityX.toInt(),
        0,
        Int.MIN_VALUE,
        Int.MAX_VALUE,
        0,
        0
      )
      continueFling()

      return true
    }
  }
}
