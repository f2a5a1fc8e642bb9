/*
 * Pro chart whose main window holds a series group renderer, into which pivot points and further
 * indicators are placed. initWindows sets up the main window, mapper, time scale and style
 * renderers as a single-window pro chart does. It then adds the group renderer to the front
 * renderers and, when bar cache data is available, wraps a PivotPoints indicator as
 * tradingCentralIndicator and appends it to the group. addIndicator later places indicators either
 * in that group or, when they need a separate window, in a newly created window, then updates the
 * chart layout.
 */
package com.lorrerel.view.main.chart.proChart;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.lorrerel.view.main.chart.ChartState;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.proChart.hittest.ChartStyle;
import com.lorrerel.view.main.chart.proChart.hittest.WindowCoordinateMapper;
import com.lorrerel.view.main.chart.proChart.renderers.DefaultTimeScaleRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.PriceLineRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.PriceScaleRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.ProChartStyleRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.SeriesGroupRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.WatermarkRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.formatters.ChartSymbolFormatter;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.studies.core.pivotpoints.PivotPoints;
import com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer;

import java.util.ArrayList;
import java.util.List;

public final class TradingCentralChart extends ProChart {
   private ChartStyle drawingType;
   /**
    * Assigned in initWindows only when getCashItem returns a value at that moment, or through
    * setTradingCentralIndicator.
    */
   private IndicatorRenderer tradingCentralIndicator;

   public TradingCentralChart(Context context, AttributeSet set) {
      this(context, set, 0);
   }

   public TradingCentralChart(Context context, AttributeSet set, int defStyleAttr) {
      super(context, set, defStyleAttr);
      this.drawingType = ChartStyle.CHART_STYLE_LINE;
   }

   /**
    * Returns false and changes nothing when there is no cashItem; otherwise returns true after
    * placing the indicator and updating the layout.
    */
   public final boolean addIndicator(IndicatorConfig indicator) {
      ChartBarCache cashItem = this.getCashItem();
      if (cashItem == null) {
         return false;
      } else {
         // Wraps the config together with the cashItem data; the wrapper's core decides whether
         // the indicator gets its own window.
         IndicatorRenderer indicatorRenderer = new IndicatorRenderer(indicator, cashItem);
         if (indicatorRenderer.getCore().isSeparatedWindow()) {
            // indicators with their own window get a new chart window
            ChartState state = new ChartState();
            // The core is added only when the new state's indicator list is not null; createWindow
            // runs either way.
            List<IndicatorConfig> cores = state.getIndicatorCores();
            if (cores != null) {
               cores.add(indicatorRenderer.getCore());
            }

            this.createWindow(state);
         } else {
            // Overlay indicators are wrapped again in the renderers-package IndicatorRenderer,
            // which takes this chart, and appended to the main window's series group; if the main
            // window, its group renderer or the series list is missing, nothing is added but true
            // is still returned.
            com.lorrerel.view.main.chart.proChart.renderers.IndicatorRenderer seriesRenderer = new com.lorrerel.view.main.chart.proChart.renderers.IndicatorRenderer(indicatorRenderer, this);
            ChartViewport mainWindow = this.getMainWindow();
            if (mainWindow != null) {
               SeriesGroupRenderer groupRenderer = mainWindow.getPriceRenderer();
               if (groupRenderer != null) {
                  ArrayList<com.lorrerel.view.main.chart.proChart.renderers.IndicatorRenderer> series = groupRenderer.getSeries();
                  if (series != null) {
                     series.add(seriesRenderer);
                  }
               }
            }
         }

         // Runs after both branches.
         this.updateChartLayout();
         return true;
      }
   }

   @Override
   public ChartStyle getDrawingType() {
      return this.drawingType;
   }

   public final IndicatorRenderer getTradingCentralIndicator() {
      return this.tradingCentralIndicator;
   }

   @Override
   public void initWindows() {
      ChartSymbolFormatter formatter = new ChartSymbolFormatter(this);
      PriceScaleRenderer priceScaleRenderer = new PriceScaleRenderer(this, formatter);
      ChartViewport mainWindow = new ChartViewport(this, priceScaleRenderer, new WatermarkRenderer(this, 0.0F, false, false, false, 30, null), null, 8, null);
      this.setMainWindow(mainWindow);
      mainWindow.setLockScale(true);
      WindowCoordinateMapper mapper = new WindowCoordinateMapper(mainWindow, null);
      mainWindow.setCursorInfo(mapper);
      priceScaleRenderer.setWindow(this.getMainWindow());
      ProChartStyleRenderer styleRenderer = new ProChartStyleRenderer(this);
      this.setMainPriceRenderer(styleRenderer);
      ChartWindowManager windowManager = new ChartWindowManager(this);
      windowManager.setChartRenderer(new DefaultTimeScaleRenderer(this));
      this.setWindowContainer(windowManager);
      windowManager.setBounds(new RectF(0.0F, 0.0F, 100.0F, 100.0F));
      windowManager.getWindows().add(mainWindow);
      mainWindow.getFrontRenderers().add(styleRenderer);
      // The group renderer is set and read back; the pivot-point indicator and addIndicator's
      // overlay indicators all land in its series list.
      mainWindow.setPriceRenderer(new SeriesGroupRenderer(this, true));
      SeriesGroupRenderer groupRenderer = mainWindow.getPriceRenderer();
      if (groupRenderer != null) {
         mainWindow.getFrontRenderers().add(groupRenderer);
         // When the bar cache is not available yet, no pivot points are built and an earlier
         // tradingCentralIndicator, if one is set, is still added below.
         ChartBarCache cashItem = this.getCashItem();
         if (cashItem != null) {
            this.tradingCentralIndicator = new IndicatorRenderer(new PivotPoints(), cashItem);
         }

         IndicatorRenderer indicator = this.tradingCentralIndicator;
         if (indicator != null) {
            com.lorrerel.view.main.chart.proChart.renderers.IndicatorRenderer seriesRenderer = new com.lorrerel.view.main.chart.proChart.renderers.IndicatorRenderer(indicator, this);
            groupRenderer.getSeries().add(seriesRenderer);
         }
      }

      // Added after the group renderer, so the price line comes after the indicator series in
      // front renderer order.
      PriceLineRenderer priceLineRenderer = new PriceLineRenderer(this);
      mainWindow.getFrontRenderers().add(priceLineRenderer);
      // Runs last, once the manager holds the window and all renderers are registered.
      mainWindow.setLayerState(this.getWindowContainer());
   }

   @Override
   public void setDrawingType(ChartStyle value) {
      this.drawingType = value;
      // A layout update follows every style change.
      ProChart.updateLayout$default(this, false, 1, null);
   }

   /**
    * Stores the indicator without adding it to any window; initWindows adds it only if no cashItem
    * is available at that time.
    */
   public final void setTradingCentralIndicator(IndicatorRenderer indicator) {
      this.tradingCentralIndicator = indicator;
   }
}
