/*
 * Pro chart with a single main window and a drawing style that starts as line. initWindows builds
 * that window around a price scale renderer and a watermark, locks its scale and gives it a
 * coordinate mapper. It registers the style and price line renderers as front renderers and
 * attaches the window to a new manager that draws the default time scale. Changing the drawing
 * type stores the new style and requests a layout update.
 */
package com.lorrerel.view.main.chart.proChart;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.proChart.hittest.ChartStyle;
import com.lorrerel.view.main.chart.proChart.hittest.WindowCoordinateMapper;
import com.lorrerel.view.main.chart.proChart.renderers.DefaultTimeScaleRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.PriceLineRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.PriceScaleRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.ProChartStyleRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.WatermarkRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.formatters.ChartSymbolFormatter;

public final class IndependentChart extends ProChart {
   /**
    * Returned by getDrawingType; starts as CHART_STYLE_LINE.
    */
   private ChartStyle drawingType;

   public IndependentChart(Context context, AttributeSet set) {
      this(context, set, 0);
   }

   public IndependentChart(Context context, AttributeSet set, int defStyleAttr) {
      super(context, set, defStyleAttr);
      this.drawingType = ChartStyle.CHART_STYLE_LINE;
   }

   @Override
   public ChartStyle getDrawingType() {
      return this.drawingType;
   }

   @Override
   public void initWindows() {
      ChartSymbolFormatter formatter = new ChartSymbolFormatter(this);
      PriceScaleRenderer priceScaleRenderer = new PriceScaleRenderer(this, formatter);
      ChartViewport mainWindow = new ChartViewport(this, priceScaleRenderer, new WatermarkRenderer(this, 0.0F, false, false, false, 30, null), null, 8, null);
      this.setMainWindow(mainWindow);
      mainWindow.setLockScale(true);
      mainWindow.setCursorInfo(new WindowCoordinateMapper(mainWindow, null));
      // The renderer was created before the window, so the window is set back on it here.
      priceScaleRenderer.setWindow(this.getMainWindow());
      ProChartStyleRenderer styleRenderer = new ProChartStyleRenderer(this);
      // The same style renderer serves as the main price renderer and, below, as a front renderer
      // of the main window.
      this.setMainPriceRenderer(styleRenderer);
      ChartWindowManager windowManager = new ChartWindowManager(this);
      windowManager.setChartRenderer(new DefaultTimeScaleRenderer(this));
      this.setWindowContainer(windowManager);
      // The manager starts with fixed 100 by 100 bounds.
      windowManager.setBounds(new RectF(0.0F, 0.0F, 100.0F, 100.0F));
      windowManager.getWindows().add(mainWindow);
      mainWindow.getFrontRenderers().add(styleRenderer);
      PriceLineRenderer priceLineRenderer = new PriceLineRenderer(this);
      // Added after the style renderer, so it comes later in the front renderer list.
      mainWindow.getFrontRenderers().add(priceLineRenderer);
      // Runs last, once the manager holds the window and every renderer is registered.
      mainWindow.setLayerState(this.getWindowContainer());
   }

   @Override
   public void setDrawingType(ChartStyle value) {
      this.drawingType = value;
      // A layout update follows every style change.
      ProChart.updateLayout$default(this, false, 1, null);
   }
}
