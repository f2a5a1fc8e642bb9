/*
 * Draws the ProChart crosshair while the cursor is being dragged. It draws a horizontal line and a
 * price pointer in the window holding the cursor, a vertical time line through every window, a
 * circle on the main series' close price, and a time label on the time scale. The cursor is kept
 * as a shared PointF plus hitIndex, a bar index taken from x through the main window's
 * CoordinateMapper. getCursorPoint moves x back onto that bar each time it is read. A touch
 * toggles the cursor on or off, onCursorCleared recentres it, and selectIndex reports the bar
 * under the cursor to the chart listener.
 */
package com.lorrerel.view.main.chart.proChart.renderers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.math.MathKt;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.model2.HistoryRequest2;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.utils.canvas.CanvasDrawingKt;
import com.lorrerel.utils.canvas.PaintConfig;
import com.lorrerel.utils.canvas.PointerShape;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.DateStyle;
import com.lorrerel.utils.panel.LineStyle;
import com.lorrerel.utils.panel.PriceSource;
import com.lorrerel.utils.VibrateType;
import com.lorrerel.view.main.chart.ChartBase;
import com.lorrerel.view.main.chart.ChartCanvasView;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.proChart.ChartBar;
import com.lorrerel.view.main.chart.proChart.ChartBarCache;
import com.lorrerel.view.main.chart.proChart.ChartIndex;
import com.lorrerel.view.main.chart.proChart.ProChart;
import com.lorrerel.view.main.chart.proChart.XYChartBase;
import com.lorrerel.view.main.chart.proChart.hittest.CoordinateMapper;
import com.lorrerel.view.main.chart.proChart.model.ChartSeriesData;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class ProChartCursorRenderer extends CursorRenderer
{
   /**
    * Null when the ChartBase given to the constructor is not a ProChart; every lookup through it
    * then falls back to empty values.
    */
   private final ProChart chart;
   /**
    * Radius in pixels from the dimension resource; draw builds the close-price circle as a square
    * of side twice this.
    */
   private final float cursorRadius;
   /**
    * Stroke paint shared by the horizontal price line and the vertical time line.
    */
   private final PaintConfig crosshairLine;
   private final PaintConfig circleOutline;
   /**
    * Holds a HeaderColorSupplier, so the theme attribute is resolved once, on the first getValue.
    */
   private final Lazy headerColorLazy;
   private final PaintConfig circleFill;
   /**
    * Both paths are passed to drawLinePath on every frame and reused across draws instead of being
    * allocated each time.
    */
   private final Path linePath;
   private final Path timeLinePath;
   private final RectF circleBounds;
   /**
    * Reused with setTime for every label, so formatting the bar time allocates no Date.
    */
   private final Date tempDate;
   /**
    * Bar index worked out in setCursorPoint; it is null when no main window or mapper was
    * available, and then getCursorPoint returns the raw point.
    */
   private Integer hitIndex;
   private final boolean enabled;
   /**
    * Style 3 is DateFormat.SHORT; these three formatters take the app settings locale, while the
    * month and year formatters below use the device default.
    */
   private final DateFormat dateFormat = DateFormat.getDateInstance(3, AppSettings.FeatureFlags.getLocale());
   private final DateFormat timeFormat = DateFormat.getTimeInstance(3, AppSettings.FeatureFlags.getLocale());
   private final DateFormat timeOnlyFormat = DateFormat.getTimeInstance(3, AppSettings.FeatureFlags.getLocale());
   private final SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM", Locale.getDefault());
   private final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
   /**
    * This same object is returned by getCursorPoint and changed in place, so callers hold a live
    * reference rather than a snapshot.
    */
   private PointF cursorPoint2;

   /**
    * Unboxes the colour from headerColorLazy; the first call triggers the attribute lookup.
    */
   private final int getBoundsLimit() {
      return ((Number)this.headerColorLazy.getValue()).intValue();
   }

   /**
    * Snaps x to the bar in hitIndex. indexToX gives a position, and half of xScale is added to it.
    * For example, indexToX(5) = 100 with xScale 8 gives x = 104. The y value is left as it was
    * set.
    */
   @Override
   public PointF getCursorPoint() {
      Integer hitIndex = this.hitIndex;
      if (hitIndex != null) {
         int bar = hitIndex.intValue();
         ChartViewport mainWindow;
         RectF plot;
         // An empty RectF stands in when there is no plot, so the fallback below uses a left edge
         // of 0.
         if (this.chart == null || (mainWindow = this.chart.getMainWindow()) == null || (plot = mainWindow.getPlotRect()) == null) {
            plot = new RectF();
         }

         ChartViewport cursorWindow;
         CoordinateMapper mapper;
         if (this.chart != null && (cursorWindow = this.chart.getMainWindow()) != null && (mapper = cursorWindow.getCursorInfo()) != null) {
            this.cursorPoint2.x = mapper.indexToX(bar);
         }

         float x = this.cursorPoint2.x;
         ChartViewport scaleWindow;
         float scale;
         if (this.chart != null && (scaleWindow = this.chart.getMainWindow()) != null) {
            scale = (float)(scaleWindow.getXScale() / 2.0F);
         } else {
            scale = 0.0F;
         }

         this.cursorPoint2.x = x + scale;
         // A negative x is pinned to the plot's left edge plus the line inset, so the crosshair
         // stays inside the plot.
         if (this.cursorPoint2.x < 0.0F) {
            this.cursorPoint2.x = plot.left + this.getLineInset();
         }
      }

      return this.cursorPoint2;
   }

   /**
    * Acts only while dragging and only for a ProChart. It passes the bar at barIndex from the main
    * price renderer's bar cache to the chart listener. When the index is out of range or no bar
    * data exists, the listener receives null.
    */
   public final void selectIndex(int barIndex) {
      if (!this.isDragging()) {
         return;
      }

      ChartBase base = this.getChartBase();
      ProChart proChart = base instanceof ProChart ? (ProChart)base : null;
      if (proChart == null) {
         return;
      }

      ProChartStyleRenderer mainPriceRenderer = proChart.getMainPriceRenderer();
      ChartSeriesData chartData;
      ChartBarCache barCache;
      List<ChartBar> bars;
      if (mainPriceRenderer != null && (chartData = mainPriceRenderer.getChartData()) != null && (barCache = chartData.getCashItem()) != null) {
         bars = barCache.getBars();
      } else {
         bars = null;
      }

      // The bounds check stops a clamped or stale index such as -1 from reaching bars.get.
      if (bars != null && barIndex >= 0 && barIndex < bars.size()) {
         ChartBar bar = bars.get(barIndex);
         ChartBase.ChartListener listener = proChart.getChartListener();
         if (listener != null) {
            listener.onIndicatorSelected(bar);
         }
         return;
      }

      ChartBase.ChartListener listener = proChart.getChartListener();
      if (listener != null) {
         listener.onIndicatorSelected((ChartBar)null);
      }
   }

   /**
    * Stores the given object itself, then derives hitIndex. xToIndex turns x into a fractional
    * position, scaleValue maps it, and the int cast truncates toward zero, so 12.7 becomes 12.
    * draw instead rounds the same chain, giving 13.
    */
   @Override
   public void setCursorPoint(PointF value) {
      this.cursorPoint2 = value;
      Integer index = null;
      ChartViewport mainWindow;
      CoordinateMapper mapper;
      Double position;
      if (this.chart != null && (mainWindow = this.chart.getMainWindow()) != null && (mapper = mainWindow.getCursorInfo()) != null) {
         position = mapper.xToIndex(value.x);
      } else {
         position = null;
      }

      // If any link in the window, mapper or position chain is missing, index stays null and
      // hitIndex is cleared.
      if (position != null && this.chart != null) {
         ChartViewport window = this.chart.getMainWindow();
         if (window != null) {
            CoordinateMapper windowMapper = window.getCursorInfo();
            if (windowMapper != null) {
               index = (int)windowMapper.scaleValue(position);
            }
         }
      }

      this.hitIndex = index;
   }

   /**
    * Draws only for a ProChart whose empty-content view is hidden and while dragging, and only
    * when the container has a main window with a plot rect. If any of these is missing, nothing is
    * drawn.
    */
   @Override
   public void draw(ChartCanvasView layer, Canvas canvas, ChartViewport mainWindow, ChartWindowManager windowContainer) {
      ChartBase base = this.getChartBase();
      ProChart proChart = base instanceof ProChart ? (ProChart)base : null;
      if (proChart == null) {
         return;
      }

      if (!this.getChartBase().getEmptyContentView().isHidden() || !this.isDragging()) {
         return;
      }

      if (windowContainer == null) {
         return;
      }

      ChartViewport containerWindow = windowContainer.getMainWindow();
      if (containerWindow == null) {
         return;
      }

      RectF plotRect = containerWindow.getPlotRect();
      if (plotRect == null) {
         return;
      }

      // A cursor outside the plot horizontally is reset to the plot centre; going through
      // setCursorPoint also recomputes hitIndex.
      if (this.getCursorPoint().x < plotRect.left || this.getCursorPoint().x > plotRect.right) {
         this.setCursorPoint(new PointF(plotRect.centerX(), plotRect.centerY()));
      }

      ChartViewport indexWindow = windowContainer.getMainWindow();
      if (indexWindow == null) {
         return;
      }

      CoordinateMapper indexMapper = indexWindow.getCursorInfo();
      if (indexMapper == null) {
         return;
      }

      double cursorIndex = indexMapper.xToIndex(this.getCursorPoint().x);
      ChartViewport scaleWindow = windowContainer.getMainWindow();
      if (scaleWindow == null) {
         return;
      }

      CoordinateMapper scaleMapper = scaleWindow.getCursorInfo();
      if (scaleMapper == null) {
         return;
      }

      // Rounds the mapped cursor position to the nearest bar, unlike the truncation in
      // setCursorPoint.
      int barIndex = MathKt.roundToInt(scaleMapper.scaleValue(cursorIndex));
      ChartViewport offsetWindow = windowContainer.getMainWindow();
      if (offsetWindow == null) {
         return;
      }

      // Caps barIndex at the rounded x offset. For example, a barIndex of 205 with an offset of
      // 199.6 becomes 200.
      int maxIndex = MathKt.roundToInt(offsetWindow.getXOffset());
      if (barIndex > maxIndex) {
         barIndex = maxIndex;
      }

      ChartViewport positionWindow = windowContainer.getMainWindow();
      CoordinateMapper positionMapper;
      float x;
      if (positionWindow != null && (positionMapper = positionWindow.getCursorInfo()) != null) {
         x = positionMapper.indexToX(barIndex);
      } else {
         x = this.getCursorPoint().x;
      }

      ChartViewport chartWindow = proChart.getMainWindow();
      // Applies the same half-xScale shift as getCursorPoint, so the vertical line, circle and
      // label line up with the snapped cursor.
      float xCorrected = x + (chartWindow != null ? (float)(chartWindow.getXScale() / 2.0F) : 0.0F);
      // If the snapped x falls outside the plot, the whole crosshair is skipped, including the
      // listener callback.
      if (xCorrected > plotRect.right || xCorrected < plotRect.left) {
         return;
      }

      // The listener is notified on every drawn frame, not only when the bar changes.
      this.selectIndex(barIndex);
      List<ChartViewport> windows = windowContainer.getWindows();
      for (ChartViewport itWindow : windows) {
         RectF windowRect = itWindow.getPlotRect();
         PointF point = this.getCursorPoint();
         // Only the window containing the cursor gets the horizontal line and price pointer,
         // priced with that window's own mapper. Without a mapper the price is 0.
         if (windowRect.contains(point.x, point.y)) {
            CoordinateMapper windowMapper = itWindow.getCursorInfo();
            double cursorValue;
            if (windowMapper != null) {
               cursorValue = windowMapper.yToPrice(this.getCursorPoint().y);
            } else {
               cursorValue = 0.0;
            }

            SymbolInfo symbol = proChart.getSymbol();
            String priceText;
            // With no symbol or no formatted text, the pointer shows an empty string.
            if (symbol == null || (priceText = symbol.formatPriceWithoutRounding(cursorValue, true, true, true)) == null) {
               priceText = "";
            }

            CanvasDrawingKt.drawLinePath(canvas, this.linePath, this.crosshairLine.getPaint(), itWindow.getPlotRect().left, this.getCursorPoint().y, itWindow.getPlotRect().right, this.getCursorPoint().y);
            PointerShape cursorData = this.getCursorData();
            CanvasDrawingKt.drawChartPointer$default(canvas, cursorData, itWindow, cursorValue, this.getCrosshairBackgroundColor(), 0, priceText, Float.valueOf(this.getCursorPoint().y), this.getCrosshairTextColor(), 16, null);
         }

         // The vertical time line goes through every window and runs past each bottom by the
         // background padding.
         CanvasDrawingKt.drawLinePath(canvas, this.timeLinePath, this.crosshairLine.getPaint(), xCorrected, itWindow.getPlotRect().top, xCorrected, itWindow.getPlotRect().bottom + this.getBackgroundPadding());
         if (xCorrected > itWindow.getPlotRect().right || xCorrected < itWindow.getPlotRect().left) {
            // Setting -1 carries over to later windows in this loop and to the time lookup after
            // it.
            barIndex = -1;
         }

         ProChartStyleRenderer mainPriceRenderer = proChart.getMainPriceRenderer();
         ChartSeriesData chartData;
         ChartBarCache barCache;
         Double closePrice;
         if (mainPriceRenderer != null && (chartData = mainPriceRenderer.getChartData()) != null && (barCache = chartData.getCashItem()) != null) {
            closePrice = barCache.getValue(barIndex, ChartIndex.CLOSE_INDEX);
         } else {
            closePrice = null;
         }

         if (closePrice != null) {
            // The circle's y always comes from the main window's mapper, whichever window is being
            // looped over.
            ChartViewport priceWindow = windowContainer.getMainWindow();
            if (priceWindow != null) {
               CoordinateMapper priceMapper = priceWindow.getCursorInfo();
               if (priceMapper != null) {
                  float yPos = priceMapper.priceToY(closePrice.doubleValue());
                  if (xCorrected < itWindow.getPlotRect().right) {
                     // A square of side 2r centred on the close price. With r = 6 at (100, 50) the
                     // bounds are (94, 44, 106, 56). The outline is drawn first, then the fill on
                     // top.
                     this.circleBounds.set(xCorrected - this.cursorRadius, yPos - this.cursorRadius, xCorrected - this.cursorRadius + this.cursorRadius * 2, yPos - this.cursorRadius + this.cursorRadius * 2);
                     canvas.drawOval(this.circleBounds, this.circleOutline.getPaint());
                     canvas.drawOval(this.circleBounds, this.circleFill.getPaint());
                  }
               }
            }
         }
      }

      String timeText = "";
      ProChartStyleRenderer mainPriceRenderer = proChart.getMainPriceRenderer();
      ChartSeriesData chartData;
      ChartBarCache barCache;
      Double time;
      if (mainPriceRenderer != null && (chartData = mainPriceRenderer.getChartData()) != null && (barCache = chartData.getCashItem()) != null) {
         time = barCache.getValue(barIndex, ChartIndex.TIME_INDEX);
      } else {
         time = null;
      }

      // Only a positive time is formatted; the double is cast to long milliseconds for the Date.
      if (time != null && time > 0.0) {
         this.tempDate.setTime((long)time.doubleValue());
         Date date = this.tempDate;
         HistoryRequest2 timeFrameInfo = proChart.getTimeFrameInfo();
         // Without timeframe info the raw millisecond value is shown.
         if (timeFrameInfo == null) {
            timeText = String.valueOf(date.getTime());
         } else if (timeFrameInfo.getPeriodValue() == 0) {
            timeText = this.timeFormat.format(date);
         } else if (timeFrameInfo.getPeriodValue() % 10093 == 0) {
            timeText = this.timeOnlyFormat.format(date);
         } else if (timeFrameInfo.getPeriodValue() < 1440 || timeFrameInfo.getPeriodValue() > 10080) {
            // Periods are in minutes: 43200 is a month, 525960 a year
            if (timeFrameInfo.getPeriodValue() == 43200) {
               timeText = this.monthFormat.format(date);
            } else if (timeFrameInfo.getPeriodValue() != 525960) {
               timeText = DateExtensionsKt.formatDateTime$default(date, DateStyle.SHORT, DateStyle.SHORT, null, null, 12, null);
            } else {
               timeText = this.yearFormat.format(date);
            }
         } else {
            timeText = this.dateFormat.format(date);
         }
      }

      // No label is drawn when no time could be read; labelRect may be null when the time scale
      // renderer is missing.
      if (timeText.length() > 0) {
         ChartWindowManager chartWindows = proChart.getWindowContainer();
         TimeScaleRenderer timeScaleRenderer;
         RectF labelRect;
         if (chartWindows != null && (timeScaleRenderer = chartWindows.getChartRenderer()) != null) {
            labelRect = timeScaleRenderer.getBounds2();
         } else {
            labelRect = null;
         }

         this.drawLabel(canvas, xCorrected, timeText, labelRect);
      }
   }

   /**
    * Without a ProChart it returns false and gives no haptic feedback. Otherwise every press
    * vibrates and toggles the cursor: hide it while dragging, else show it at the touch point. The
    * return value is hasMainCrossHair, read before the toggle.
    */
   @Override
   public boolean onTouchDown(MotionEvent event) {
      ProChart proChart = this.chart;
      if (proChart == null) {
         return false;
      }

      boolean hasCrossHair = proChart.hasMainCrossHair();
      ContextKt.performHapticFeedback((View)this.getChartBase(), VibrateType.VIBRATE_PRESS);
      if (this.isDragging()) {
         this.hideCursor();
      } else {
         this.showCursorOnPoint(new PointF(event.getX(), event.getY()));
      }

      return hasCrossHair;
   }

   /**
    * Always true, since enabled is set only in the constructor.
    */
   @Override
   public boolean isSnapEnabled() {
      return this.enabled;
   }

   /**
    * Recentres the cursor on the main plot, or on (0, 0) when there is no XYChartBase main window.
    * Using setCursorPoint keeps hitIndex in step.
    */
   @Override
   public void onCursorCleared() {
      ChartBase base = this.getChartBase();
      XYChartBase xyChart = base instanceof XYChartBase ? (XYChartBase)base : null;
      ChartViewport mainWindow;
      RectF plotRect;
      if (xyChart == null || (mainWindow = xyChart.getMainWindow()) == null || (plotRect = mainWindow.getPlotRect()) == null) {
         plotRect = new RectF();
      }

      this.setCursorPoint(new PointF(plotRect.centerX(), plotRect.centerY()));
   }

   public ProChartCursorRenderer(ChartBase chartBase) {
      super(chartBase);
      this.chart = chartBase instanceof ProChart ? (ProChart)chartBase : null;
      this.cursorRadius = chartBase.getContext().getResources().getDimension(R.dimen.chart_cursor_circle_radius);
      this.crosshairLine = new PaintConfig(this.getCrosshairBackgroundColor(), this.getCursorWidth(), LineStyle.SHAPED, true, null, Paint.Style.STROKE, null, 80, null);
      this.circleOutline = new PaintConfig(this.getCrosshairBackgroundColor(), this.getCursorWidth() * 2, null, true, null, Paint.Style.STROKE, null, 84, null);
      // This must be assigned before circleFill, because getBoundsLimit reads it and so forces the
      // colour lookup during construction.
      this.headerColorLazy = LazyKt.lazy((Function0)(new HeaderColorSupplier(chartBase)));
      this.circleFill = new PaintConfig(this.getBoundsLimit(), this.getCursorWidth() * 2, null, true, null, Paint.Style.FILL, null, 84, null);
      this.linePath = new Path();
      this.timeLinePath = new Path();
      this.circleBounds = new RectF();
      this.tempDate = new Date();
      this.enabled = true;
      this.cursorPoint2 = new PointF();
   }
}
