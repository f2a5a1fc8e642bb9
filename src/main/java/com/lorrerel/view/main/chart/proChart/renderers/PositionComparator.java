/*
 * Draws a stack of indicator plates at the top of one chart window and lets the user drag that
 * strip to trade height with the window listed before it. draw picks a bar index from the
 * crosshair or the window offset, measures each plate for it, then paints the plates top to bottom
 * inside the clipped content rect. handleTouch follows a down, move, up sequence: down records the
 * starting sizes, each move rewrites both windows' preferred heights, and up or cancel ends the
 * drag. Until setPlates supplies plates, only the drag strip and its handles are drawn.
 */
package com.lorrerel.view.main.chart.proChart.renderers;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.math.MathKt;

import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.utils.VibrateType;
import com.lorrerel.utils.canvas.CanvasDrawingKt;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.view.main.chart.ChartBase;
import com.lorrerel.view.main.chart.ChartCanvasView;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.proChart.ChartBarCache;
import com.lorrerel.view.main.chart.proChart.IndicatorPlate;
import com.lorrerel.view.main.chart.proChart.ProChart;
import com.lorrerel.view.main.chart.proChart.RendererIndicatorPlate;
import com.lorrerel.view.main.chart.proChart.hittest.CoordinateMapper;
import com.lorrerel.view.main.chart.proChart.model.ChartSeriesData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class PositionComparator extends BaseRenderer {
   private final float plateMarginTop;
   private final int moveColor;
   private final Lazy backgroundPaint$delegate;
   private final Paint strokePaint;
   private final Lazy dashPath$delegate;
   /**
    * Weak references keep this renderer from holding the chart or window alive; each dereference
    * checks for a cleared reference.
    */
   private WeakReference<ProChart> chartRef;
   private WeakReference<ChartViewport> windowRef;
   /**
    * plates is the list searched by findPlate; plateRenderers is a separate mutable copy that draw
    * measures and paints, and setPlates replaces both together.
    */
   private List<RendererIndicatorPlate> plates;
   private List<IndicatorPlate> plateRenderers;
   /**
    * Starting y for the first plate when the window's scale is locked; when it is unlocked, draw
    * starts 3dp below the content top instead.
    */
   private float topOffset;
   private int plateIndex;
   private float accumulatedHeight;
   /**
    * Drag state captured on ACTION_DOWN: the touch y, both windows' content heights and their
    * combined preferred height, which moves keep fixed while redistributing it.
    */
   private boolean dragging;
   private float dragStartY;
   private float windowHeight;
   private float otherWindowHeight;
   private float totalHeight;

   public PositionComparator(ChartBase chartBase, ChartViewport window) {
      super(chartBase);
      // The cast requires chartBase to be a ProChart; any other ChartBase throws here.
      this.chartRef = AnyExtensionKt.weakReference((ProChart)chartBase);
      this.windowRef = AnyExtensionKt.weakReference(window);
      this.plates = (List)(new ArrayList());
      this.plateRenderers = (List)(new ArrayList());
      this.topOffset = chartBase.getContext().getResources().getDimension(R.dimen.chart_indicator_plate_padding_main);
      this.plateMarginTop = chartBase.getContext().getResources().getDimension(R.dimen.chart_indicator_plate_margin_top);
      this.moveColor = chartBase.getContext().getColor(R.color.chart_indicator_move_point);
      // The background paint and dash path are created on first use and then reused on every draw.
      this.backgroundPaint$delegate = LazyKt.lazy((Function0)PaintFactory.INSTANCE);
      Paint paint = new Paint();
      paint.setStyle(Paint.Style.STROKE);
      // Dash pattern of 2dp dashes and 4dp gaps, 2dp thick, in the move colour; both drag handle
      // lines use it.
      paint.setPathEffect((PathEffect)(new DashPathEffect(new float[]{NumberFormatter.dpToPx(2), NumberFormatter.dpToPx(4)}, 0.0F)));
      paint.setStrokeWidth(NumberFormatter.dpToPx(2));
      paint.setColor(this.moveColor);
      this.strokePaint = paint;
      this.dashPath$delegate = LazyKt.lazy((Function0)PathFactory.INSTANCE);
   }

   // Bar index under the crosshair, or the bar at the window's offset when there is none.
   private final int findIndexAt(ChartViewport window, ChartSeriesData chartData) {
      ChartBase base = this.getChartBase();
      ProChart chart;
      if (base instanceof ProChart) {
         chart = (ProChart)base;
      } else {
         chart = null;
      }

      if (chart == null) {
         return -1;
      }

      ChartWindowManager windowContainer = chart.getWindowContainer();
      PointF cursorPoint = null;
      if (windowContainer != null) {
         CursorRenderer cursorRenderer = windowContainer.getBaseRenderer();
         // The cursor is used only while the main crosshair is shown; otherwise the index comes
         // from the window offset.
         if (cursorRenderer != null && chart.hasMainCrossHair()) {
            cursorPoint = cursorRenderer.getCursorPoint();
         }
      }

      if (cursorPoint != null && window != null) {
         CoordinateMapper mapper = window.getCursorInfo();
         if (mapper != null) {
            // The cursor x is mapped to a position and then through scaleValue to a bar value; a
            // NaN result falls through to fallbackIndex.
            double cursorIndex = mapper.xToIndex(cursorPoint.x);
            CoordinateMapper scaleMapper = window.getCursorInfo();
            if (scaleMapper != null) {
               Double cursorValue = scaleMapper.scaleValue(cursorIndex);
               if (NumberUtils.isNotNaN(cursorValue.doubleValue())) {
                  // Rounds to the nearest bar, e.g. 41.6 gives 42; no clamp to the data range is
                  // applied on this path.
                  return MathKt.roundToInt(cursorValue.doubleValue());
               }
            }
         }
      }

      return this.fallbackIndex(window, chartData);
   }

   private final void drawDragHandles(Canvas canvas) {
      ChartViewport window = this.windowRef.get();
      if (window != null && !window.isLockScale()) {
         RectF bounds = this.getPlateBounds();
         if (bounds != null) {
            // Two 30dp-wide dashed lines, 7dp apart, centred on the strip's vertical middle.
            float radius = NumberFormatter.dpToPx(3.5);
            float width = NumberFormatter.dpToPx(15);
            // Horizontal centre of the gap between the plot rect's right edge and the content
            // rect's right edge, e.g. plot right 900 and content right 1000 give 950.
            float x = window.getPlotRect().right + (window.getContentRect().right - window.getPlotRect().right) / (float)2;
            CanvasDrawingKt.drawLinePath(canvas, this.getDashPath(), this.strokePaint, x - width, bounds.centerY() + radius, x + width, bounds.centerY() + radius);
            CanvasDrawingKt.drawLinePath(canvas, this.getDashPath(), this.strokePaint, x - width, bounds.centerY() - radius, x + width, bounds.centerY() - radius);
         }
      }
   }

   /**
    * Rounds the window's x offset to a bar index and caps it at the last bar, e.g. offset 12.6
    * with 10 bars gives 13, capped to 9; only the upper end is capped, and -1 is returned when
    * data, cache or window is missing.
    */
   private final int fallbackIndex(ChartViewport window, ChartSeriesData chartData) {
      if (chartData != null) {
         ChartBarCache barCache = chartData.getCashItem();
         if (barCache != null && window != null) {
            int lastBarIndex = barCache.getBars().size() - 1;
            int currentIndex = MathKt.roundToInt(window.getXOffset());
            return currentIndex <= lastBarIndex ? currentIndex : lastBarIndex;
         }
      }

      return -1;
   }

   /**
    * Returns the window listed just before this one in its manager: null when this window is
    * first, and the last listed window if this one is not found.
    */
   private final ChartViewport getPreviousWindow() {
      ChartViewport previous = null;
      ChartViewport current = this.windowRef.get();
      if (current != null) {
         ChartWindowManager layerState = current.getLayerState();
         if (layerState != null) {
            Iterator iterator = layerState.getWindows().iterator();

            while(iterator.hasNext()) {
               ChartViewport next = (ChartViewport)iterator.next();
               if (next == this.windowRef.get()) {
                  return previous;
               }

               previous = next;
            }
         }
      }

      return previous;
   }

   private final Paint getBackgroundPaint() {
      return (Paint)this.backgroundPaint$delegate.getValue();
   }

   private final Path getDashPath() {
      return (Path)this.dashPath$delegate.getValue();
   }

   /**
    * Returns true only when a drag starts or continues, so other gestures reach the chart.
    */
   private final boolean handleTouch(MotionEvent event) {
      int action = event.getAction();
      // A drag starts only when the touch lands in this window's plate strip, its scale is
      // unlocked and a window precedes it; the starting sizes are recorded so every later move is
      // measured from the same baseline.
      if (action == MotionEvent.ACTION_DOWN) {
         WeakReference<ProChart> chartReference = this.chartRef;
         if (chartReference != null) {
            ProChart chart = chartReference.get();
            if (chart != null) {
               ChartWindowManager windowContainer = chart.getWindowContainer();
               if (windowContainer != null) {
                  List windows = windowContainer.getWindows();
                  if (windows != null) {
                     Iterator iterator = windows.iterator();

                     while(iterator.hasNext()) {
                        ChartViewport window = (ChartViewport)iterator.next();
                        if (window == this.windowRef.get()) {
                           RectF plateBounds = this.getPlateBounds();
                           if (plateBounds != null && plateBounds.contains(event.getX(), event.getY()) && !window.isLockScale()) {
                              ChartViewport nextWindow = this.getPreviousWindow();
                              if (nextWindow != null) {
                                 ContextKt.performHapticFeedback((View)this.getChartBase(), VibrateType.VIBRATE_PRESS);
                                 this.dragging = true;
                                 this.dragStartY = event.getY();
                                 this.windowHeight = window.getContentRect().height();
                                 this.otherWindowHeight = nextWindow.getContentRect().height();
                                 // The sum of both preferred heights is the amount that moves
                                 // split between the two windows, so it stays fixed for the whole
                                 // drag.
                                 this.totalHeight = nextWindow.getPreferredHeight() + window.getPreferredHeight();
                                 WeakReference<ProChart> invalidateReference = this.chartRef;
                                 if (invalidateReference != null) {
                                    ProChart invalidateChart = invalidateReference.get();
                                    if (invalidateChart != null) {
                                       invalidateChart.invalidateChart();
                                    }
                                 }

                                 return true;
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
         if (this.dragging) {
            ChartViewport nextWindow = this.getPreviousWindow();
            ChartViewport window = this.windowRef.get();
            if (nextWindow != null && window != null) {
               // Share the combined preferred height of both windows according to the drag distance.
               float delta = this.dragStartY - event.getY();
               // Usable pixel height of both windows, less one spacing each; it converts pixel
               // distances into preferred-height units.
               float total = this.otherWindowHeight + this.windowHeight - ChartViewport.Companion.getSpacing() * 2;
               // A positive delta means the finger moved up, so the preceding window shrinks: with
               // heights 300 and 200, spacing 10 and totalHeight 2, a 50px move gives available
               // 240 and total 480, so it gets 1.0 and this window the remaining 1.0.
               if (delta > 0.0F) {
                  float available = Math.max(this.otherWindowHeight - delta - ChartViewport.Companion.getSpacing(), 0.0F);
                  float ratio = this.totalHeight * available / total;
                  Float resultA;
                  // A zero total makes the ratio infinite or NaN; the height then falls back to 0
                  // instead of passing that value on.
                  if (!Float.isInfinite(ratio) && !Float.isNaN(ratio)) {
                     resultA = ratio;
                  } else {
                     resultA = null;
                  }

                  nextWindow.setPreferredHeight(resultA != null ? resultA : 0.0F);
                  // This window takes whatever is left, so the pair's preferred heights keep
                  // summing to totalHeight.
                  window.setPreferredHeight(this.totalHeight - nextWindow.getPreferredHeight());
               } else {
                  // Moving down gives a negative delta, so this window shrinks by that distance
                  // and the preceding one takes the remainder; in both branches available is
                  // clamped at zero.
                  float available = Math.max(this.windowHeight + delta - ChartViewport.Companion.getSpacing(), 0.0F);
                  float ratio = this.totalHeight * available / total;
                  Float resultB;
                  if (!Float.isInfinite(ratio) && !Float.isNaN(ratio)) {
                     resultB = ratio;
                  } else {
                     resultB = null;
                  }

                  window.setPreferredHeight(resultB != null ? resultB : 0.0F);
                  nextWindow.setPreferredHeight(this.totalHeight - window.getPreferredHeight());
               }
            }

            WeakReference<ProChart> chartReference = this.chartRef;
            if (chartReference != null) {
               ProChart chart = chartReference.get();
               if (chart != null) {
                  chart.invalidateChart();
               }
            }

            // Moves are consumed only while a drag is active; otherwise they fall through to
            // return false.
            return true;
         }
      } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
         // Up or cancel ends any drag and redraws to remove the highlight, but still returns
         // false.
         this.dragging = false;
         WeakReference<ProChart> chartReference = this.chartRef;
         if (chartReference != null) {
            ProChart chart = chartReference.get();
            if (chart != null) {
               chart.invalidateChart();
            }
         }
      }

      return false;
   }

   public final RectF getPlateBounds() {
      ChartViewport window = this.windowRef.get();
      // A strip at the top of the content rect whose height is the content height minus the plot
      // height, e.g. content top 100, height 200 and plot height 160 give top 100 and bottom 140.
      return window == null ? null : new RectF(window.getContentRect().left, window.getContentRect().top, window.getContentRect().right, window.getContentRect().top + window.getContentRect().height() - window.getPlotRect().height());
   }

   /**
    * Lists each plate's renderer by position (null when its weak reference is cleared), so the
    * index found in that list is the plate's index in plates.
    */
   public final RendererIndicatorPlate findPlate(IndicatorRenderer indicator, boolean addIfNotExists) {
      Iterable plateList = (Iterable)this.plates;
      Collection renderers = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(plateList, 10)));
      Iterator iterator = plateList.iterator();

      while(iterator.hasNext()) {
         RendererIndicatorPlate plate = (RendererIndicatorPlate)iterator.next();
         WeakReference reference = plate.getRendererRef();
         renderers.add(reference != null ? (IndicatorRenderer)reference.get() : null);
      }

      int indexOfRenderer = ((List)renderers).indexOf(indicator);
      if (indexOfRenderer == -1) {
         if (addIfNotExists) {
            // The new panel comes from the indicator and is returned without being added to
            // plates.
            return indicator.createPanel();
         } else {
            return null;
         }
      } else {
         return (RendererIndicatorPlate)this.plates.get(indexOfRenderer);
      }
   }

   public final void setTopOffset(float topOffset) {
      this.topOffset = topOffset;
   }

   public final void setPlateIndex(int plateIndex) {
      this.plateIndex = plateIndex;
   }

   @Override
   public void draw(ChartCanvasView layer, Canvas canvas, ChartViewport window, ChartWindowManager layerState) {
      ChartBase base = this.getChartBase();
      ProChart chart;
      if (base instanceof ProChart) {
         chart = (ProChart)base;
      } else {
         chart = null;
      }

      if (chart != null) {
         ProChartStyleRenderer mainPriceRenderer = chart.getMainPriceRenderer();
         if (mainPriceRenderer != null) {
            ChartSeriesData chartData = mainPriceRenderer.getChartData();
            if (chartData != null && chartData.getCount() != 0) {
               // The index may be -1 when neither a cursor nor a bar cache is available; it is
               // passed unchanged to each plate's measure.
               int index = this.findIndexAt(window, chartData);
               Iterator measureIterator = this.plateRenderers.iterator();

               while(measureIterator.hasNext()) {
                  IndicatorPlate it = (IndicatorPlate)measureIterator.next();
                  this.accumulatedHeight += it.measure(null, index);
               }

               if (window != null) {
                  RectF rect = window.getContentRect();
                  if (rect != null) {
                     float x = rect.left;
                     float plateY;
                     // Clipping keeps the plates inside the content rect, and restoring in finally
                     // returns the canvas to its earlier state even if a plate's draw throws, so
                     // later renderers are unaffected.
                     int save = canvas.save();
                     canvas.clipRect(rect);

                     try {
                        // While dragging, the strip is filled with the translucent white
                        // background paint to highlight it.
                        if (this.dragging) {
                           RectF bounds = this.getPlateBounds();
                           if (bounds != null) {
                              canvas.drawRect(bounds, this.getBackgroundPaint());
                           }
                        }

                        this.drawDragHandles(canvas);
                        // With a locked scale, topOffset is used as an absolute canvas y rather
                        // than as an offset from rect.top.
                        plateY = !window.isLockScale() ? rect.top + NumberFormatter.dpToPx(3) : this.topOffset;
                        Iterator drawIterator = this.plateRenderers.iterator();

                        while(drawIterator.hasNext()) {
                           IndicatorPlate plate = (IndicatorPlate)drawIterator.next();
                           // Each plate returns its drawn height; the next plate starts that far
                           // below, plus plateMarginTop.
                           plateY = plateY + plate.draw(canvas, x, plateY) + this.plateMarginTop;
                        }
                     } finally {
                        canvas.restoreToCount(save);
                     }

                  }
               }
            }
         }
      }
   }

   public final void setPlates(List<RendererIndicatorPlate> plates) {
      this.plates = plates;
      // The mutable copy that draw iterates is detached from the passed list, while plates keeps
      // the caller's list itself for findPlate.
      this.plateRenderers = CollectionsKt.toMutableList((Collection)plates);
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      // Returns true only while a drag starts or continues; handleTouch decides.
      return this.handleTouch(event);
   }
}
