/*
 * Draws the percent series of a percent chart as one rounded line clipped to the plot area, and
 * reports the series' value range when the chart rescales. draw checks that the chart base is a
 * PercentChart, clips the canvas to the window's plot rectangle and hands off to drawPercentLine.
 * drawPercentLine maps each point through the window's coordinate mapper, builds a reusable path
 * from the results and strokes it, then passes the raw points to the chart's testObject when one
 * exists. onScaleChanged copies the main series' minimum and maximum into the given holders.
 */
package com.lorrerel.view.main.chart.percentChart.format;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.RectF;

import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.DoubleHolder;
import com.lorrerel.utils.canvas.CanvasDrawingKt;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.view.main.chart.ChartBase;
import com.lorrerel.view.main.chart.ChartCanvasView;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.percentChart.PercentChart;
import com.lorrerel.view.main.chart.percentChart.PercentChartItem;
import com.lorrerel.view.main.chart.percentChart.PercentSeries;
import com.lorrerel.view.main.chart.percentChart.PercentSeriesPoint;
import com.lorrerel.view.main.chart.proChart.hittest.CoordinateMapper;
import com.lorrerel.view.main.chart.proChart.renderers.BaseRenderer;
import com.lorrerel.view.main.chart.proChart.model.ChartScale;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PercentLineRenderer extends BaseRenderer {
   /**
    * Stroke paint: anti-aliased, 2 dp wide, with a 15 dp corner path effect that rounds the joints
    * between segments, colored from a theme attribute.
    */
   private final Paint linePaint;
   /**
    * One path instance shared across draws and handed to pathFromPoints with each frame's points.
    */
   private final Path linePath;

   public PercentLineRenderer(ChartBase chartBase) {
      super(chartBase);
      Paint paint = new Paint();
      paint.setAntiAlias(true);
      paint.setStrokeWidth((float)NumberFormatter.dpToPx(2));
      paint.setPathEffect((PathEffect)(new CornerPathEffect((float)NumberFormatter.dpToPx(15))));
      paint.setStyle(Paint.Style.STROKE);
      Context context = chartBase.getContext();
      // mask 6: the typed value and the flag take their default values
      paint.setColor(ContextKt.resolveAttributeData$default(context, R.attr.investing_color_percent_chart_line, null, false, 6, null));
      this.linePaint = paint;
      this.linePath = new Path();
   }

   /**
    * Needs the window's coordinate mapper; without one nothing is drawn and testObject is not
    * updated.
    */
   public final void drawPercentLine(Canvas canvas, ChartViewport window, float xScale, PercentSeries cashItemSeries) {
      CoordinateMapper mapper = window.getCursorInfo();
      if (mapper == null) {
         return;
      }

      List<PercentSeriesPoint> points = cashItemSeries.getPoints();
      List<PointF> linePoints = new ArrayList<>();
      // Points are collected from the last index down to zero, so linePoints holds them in reverse
      // series order; null points are left out.
      for (int index = points.size() - 1; -1 < index; index--) {
         PercentChartItem item = points.get(index).getPoint();
         if (item != null) {
            float x = mapper.indexToX(item.getDate());
            // The item's number is mapped as a price, so the line's height follows the window's
            // value scale.
            float y = mapper.priceToY(item.getNumber());
            linePoints.add(new PointF(x, y));
         }
      }

      CanvasDrawingKt.pathFromPoints(this.linePath, linePoints);
      canvas.drawPath(this.linePath, this.linePaint);
      ChartBase base = this.getChartBase();
      PercentChart chart;
      if (base instanceof PercentChart) {
         chart = (PercentChart)base;
      } else {
         chart = null;
      }

      if (chart != null) {
         // testObject receives the original series point list, not the mapped screen coordinates.
         com.lorrerel.core.chart.model.PercentSeries testObject = chart.getTestObject();
         if (testObject != null) {
            testObject.loadDots(points);
         }
      }

   }

   @Override
   public void draw(ChartCanvasView layer, Canvas canvas, ChartViewport window, ChartWindowManager windowManager) {
      ChartBase base = this.getChartBase();
      PercentChart chart;
      if (base instanceof PercentChart) {
         chart = (PercentChart)base;
      } else {
         chart = null;
      }

      if (chart == null) {
         return;
      } else if (window == null) {
         return;
      } else {
         PercentSeries percentSeries = chart.getPercentSeries();
         RectF plotRect = window.getPlotRect();
         // The save count is kept so the finally block restores exactly this level and removes the
         // clip even if drawing throws.
         int saveCount = canvas.save();
         canvas.clipRect(plotRect);

         try {
            this.drawPercentLine(canvas, window, (float)window.getXScale(), percentSeries);
         } finally {
            canvas.restoreToCount(saveCount);
         }

      }
   }

   @Override
   public boolean onScaleChanged(DoubleHolder min, DoubleHolder max, Map<Double, Float> topOffsets, Map<Double, Float> bottomOffsets, ChartViewport window) {
      ChartBase base = this.getChartBase();
      PercentSeries series = null;
      PercentChart chart;
      if (base instanceof PercentChart) {
         chart = (PercentChart)base;
      } else {
         chart = null;
      }

      ChartScale mainSeries;
      if (chart != null) {
         mainSeries = chart.getMainSeries();
      } else {
         mainSeries = null;
      }

      // getMainSeries returns a ChartScale; only a PercentSeries instance is used.
      if (mainSeries instanceof PercentSeries) {
         series = (PercentSeries)mainSeries;
      }

      if (series == null) {
         return false;
      } else {
         // Double.MAX_VALUE and -Double.MAX_VALUE mark a bound that is not set yet
         if (series.getMinValue() != Double.MAX_VALUE) {
            min.setValue(series.getMinValue());
         }

         if (series.getMaxValue() != -Double.MAX_VALUE) {
            max.setValue(series.getMaxValue());
         }

         return true;
      }
   }
}
