package com.lorrerel.view.main.chart.proChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.lorrerel.core.chart.ChartFeatureFactory;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.ChartType;
import com.lorrerel.profinanceapi.model2.HistoryRequest;
import com.lorrerel.profinanceapi.model2.HistoryRequest2;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.Position2;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.utils.panel.Timeframe;
import com.lorrerel.view.main.chart.ChartCanvasView;
import com.lorrerel.view.main.chart.ChartState;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.proChart.hittest.ChartStyle;
import com.lorrerel.view.main.chart.proChart.hittest.HistoryLoader;
import com.lorrerel.view.main.chart.proChart.hittest.WindowCoordinateMapper;
import com.lorrerel.view.main.chart.proChart.model.ChartScale;
import com.lorrerel.view.main.chart.proChart.model.ChartSeriesData;
import com.lorrerel.view.main.chart.proChart.renderers.DrawingToolsRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.IndicatorRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.PriceLineRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.PriceScaleRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.ProChartCursorRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.ProChartStyleRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.SeriesGroupRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.ToolPreviewRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.TradeOverlayRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.DefaultTimeScaleRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.WatermarkRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.formatters.ChartSymbolFormatter;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorKind;
import com.lorrerel.view.main.chart.proChart.renderers.markers.ChartTradingTool;
import com.lorrerel.view.main.chart.proChart.renderers.markers.OrderLineRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.markers.PositionTool;
import com.lorrerel.view.main.chart.proChart.renderers.markers.TradingToolKey;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingController;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.ToolSelector;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.ToolPlacer;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.ToolView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The trading chart of one symbol: bars of a ChartBarCache in a main window (price scale,
 * watermark, style renderer, price line and drawing tools) plus one window per separated
 * indicator, rebuilt from saved window states. The style and the aggregation start from the
 * chart settings. IndependentChart, TradingCentralChart and InvestingChart replace initWindows.
 */
public class ProChart extends XYChartBase implements ChartListener {
   /** How far back the first history request reaches, in bars of the current aggregation. */
   private static final int HISTORY_BARS = 300;

   private ChartStyle drawingType;
   private Timeframe aggregationType;
   private ChartBarCache cashItem;
   private ChartSeriesData mainSeries;
   private ProChartStyleRenderer mainPriceRenderer;
   private final com.lorrerel.view.main.chart.proChart.model.ChartSettings cashItemSeriesSettings =
         new com.lorrerel.view.main.chart.proChart.model.ChartSettings();
   private HistoryRequest historyParams;
   private long historyFrom;
   private boolean suspendRefreshChart;
   private int accountID = -1;
   private float extraChartSpace;
   private DrawingController newToolStrategy;
   /** The drawing tool selected on any window of this chart. */
   private final ToolSelector toolHandler = new ToolSelector(this);
   private HistoryLoader historyLoader;
   /** The account's orders and positions of this symbol, as lines on the main window. */
   private TradeOverlayRenderer tradeOverlay;
   /** The chart's state for accessibility readers; null while accessibility is off. */
   private final com.lorrerel.core.chart.model.ChartState testObject = ChartFeatureFactory.INSTANCE.createChartState();

   public ProChart(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public ProChart(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      ChartSettings settings = this.getChartSettings();
      this.drawingType = settings.getChartStyle();
      this.aggregationType = settings.getAggregationType();
      this.initWindows();
      this.historyLoader = new HistoryLoader(new WeakReference<>(this));
   }

   /** The chart settings the bars are drawn with; InvestingChart hands back getSettings(). */
   public ChartSettings getChartSettings() {
      return this.getSettings();
   }

   /** The app's chart settings. */
   public ChartSettings getSettings() {
      return this.getDefaultRenderer();
   }

   /**
    * One main window: price scale, watermark, series group for overlay indicators, drawing tools,
    * the style renderer and the price line, inside a window manager that draws the time scale and
    * the cursor.
    */
   public void initWindows() {
      ChartSymbolFormatter formatter = new ChartSymbolFormatter(this);
      PriceScaleRenderer priceScaleRenderer = new PriceScaleRenderer(this, formatter);
      // the chosen drawing tool is placed by the taps its preview takes (ToolPlacer)
      this.newToolStrategy = new ToolPlacer(this, type -> Drawing.FACTORY.create(this.getSymbolID(), type));
      ToolPreviewRenderer preview = new ToolPreviewRenderer(this, this.newToolStrategy);
      DrawingToolsRenderer toolsRenderer = new DrawingToolsRenderer(this, preview, this.toolHandler);
      ChartViewport mainWindow = new ChartViewport(this, priceScaleRenderer, new WatermarkRenderer(this), toolsRenderer);
      mainWindow.setOverlayRenderer(preview);
      this.setMainWindow(mainWindow);
      mainWindow.setLockScale(true);
      mainWindow.setCursorInfo(new WindowCoordinateMapper(mainWindow, this.mainSeries));
      priceScaleRenderer.setWindow(mainWindow);
      ProChartStyleRenderer styleRenderer = new ProChartStyleRenderer(this);
      this.setMainPriceRenderer(styleRenderer);
      mainWindow.setPriceRenderer(new SeriesGroupRenderer(this, true));
      ChartWindowManager windowManager = new ChartWindowManager(this);
      windowManager.setChartRenderer(new DefaultTimeScaleRenderer(this));
      windowManager.setBaseRenderer(new ProChartCursorRenderer(this));
      this.setWindowContainer(windowManager);
      windowManager.setBounds(new RectF(0.0F, 0.0F, 100.0F, 100.0F));
      windowManager.getWindows().add(mainWindow);
      mainWindow.getFrontRenderers().add(styleRenderer);
      mainWindow.getFrontRenderers().add(mainWindow.getPriceRenderer());
      mainWindow.getFrontRenderers().add(new PriceLineRenderer(this));
      mainWindow.setLayerState(windowManager);
      this.tradeOverlay = new TradeOverlayRenderer(this);
      mainWindow.setToolRenderer(this.tradeOverlay);
   }

   /** Adds a window below the others for a saved state (indicators in their own window). */
   public final ChartViewport createWindow(ChartState state) {
      ChartWindowManager windowManager = this.getWindowContainer();
      if (windowManager == null) {
         return null;
      }
      PriceScaleRenderer priceScaleRenderer = new PriceScaleRenderer(this, new ChartSymbolFormatter(this));
      ToolPreviewRenderer preview = new ToolPreviewRenderer(this, this.newToolStrategy);
      ChartViewport window = new ChartViewport(this, priceScaleRenderer, null, new DrawingToolsRenderer(this, preview, this.toolHandler));
      window.setOverlayRenderer(preview);
      priceScaleRenderer.setWindow(window);
      window.setPreferredHeight(state.getWeight());
      SeriesGroupRenderer group = new SeriesGroupRenderer(this, false);
      window.setPriceRenderer(group);
      window.getFrontRenderers().add(group);
      window.setCursorInfo(new WindowCoordinateMapper(window, this.mainSeries));
      window.setLayerState(windowManager);
      windowManager.getWindows().add(window);
      updateToolsSymbol();
      ChartBarCache cache = this.cashItem;
      List<IndicatorConfig> cores = state.getIndicatorCores();
      if (cache != null && cores != null) {
         for (IndicatorConfig core : cores) {
            com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer module = core.getIndicatorType().createIndicator(core, cache);
            cache.addIndicator(module);
            group.getSeries().add(new IndicatorRenderer(module, this));
         }
      }
      updateLayout(false);
      return window;
   }

   public ChartStyle getDrawingType() {
      return this.drawingType;
   }

   /** Saves the style in the chart settings and redraws the bars in it. */
   public void setDrawingType(ChartStyle value) {
      this.drawingType = value;
      this.getChartSettings().setChartStyle(value);
      updateLayout(false);
   }

   public final Timeframe getAggregationType() {
      return this.aggregationType;
   }

   /** A new aggregation is saved and its history loaded from scratch. */
   public final void setAggregationType(Timeframe value) {
      this.aggregationType = value;
      this.getChartSettings().setAggregationType(value);
      releaseCache();
      reloadHistory(true);
   }

   public final ChartBarCache getCashItem() {
      return this.cashItem;
   }

   @Override
   public ChartScale getMainSeries() {
      return this.mainSeries;
   }

   public final ProChartStyleRenderer getMainPriceRenderer() {
      return this.mainPriceRenderer;
   }

   public final void setMainPriceRenderer(ProChartStyleRenderer renderer) {
      this.mainPriceRenderer = renderer;
   }

   public final com.lorrerel.view.main.chart.proChart.model.ChartSettings getCashItemSeriesSettings() {
      return this.cashItemSeriesSettings;
   }

   public final HistoryRequest getHistoryParams() {
      return this.historyParams;
   }

   public final HistoryRequest2 getTimeFrameInfo() {
      HistoryRequest params = this.historyParams;
      return params != null ? params.getTimeFrameInfo() : null;
   }

   public final long getHistoryFrom() {
      return this.historyFrom;
   }

   public final void setHistoryFrom(long historyFrom) {
      this.historyFrom = historyFrom;
   }

   public final boolean getSuspendRefreshChart() {
      return this.suspendRefreshChart;
   }

   public final void setSuspendRefreshChart(boolean suspend) {
      this.suspendRefreshChart = suspend;
   }

   @Override
   public boolean getHasCorrectData() {
      ChartBarCache cache = this.cashItem;
      return cache != null && !cache.getBars().isEmpty();
   }

   public final void setAccountID(int accountID) {
      if (this.accountID != accountID) {
         this.accountID = accountID;
         setAccount(ApiManager.INSTANCE.getSessionManager().getDataCache().getAccountsByCode().get(accountID));
         reloadHistory(true);
         refreshTradingTools(false);
      }
   }

   /**
    * Gives each working order and open position of the account on this symbol its line (as the
    * chart settings show them) and drops the lines of trades that are gone; force also puts moved
    * lines back at their trade's price.
    */
   public final void refreshTradingTools(boolean force) {
      TradeOverlayRenderer overlay = this.tradeOverlay;
      if (overlay == null) {
         refreshChart(force);
         return;
      }
      Map<TradingToolKey, Position2> trades = new LinkedHashMap<>();
      ChartSettings settings = this.getChartSettings();
      if (settings.getShowOrders()) {
         for (Order order : ApiManager.INSTANCE.getSessionManager().getRepository().getOrdersDictionary().values()) {
            if (order.getTypeId() == this.accountID && order.getSymbol() != null && order.getSymbol().equals(this.getSymbolID())) {
               trades.put(overlay.orderKeyOf(order), order);
            }
         }
      }
      if (settings.getShowPositions()) {
         for (Position3 position : ApiManager.INSTANCE.getSessionManager().getRepository().getPositionsDictionary().values()) {
            if (position.getTypeId() == this.accountID && position.getSymbol() != null && position.getSymbol().equals(this.getSymbolID())) {
               trades.put(overlay.orderKeyOf(position), position);
            }
         }
      }
      Map<TradingToolKey, ChartTradingTool> tools = overlay.getRenderersByKey();
      tools.keySet().retainAll(trades.keySet());
      for (Map.Entry<TradingToolKey, Position2> trade : trades.entrySet()) {
         ChartTradingTool tool = tools.get(trade.getKey());
         if (tool == null) {
            Position2 item = trade.getValue();
            tools.put(trade.getKey(), item instanceof Order ? new OrderLineRenderer(item, overlay) : new PositionTool(item, overlay));
         } else {
            tool.setTradeInfo(trade.getValue());
            if (force && tool instanceof OrderLineRenderer) {
               ((OrderLineRenderer) tool).resetPrice();
            }
         }
      }
      refreshChart(force);
   }

   /** The chart's top offset: the windows start under the price block (L1) that lies over the chart's top. */
   public final void setExtraChartSpace(float space) {
      this.extraChartSpace = space;
      updateLayout(false);
   }

   public final float getExtraChartSpace() {
      return this.extraChartSpace;
   }

   @Override
   public void onSymbolIdChanged() {
      updateToolsSymbol();
      releaseCache();
      reloadHistory(true);
      refreshTradingTools(false);
   }

   /**
    * Requests the history of the current symbol and aggregation, HISTORY_BARS bars back from now,
    * into the bar cache (a new cache when there is none or forceReload is set).
    */
   public final void reloadHistory(boolean forceReload) {
      SymbolInfo symbol = this.getSymbol();
      Timeframe timeframe = this.aggregationType;
      if (symbol == null || timeframe == null) {
         return;
      }
      Position account = this.getAccount();
      // No account group: the history is the symbol's own (depth -1).
      HistoryRequest2 timeFrameInfo = new HistoryRequest2(timeframe.getPeriod(), symbol.getInstrument().getQuoteType(), symbol.getSymbolId(), ChartType.DEFAULT, -1);
      ChartBarCache cache = this.cashItem;
      if (cache == null || forceReload) {
         if (cache != null) {
            cache.setListener(null);
            cache.clear();
         }
         cache = new ChartBarCache(timeFrameInfo, account != null ? account.evaluate(symbol) : null);
         cache.setListener(this);
         this.cashItem = cache;
         long now = System.currentTimeMillis();
         this.historyFrom = now - ChartBar.Companion.getPeriodMillis(timeframe.getPeriod()) * HISTORY_BARS;
         // the series places the cache's bars from the start of the history asked for
         this.mainSeries = new ChartSeriesData(new WeakReference<>(this), cache, this.historyFrom, now, this.cashItemSeriesSettings, true, null, true);
         if (this.mainPriceRenderer != null) {
            this.mainPriceRenderer.setChartData(this.mainSeries);
         }
         // each window places its bars and cursor by the new series
         ChartWindowManager windowManager = this.getWindowContainer();
         if (windowManager != null) {
            for (ChartViewport window : windowManager.getWindows()) {
               window.setCursorInfo(new WindowCoordinateMapper(window, this.mainSeries));
            }
         }
         // the chart's indicators are computed on the new cache's bars
         for (IndicatorRenderer indicator : getAllActiveIndicators()) {
            indicator.getIndicatorModule().replaceCashItem(cache);
         }
      }
      HistoryRequest request = new HistoryRequest();
      request.setAccountID(this.accountID);
      request.setSymbolID(symbol.getSymbolId());
      request.setFromTime(this.historyFrom);
      request.setToTime(System.currentTimeMillis());
      request.setForceReload(forceReload);
      request.setShowExtendedSession(this.getChartSettings().getExtendedSessions());
      request.setTimeFrameInfo(timeFrameInfo);
      this.historyParams = request;
      showLoading();
      cache.requestHistory(request);
   }

   public static void reloadHistory$default(ProChart chart, boolean forceReload, int mask, Object marker) {
      if ((mask & 1) != 0) {
         forceReload = false;
      }
      chart.reloadHistory(forceReload);
   }

   public final void reloadHistory() {
      reloadHistory(false);
   }

   /** Lays the windows out again (style, space or windows changed) and redraws. */
   public final void updateLayout(boolean recalculate) {
      layoutWindows();
      if (recalculate && this.cashItem != null) {
         this.cashItem.updateIndicators();
      }
      requestRedraw();
   }

   /** Lays the windows out in the chart's bounds under its top offset. */
   private void layoutWindows() {
      ChartWindowManager windowManager = this.getWindowContainer();
      if (windowManager != null) {
         RectF bounds = this.getBounds();
         windowManager.setBounds(new RectF(0.0F, Math.min(this.extraChartSpace, bounds.height()), bounds.width(), bounds.height()));
         windowManager.layout();
      }
   }

   /** Lays the windows out again without recalculating the indicators. */
   public final void updateChartLayout() {
      updateLayout(false);
   }

   /**
    * Keeps the visible bars inside the series, fits each window's range to its bars, sizes the
    * price scale for that range, lays the windows out with it, scales their values to their
    * height and redraws the layers.
    */
   @Override
   public void redrawBuffer(boolean clear, boolean calculatestatistics) {
      ChartViewport mainWindow = this.getMainWindow();
      if (mainWindow != null && this.mainSeries != null) {
         setBarsToRightBars(percentToBars(getBarsToRightPercent()));
         clampWindow(mainWindow, this.mainSeries, getBarsToRightBars());
         // the candles of the visible bars, whose prices the range is fitted to
         int first = (int) Math.round(mainWindow.getXOffset() - mainWindow.getVisibleXRange());
         this.mainSeries.buildCandles(first, (int) Math.ceil(mainWindow.getXOffset()) + 1, this.getSymbol());
      }
      recalculateBounds();
      updateWatermarkWidth();
      layoutWindows();
      prepareSeries();
      getPriceScaleLayer().invalidate();
      getMainLayer().invalidate();
      invalidateOverlays(true);
   }

   /**
    * Each layer view draws its part through the window manager; the tools layer also draws each
    * window's drawings and the one being placed, and the main window's trading lines and their
    * price labels, as the linear chart does.
    */
   @Override
   public void draw(ChartCanvasView layer, Canvas canvas) {
      this.drawLayer(layer, canvas);
      ChartWindowManager windowManager = this.getWindowContainer();
      if (layer.equals(getToolsLayer()) && windowManager != null) {
         for (ChartViewport window : windowManager.getWindows()) {
            if (window.getSeriesRenderer() != null) {
               window.getSeriesRenderer().draw(layer, canvas, window, windowManager);
            }
            if (window.getOverlayRenderer() != null) {
               window.getOverlayRenderer().draw(layer, canvas, window, windowManager);
            }
         }
      }
      ChartViewport mainWindow = this.getMainWindow();
      if (layer.equals(getToolsLayer()) && mainWindow != null && mainWindow.getToolRenderer() != null) {
         mainWindow.setOverlayItems(new ArrayList<>());
         mainWindow.getToolRenderer().draw(layer, canvas, mainWindow, this.getWindowContainer());
         mainWindow.drawOverlay(canvas);
      }
   }

   public static void updateLayout$default(ProChart chart, boolean recalculate, int mask, Object marker) {
      if ((mask & 1) != 0) {
         recalculate = false;
      }
      chart.updateLayout(recalculate);
   }

   @Override
   public com.lorrerel.core.chart.model.ChartState getTestObject() {
      return this.testObject;
   }

   /** Redraws after new bars, unless refreshing is suspended. */
   public final void refreshChart() {
      refreshChart(false);
   }

   /** As refreshChart(), but force redraws even while refreshing is suspended. */
   public final void refreshChart(boolean force) {
      if (force || !this.suspendRefreshChart) {
         invalidateChart();
      }
   }

   public final ToolSelector getToolHandler() {
      return this.toolHandler;
   }

   public final boolean hasMainCrossHair() {
      return this.isCrossHairVisible();
   }

   public final void setLoading(boolean loading) {
      if (loading) {
         showLoading();
      } else {
         hideLoading();
      }
   }

   public final void hideLoading() {
      this.hideEmptyContent();
   }

   /** Drops the bars, indicators and drawings and builds the default windows again. */
   public final void resetChart() {
      releaseCache();
      this.mainSeries = null;
      this.initWindows();
      updateToolsSymbol();
      reloadHistory(true);
   }

   /** The cache of the previous symbol or timeframe stops calling back and lets go of its bars. */
   private void releaseCache() {
      ChartBarCache cache = this.cashItem;
      if (cache != null) {
         cache.setListener(null);
         cache.clear();
      }
      this.cashItem = null;
   }

   /** Each window's drawing tools show the tools of the chart's symbol (their UpdateListener). */
   private void updateToolsSymbol() {
      ChartWindowManager windowManager = this.getWindowContainer();
      SymbolID symbolId = this.getSymbolID();
      if (windowManager == null || symbolId == null) {
         return;
      }
      for (ChartViewport window : windowManager.getWindows()) {
         DrawingToolsRenderer tools = window.getSeriesRenderer();
         if (tools != null) {
            tools.onUpdate(symbolId);
         }
      }
   }

   /** Adds an indicator of the given kind, with its default settings, computed on the bar cache. */
   public final void addIndicator(IndicatorKind kind) {
      ChartBarCache cache = this.cashItem;
      if (cache != null) {
         com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer module = kind.createIndicator(null, cache);
         if (!module.getCore().isSeparatedWindow()) {
            cache.addIndicator(module);
         }
         addIndicator(new IndicatorRenderer(module, this));
      }
   }

   /** Overlay indicators join the main window; separated ones get a window of their own. */
   public final void addIndicator(IndicatorRenderer indicator) {
      IndicatorConfig core = indicator.getIndicatorModule().getCore();
      if (core.isSeparatedWindow()) {
         ChartState state = new ChartState();
         state.getIndicatorCores().add(core);
         createWindow(state);
         return;
      }
      ChartViewport mainWindow = this.getMainWindow();
      SeriesGroupRenderer group = mainWindow != null ? mainWindow.getPriceRenderer() : null;
      if (group != null) {
         group.getSeries().add(indicator);
      }
      updateLayout(true);
   }

   public final void addDrawing(ToolView drawing) {
      ChartViewport mainWindow = this.getMainWindow();
      DrawingToolsRenderer tools = mainWindow != null ? mainWindow.getSeriesRenderer() : null;
      if (tools != null) {
         tools.addTool(drawing.getCore(), true);
         redrawToolsLayer(true);
      }
   }

   public final DrawingController getNewToolStrategy() {
      return this.newToolStrategy;
   }

   /** Replaces the extra windows by the saved states; the first state is the main window's. */
   public final void setWindowsProperties(List<ChartState> windowsProps) {
      ChartWindowManager windowManager = this.getWindowContainer();
      ChartViewport mainWindow = this.getMainWindow();
      if (windowManager == null || mainWindow == null) {
         return;
      }
      windowManager.getWindows().retainAll(java.util.Collections.singletonList(mainWindow));
      for (ChartState state : windowsProps) {
         if (state.isMain()) {
            mainWindow.setPreferredHeight(state.getWeight());
         } else {
            createWindow(state);
         }
      }
      updateLayout(true);
   }

   public final List<ToolView> getAllActiveDrawings() {
      List<ToolView> drawings = new ArrayList<>();
      ChartWindowManager windowManager = this.getWindowContainer();
      if (windowManager != null) {
         for (ChartViewport window : windowManager.getWindows()) {
            DrawingToolsRenderer tools = window.getSeriesRenderer();
            if (tools != null) {
               drawings.addAll(tools.getTools());
            }
         }
      }
      return drawings;
   }

   public final List<IndicatorRenderer> getAllActiveIndicators() {
      List<IndicatorRenderer> indicators = new ArrayList<>();
      ChartWindowManager windowManager = this.getWindowContainer();
      if (windowManager != null) {
         for (ChartViewport window : windowManager.getWindows()) {
            SeriesGroupRenderer group = window.getPriceRenderer();
            if (group != null) {
               indicators.addAll(group.getSeries());
            }
         }
      }
      return indicators;
   }

   @Override
   public void onRefresh() {
      post(() -> {
         hideLoading();
         rebuildSeries(this.cashItem);
         refreshChart();
      });
   }

   @Override
   public void onClose() {
      post(this::hideLoading);
   }

   @Override
   public void onStateChanged(ChartBarCache bar, boolean open) {
      post(() -> {
         rebuildSeries(bar);
         refreshChart();
      });
   }

   /** The series places the bars of its cache again when they changed (history arrived, a bar added). */
   private void rebuildSeries(ChartBarCache cache) {
      if (this.mainSeries != null && cache != null && cache == this.cashItem) {
         this.mainSeries.reset();
         // the value ranges are fitted to the bars again
         ChartWindowManager windowManager = this.getWindowContainer();
         if (windowManager != null) {
            for (ChartViewport window : windowManager.getWindows()) {
               window.requestAutoScale();
            }
         }
      }
   }
}
