/*
 * Child label that shows a stop or limit price for a parent line renderer, which it holds by weak
 * reference. While it has no line price of its own it counts as selected: it draws as a small
 * round block beside the parent line, hit-tests on that block and reserves space around the parent
 * price. Once it has a price, or while it is dragged, it draws as a normal line joined to the
 * parent by a connector. Moves are reported to the parent, and recalculation and reset pass on to
 * the stop and take-profit sub tools.
 */
package com.lorrerel.view.main.chart.proChart.renderers.markers;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.model2.Position2;
import com.lorrerel.profinanceapi.types.OffsetType;
import com.lorrerel.utils.DoubleHolder;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.proChart.hittest.CoordinateMapper;
import com.lorrerel.view.main.chart.proChart.renderers.TradeOverlayRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.labels.AlertBlock;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class PriceLabelTool extends OrderLineRenderer {
   private boolean selected;
   /**
    * Created on first use and then kept. It holds lambdas, so its size, text and paints are read
    * anew on each draw rather than fixed at creation.
    */
   private final Lazy lazyTextBlock$delegate;

   public PriceLabelTool(TradeOverlayRenderer renderer, OrderLineRenderer parentToolView) {
      super(parentToolView.getOperation(), renderer);
      // The parent is held weakly, so each use below fetches it and skips the work when it is
      // gone.
      this.setParent(AnyExtensionKt.weakReference(parentToolView));
      this.setMoving(true);
      // Block drawn and hit-tested while this label has no line price of its own
      this.lazyTextBlock$delegate = LazyKt.lazy(() -> new AlertBlock(block -> {
         // Width and height both equal the label height and the corner radius is half of it, so
         // the block is a circle; a label height of 24 gives a radius of 12.
         block.cornerRadius(() -> this.getLabelHeight() / 2.0F);
         block.textBlock(textBlock -> {
            textBlock.background(() -> this.getBackgroundPaint());
            textBlock.border(() -> this.getLinePaint());
            textBlock.height(() -> this.getLabelHeight());
            textBlock.width(() -> this.getLabelHeight());
            textBlock.text(() -> this.getLabel());
            textBlock.textPaint(() -> this.getTextPaint());
            return Unit.INSTANCE;
         });
         return Unit.INSTANCE;
      }));
   }

   @Override
   public boolean isEnabled() {
      return true;
   }

   @Override
   public boolean isSelected() {
      // Selected means there is no own line price yet, and this picks the block paths for drawing,
      // hit-testing and measuring below.
      return this.getLinePrice() == null;
   }

   @Override
   public void setSelected(boolean value) {
      this.selected = value;
   }

   // A zero price is replaced by the parent line's price shifted by the configured number of ticks
   @Override
   public Double getDefaultPrice() {
      Position2 operation = this.getOperation();
      // Applies only when the operation's price equals BigDecimal.ZERO. areEqual uses equals,
      // which compares scale, so a zero such as 0.00 does not match and takes the plain path
      // below.
      if (Intrinsics.areEqual(operation != null ? operation.getPrice() : null, BigDecimal.ZERO)) {
         // The offset default is computed only with the flag on and a parent of line type 100 that
         // has a line price and symbol info; otherwise a zero price yields null.
         if (AppSettings.FeatureFlags.getSlTpInOffset()) {
            WeakReference<TradingLineRenderer> reference = this.getParent();
            TradingLineRenderer parent;
            if (reference != null && (parent = reference.get()) != null && parent.getLineType() == 100) {
               WeakReference<TradingLineRenderer> parentReference = this.getParent();
               if (parentReference != null) {
                  TradingLineRenderer linkedParent = parentReference.get();
                  if (linkedParent != null) {
                     Double linePrice = linkedParent.getLinePrice();
                     if (linePrice != null) {
                        double linePriceValue = linePrice;
                        Position2 parentOperation = linkedParent.getOperation();
                        if (parentOperation != null) {
                           SymbolInfo symbolInfo = parentOperation.getSymbolInfo();
                           if (symbolInfo != null) {
                              long lineTicks = symbolInfo.getTicksForPrice(linePriceValue);
                              Position2 sideOperation = linkedParent.getOperation();
                              boolean buy = sideOperation != null && sideOperation.isBuy();
                              long offsetTicks = AppSettings.FeatureFlags.getLimitOffset();
                              // The offset is added for a buy and subtracted otherwise: a line at
                              // 1000 ticks with an offset of 5 gives 1005 ticks for a buy and 995
                              // for a sell, which is then converted back to a price.
                              BigDecimal defaultTicks = BigDecimal.valueOf(lineTicks - (buy ? -offsetTicks : offsetTicks));
                              return symbolInfo.ticksToPrice(defaultTicks).doubleValue();
                           }
                        }
                     }
                  }
               }
            }
         }
         return null;
      }

      // Any non-zero price is returned as is, and a missing operation or price gives null.
      Position2 current = this.getOperation();
      if (current != null) {
         BigDecimal price = current.getPrice();
         if (price != null) {
            return price.doubleValue();
         }
      }
      return null;
   }

   @Override
   public int getLineType() {
      Position2 operation = this.getOperation();
      if (operation != null) {
         // The operation's multiplier wins whenever an operation exists.
         return operation.getMultiplier();
      }

      if (this.getParent() != null) {
         WeakReference<TradingLineRenderer> reference = this.getParent();
         TradingLineRenderer parent;
         Position2 parentOperation;
         OffsetType stopLossMode;
         if (reference != null && (parent = reference.get()) != null
               && (parentOperation = parent.getOperation()) != null) {
            stopLossMode = parentOperation.getStopLossMode();
         } else {
            stopLossMode = null;
         }

         // Without an operation, 5 is returned when the parent's stop-loss mode is TR_OFFSET, and
         // 2 otherwise, including when the parent is gone.
         if ((stopLossMode != null) & (stopLossMode == OffsetType.TR_OFFSET)) {
            return 5;
         }
      }

      return 2;
   }

   @Override
   public String getLabel() {
      return this.getTypeLabel();
   }

   @Override
   public void draw(Canvas canvas, ChartViewport viewport) {
      // Half the label width; the connector starts this far to the right of the parent's hit area.
      float labelHalf = this.getLabelWidth() / 2.0F;
      // The normal line path is taken when the label has its own price or is being dragged.
      if (!this.isSelected() | this.getDragOffset() != null) {
         WeakReference<TradingLineRenderer> reference = this.getParent();
         if (reference != null) {
            TradingLineRenderer parent = reference.get();
            if (parent != null) {
               Double parentPrice = parent.getLinePrice();
               if (parentPrice != null) {
                  double parentPriceValue = parentPrice.doubleValue();
                  CoordinateMapper mapper;
                  float parentLineY;
                  if (viewport != null && (mapper = viewport.getCursorInfo()) != null) {
                     parentLineY = mapper.priceToY(parentPriceValue);
                  } else {
                     parentLineY = 0.0F;
                  }

                  float labelX = parent.getHitTester().getRight() + labelHalf;
                  Double selfPrice = this.getLinePrice();
                  if (selfPrice != null) {
                     double selfPriceValue = selfPrice.doubleValue();
                     if (viewport != null) {
                        CoordinateMapper selfMapper = viewport.getCursorInfo();
                        if (selfMapper != null) {
                           float selfLineY = selfMapper.priceToY(selfPriceValue);
                           // The connector runs from this line's y to the parent line's y at
                           // labelX. It is skipped when either price or the mapper is missing, but
                           // super still draws the line itself.
                           this.drawConnector(canvas, this.getLinePaint().getPaint(), selfLineY, labelX, parentLineY);
                        }
                     }
                  }
               }
            }
         }

         super.draw(canvas, viewport);
      } else {
         WeakReference<TradingLineRenderer> reference = this.getParent();
         if (reference != null) {
            TradingLineRenderer parent = reference.get();
            if (parent != null) {
               Double parentPrice = parent.getLinePrice();
               if (parentPrice != null) {
                  double parentPriceValue = parentPrice;
                  float labelX = parent.getHitTester().getRight() + labelHalf;
                  if (viewport != null) {
                     CoordinateMapper mapper = viewport.getCursorInfo();
                     if (mapper != null) {
                        float parentLineY = mapper.priceToY(parentPriceValue);
                        // The block sits labelOffset above the parent line when
                        // getActiveButtonWidth() is 1 and below it otherwise, since screen y grows
                        // downward. With the parent at y 300 and an offset of 40, that is 260 or
                        // 340.
                        float labelY = this.getActiveButtonWidth() == 1
                              ? parentLineY - this.getLabelOffset()
                              : this.getLabelOffset() + parentLineY;
                        this.getHitTester().drawAt(new PointF(this.getStartX(), labelY), canvas);
                        this.drawConnector(canvas, this.getLinePaint().getPaint(), labelY, labelX, parentLineY);
                     }
                  }
               }
            }
         }
      }
   }

   @Override
   public void measure(DoubleHolder min, DoubleHolder max, Map<Double, Float> topOffsets,
         Map<Double, Float> bottomOffsets, ChartViewport window) {
      // While selected, the label needs no price range of its own. It only reserves top and bottom
      // space at the parent price, replacing any offsets already stored under that key.
      if (this.isSelected()) {
         WeakReference<TradingLineRenderer> reference = this.getParent();
         if (reference != null) {
            TradingLineRenderer parent = reference.get();
            if (parent != null) {
               Double parentPrice = parent.getLinePrice();
               if (parentPrice != null) {
                  double parentPriceValue = parentPrice.doubleValue();
                  topOffsets.put(parentPriceValue, this.getTopOffset() + this.getLabelOffset());
                  bottomOffsets.put(parentPriceValue, this.getBottomOffset() + this.getLabelOffset());
               }
            }
         }
      } else {
         super.measure(min, max, topOffsets, bottomOffsets, window);
      }
   }

   @Override
   public void updateLinePriceState(boolean fromMove) {
      super.updateLinePriceState(fromMove);
      WeakReference<TradingLineRenderer> reference = this.getParent();
      TradingLineRenderer parent;
      if (reference != null) {
         parent = reference.get();
      } else {
         parent = null;
      }

      if (parent != null) {
         // Lets the parent react to this label's new price, after the base class has updated its
         // state.
         parent.onChildMoved(fromMove);
      }
   }

   @Override
   public void recalculateLinePrice(Position2 operation, boolean calculatePnL) {
      super.recalculateLinePrice(operation, calculatePnL);
      OrderLineRenderer2 stopTool = this.getStopSubTool();
      if (stopTool != null) {
         // Sub tools are always recalculated with calculatePnL false, whatever this call received.
         stopTool.recalculateLinePrice(operation, false);
      }

      SubTool subTool = this.getSubTool();
      if (subTool != null) {
         subTool.recalculateLinePrice(operation, false);
      }
   }

   private AlertBlock getActiveTextStyle() {
      return (AlertBlock) this.lazyTextBlock$delegate.getValue();
   }

   @Override
   public AlertBlock getHitTester() {
      // Must match draw, which draws the block only while the label is selected and not dragged,
      // so the block is hit-tested only in that state.
      return !this.isSelected() | this.getDragOffset() != null ? super.getHitTester() : this.getActiveTextStyle();
   }

   @Override
   public boolean isLocked() {
      return false;
   }

   @Override
   public float getStartX() {
      // Shifted right by the label width, so the line's content starts past the label.
      return super.getStartX() + this.getLabelWidth();
   }

   @Override
   public void resetPrice() {
      // Fixes the current line price as the price, then does the same for each sub tool.
      this.setPrice(this.getLinePrice());
      OrderLineRenderer2 stopTool = this.getStopSubTool();
      if (stopTool != null) {
         stopTool.resetPrice();
      }

      SubTool subTool = this.getSubTool();
      if (subTool != null) {
         subTool.resetPrice();
      }
   }
}
