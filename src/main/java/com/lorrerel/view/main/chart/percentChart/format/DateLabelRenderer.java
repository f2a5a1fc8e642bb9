/*
 * Draws date labels along the time axis of a percent chart. Each draw fills the renderer's bounds
 * with the background paint. It then walks the percent series points from the last index to the
 * first, maps each point's date to an x position with the window's coordinate mapper, and formats
 * the date as day-month-year or month-year according to the chart's time format type. Labels that
 * would crowd the previous one are left out. Nothing is drawn unless the chart base is a
 * PercentChart and both the window and its mapper are present.
 */
package com.lorrerel.view.main.chart.percentChart.format;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.DatePattern;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.view.main.chart.ChartBase;
import com.lorrerel.view.main.chart.ChartCanvasView;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.percentChart.PercentChart;
import com.lorrerel.view.main.chart.percentChart.PercentChartItem;
import com.lorrerel.view.main.chart.percentChart.PercentSeriesPoint;
import com.lorrerel.view.main.chart.proChart.hittest.CoordinateMapper;
import com.lorrerel.view.main.chart.proChart.renderers.TimeScaleRenderer;

import java.util.Date;
import java.util.List;

public final class DateLabelRenderer extends TimeScaleRenderer {
   /**
    * Minimum horizontal space, 18 dp in pixels, that must separate a new label's right edge from
    * the left edge of the label drawn before it.
    */
   private float labelGap;

   public DateLabelRenderer(ChartBase chartBase) {
      super(chartBase);
      this.labelGap = (float)NumberFormatter.dpToPx(18);
   }

   @Override
   public void draw(ChartCanvasView layer, Canvas canvas, ChartViewport window, ChartWindowManager windowManager) {
      // Only a PercentChart supplies the percent series and time format type; for any other chart
      // base the cast gives null and drawing stops.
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
         CoordinateMapper mapper = window.getCursorInfo();
         if (mapper == null) {
            return;
         } else {
            // Saved here and restored after the loop, so the canvas state stays balanced on the
            // only path that draws.
            canvas.save();
            canvas.drawRect(this.getBounds().left, this.getBounds().top, this.getBounds().right, this.getBounds().bottom, this.getPaints().getBackgroundPaint());
            RectF plotRect = window.getPlotRect();
            window.getXScale();
            float right = plotRect.right;
            List<PercentSeriesPoint> points = chart.getPercentSeries().getPoints();
            // Both rectangles are reused across iterations; lastDrawnRect starts empty, so the
            // first label that passes the x check is always drawn.
            RectF labelRect = new RectF();
            RectF lastDrawnRect = new RectF();
            for (int index = points.size() - 1; -1 < index; index--) {
               PercentChartItem item = points.get(index).getPoint();
               if (item != null) {
                  float x = mapper.indexToX(item.getDate());
                  // Points that map at or beyond the plot's right edge get no label; points to the
                  // left of the plot are not filtered here.
                  if (x < plotRect.right) {
                     // The item's date is a double, truncated to a long and read by Date as
                     // milliseconds since the epoch.
                     Date date = new Date((long)item.getDate());
                     DatePattern pattern;
                     if (chart.getTimeFormatType() == TimeFormatType.DAY) {
                        pattern = DatePattern.ddMMyyyy;
                     } else {
                        pattern = DatePattern.MMyyyy;
                     }

                     String text = DateExtensionsKt.formatWithPattern$default(date, pattern, null, null, 6, null);
                     // Measures the text into the shared text-bounds rectangle, whose width and
                     // height size the label box below.
                     this.getPaints().getTextPaint().getTextBounds(text, 0, text.length(), this.getTextBounds());
                     // Centers the box on x with its top 3 dp below the bounds top; width / 2 is
                     // integer division, so a 41 px wide text at x = 200 spans 180 to 220.
                     labelRect.set(x - (float)(this.getTextBounds().width() / 2), this.getBounds().top + (float)NumberFormatter.dpToPx(3), (float)(this.getTextBounds().width() / 2) + x, this.getBounds().top + (float)NumberFormatter.dpToPx(3) + (float)this.getTextBounds().height());
                     // labels go from right to left; one that would crowd the last drawn label is skipped
                     if (lastDrawnRect.isEmpty() || labelRect.right < lastDrawnRect.left - this.labelGap) {
                        // The baseline sits at the box bottom and the text starts at the box left
                        // edge.
                        canvas.drawText(text, labelRect.left, labelRect.bottom, this.getPaints().getTextPaint());
                        // Remembers this label so the next, further-left label is tested against
                        // it.
                        lastDrawnRect.set(labelRect);
                     }
                  }
               }
            }

            canvas.restore();
         }
      }
   }
}
