/*
 * Groups indicator renderers that share one chart window. draw passes each frame to every
 * indicator in list order, then gives the list to the ProChart test object when one exists.
 * onScaleChanged merges each indicator's value range into one min and max. isFullyVisible reports
 * the size-info toggle of the window last given through draw or setCurrentWindow.
 */
package com.lorrerel.view.main.chart.proChart.renderers;

import android.graphics.Canvas;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.chart.model.ChartState;
import com.lorrerel.utils.DoubleHolder;
import com.lorrerel.view.main.chart.ChartBase;
import com.lorrerel.view.main.chart.ChartCanvasView;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.proChart.ProChart;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SeriesGroupRenderer extends BaseRenderer {
   /**
    * Set by draw or setCurrentWindow and read by isFullyVisible.
    */
   private ChartViewport currentWindow;
   private ChartBase chartBase2;
   private ArrayList<IndicatorRenderer> series;
   private boolean dirty;
   private boolean enabledFlag;

   /**
    * Returns the live list, so callers add or remove indicators in place.
    */
   public final ArrayList<IndicatorRenderer> getSeries() {
      return series;
   }

   public final void setCurrentWindow(ChartViewport window) {
      currentWindow = window;
   }

   @Override
   public void draw(ChartCanvasView layer, Canvas canvas, ChartViewport mainWindow, ChartWindowManager windowContainer) {
      if (mainWindow == null) {
         return;
      }

      // Keeps the window last drawn, so isFullyVisible follows the window actually being rendered.
      if (!Intrinsics.areEqual(mainWindow, currentWindow)) {
         currentWindow = mainWindow;
      }

      for (IndicatorRenderer renderer : series) {
         renderer.draw(layer, canvas, mainWindow, windowContainer);
      }

      ChartBase base = getChartBase();
      ProChart chart = base instanceof ProChart ? (ProChart)base : null;
      if (chart != null) {
         ChartState testObject = chart.getTestObject();
         if (testObject != null) {
            // This runs after all indicators have drawn, so the test object sees the list as
            // rendered in this frame.
            testObject.updateIndicators((List)series);
         }
      }

   }

   @Override
   public boolean onScaleChanged(DoubleHolder min, DoubleHolder max, Map<Double, Float> topOffsets, Map<Double, Float> bottomOffsets, ChartViewport window) {
      // The bounds start at the extreme values, using -MAX_VALUE rather than Double.MIN_VALUE,
      // which is positive, so the first contributing range replaces both. For example, ranges
      // [2,5] and [1,4] give min 1 and max 5.
      min.setValue(Double.MAX_VALUE);
      max.setValue(-Double.MAX_VALUE);

      for (IndicatorRenderer v : series) {
         DoubleHolder indicatorMin = new DoubleHolder(Double.MAX_VALUE);
         DoubleHolder indicatorMax = new DoubleHolder(-Double.MAX_VALUE);
         // Only indicators whose isInitialized is false and whose onScaleChanged returns true
         // contribute. If none do, min and max keep their extremes, and true is still returned.
         if (!v.isInitialized() && v.onScaleChanged(indicatorMin, indicatorMax, topOffsets, bottomOffsets, window)) {
            if (indicatorMin.getValue() < min.getValue()) {
               min.setValue(indicatorMin.getValue());
            }

            if (indicatorMax.getValue() > max.getValue()) {
               max.setValue(indicatorMax.getValue());
            }
         }
      }

      return true;
   }

   @Override
   public boolean isFullyVisible() {
      // False until a window has been recorded, or when the window has no size info.
      ChartViewport window = currentWindow;
      if (window != null) {
         ToggleState sizeInfo = window.getSizeInfo();
         if (sizeInfo != null) {
            return sizeInfo.getEnabled();
         }
      }

      return false;
   }

   // Default-argument constructor: bit 2 of the mask means enabledFlag takes its default, false
   public SeriesGroupRenderer(ChartBase base, boolean flag, int mask, DefaultConstructorMarker marker) {
      this(base, (mask & 2) != 0 ? false : flag);
   }

   public SeriesGroupRenderer(ChartBase chartBase, boolean enabledFlag) {
      super(chartBase);
      this.chartBase2 = chartBase;
      this.series = new ArrayList<>();
      // The group starts with dirty set to true.
      this.dirty = true;
      this.enabledFlag = enabledFlag;
   }
}
