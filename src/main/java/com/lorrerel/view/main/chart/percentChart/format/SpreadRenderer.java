/*
 * Marks the latest value of a percent chart's series while the renderer is interactive. It draws a
 * two-tone dot at the last item's date and value and adds a price label for that value to the
 * window's layer items. Colors come from two theme attributes resolved once in the constructor.
 * The background color is shared by the outer dot and the label's line style, and the inner color
 * by the inner dot and the label. Drawing is clipped using the main window's grid renderer bounds.
 * It is skipped when the chart is not a PercentChart, the window or its mapper is missing, or the
 * series has no items.
 */
package com.lorrerel.view.main.chart.percentChart.format;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.utils.canvas.PaintConfig;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.panel.LineStyle;
import com.lorrerel.view.main.chart.ChartBase;
import com.lorrerel.view.main.chart.ChartCanvasView;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.percentChart.PercentChart;
import com.lorrerel.view.main.chart.percentChart.PercentSeries;
import com.lorrerel.view.main.chart.proChart.hittest.CoordinateMapper;
import com.lorrerel.view.main.chart.proChart.hittest.PointerPriority;
import com.lorrerel.view.main.chart.proChart.hittest.PriceLabel;
import com.lorrerel.view.main.chart.proChart.renderers.BaseRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.PriceScaleRenderer;

public final class SpreadRenderer extends BaseRenderer {
   private final int backgroundColor;
   private final int innerColor;
   private final PaintConfig innerDotPaint;
   /**
    * Set on each draw to two pixels right of the plot's left edge.
    */
   private float labelX;
   private final PaintConfig outerDotPaint;
   private final PaintConfig spreadLineStyle;
   /**
    * Pen width read from a dimension resource; used only to build spreadLineStyle.
    */
   private final float strokeWidth;
   /**
    * Outer dot radius, 4 dp in pixels; the inner dot uses half of it.
    */
   private final float dotRadius = NumberFormatter.dpToPx(4);

   public SpreadRenderer(ChartBase chartBase) {
      super(chartBase);
      this.strokeWidth = chartBase.getContext().getResources().getDimension(R.dimen.chart_spread_pen_stroke_width);
      Context innerContext = chartBase.getContext();
      this.innerColor = ContextKt.resolveAttributeData$default(innerContext, R.attr.investing_color_percent_chart_spread_inner, null, false, 6, null);
      Context backgroundContext = chartBase.getContext();
      this.backgroundColor = ContextKt.resolveAttributeData$default(backgroundContext, R.attr.investing_color_percent_chart_spread_background, null, false, 6, null);
      // Within this class only the color of spreadLineStyle is read, for the price label.
      this.spreadLineStyle = new PaintConfig(this.backgroundColor, this.strokeWidth, LineStyle.SOLID, false, null, null, null, 120, null);
      // The two dot paints are built with the same fill settings and differ only in color.
      this.outerDotPaint = new PaintConfig(this.backgroundColor, 0.0F, null, true, null, Paint.Style.FILL, null, 86, null);
      this.innerDotPaint = new PaintConfig(this.innerColor, 0.0F, null, true, null, Paint.Style.FILL, null, 86, null);
   }

   @Override
   public void draw(ChartCanvasView layer, Canvas canvas, ChartViewport window, ChartWindowManager windowManager) {
      ChartBase base = this.getChartBase();
      RectF gridBounds = null;
      PercentChart chart;
      if (base instanceof PercentChart) {
         chart = (PercentChart)base;
      } else {
         chart = null;
      }

      if (chart == null) {
         return;
      } else if (!this.isInteractive()) {
         return;
      } else {
         // Grid bounds come from the chart's main window, which need not be the window passed in;
         // when they are missing, the clip's right and bottom fall back to zero.
         ChartViewport mainWindow = chart.getMainWindow();
         if (mainWindow != null) {
            PriceScaleRenderer gridRenderer = mainWindow.getGridRenderer();
            if (gridRenderer != null) {
               gridBounds = gridRenderer.getBounds();
            }
         }

         if (window == null) {
            return;
         } else {
            RectF plotRect = window.getPlotRect();
            CoordinateMapper mapper = window.getCursorInfo();
            if (mapper == null) {
               return;
            } else {
               PercentSeries percentSeries = chart.getPercentSeries();
               // An empty item list returns before canvas.save, so no save is left without a
               // restore.
               if (kotlin.collections.CollectionsKt.lastOrNull(percentSeries.getItems()) == null) {
                  return;
               }
               canvas.save();
               // Value and date both come from the last item in the list.
               double value = kotlin.collections.CollectionsKt.last(percentSeries.getItems()).getNumber();
               double date = kotlin.collections.CollectionsKt.last(percentSeries.getItems()).getDate();
               // The clip's right and bottom are the grid bounds' right and bottom minus this
               // renderer's left and top.
               canvas.clipRect(this.getBounds().left, this.getBounds().top, gridBounds != null ? gridBounds.right - this.getBounds().left : 0.0F, gridBounds != null ? gridBounds.bottom - this.getBounds().top : 0.0F);
               // Formatted before the NaN check, so a NaN value is formatted but never shown.
               String label = chart.getNumberFormatter().format(value);
               float y = mapper.priceToY(value);
               float x = mapper.indexToX(date);
               this.labelX = plotRect.left + (float)2;
               // A NaN value draws no dot and adds no label, and testObject keeps its previous
               // current value.
               if (NumberUtils.isNotNaN(value)) {
                  com.lorrerel.core.chart.model.PercentSeries testObject = chart.getTestObject();
                  if (testObject != null) {
                     // Reports the shown value to testObject before the dot is drawn.
                     testObject.setCurrentValue(Double.valueOf(value));
                  }

                  // outer dot in the background color with a smaller inner dot on top
                  canvas.drawCircle(x, y, this.dotRadius, this.outerDotPaint.getPaint());
                  canvas.drawCircle(x, y, this.dotRadius / (float)2, this.innerDotPaint.getPaint());
                  // The label carries the value, its formatted text, the background color taken
                  // from spreadLineStyle and the inner color, at base pointer priority.
                  window.getLayerItems().add(new PriceLabel((PointerPriority)PointerPriority.BasePriority.INSTANCE, value, this.spreadLineStyle.getColor(), label, null, null, null, this.innerColor, 0, 368, null));
               }

               canvas.restore();
            }
         }
      }
   }
}
