/*
 * Chart tool for an open position that draws the position's line with a fixed icon and solid
 * style. It also turns the prices of its stop and take-profit sub tools into an edited copy of the
 * position. getOrder reads the current operation, copies it, and rebuilds the copy's primary order
 * from the stop sub tool and its secondary order from the take-profit sub tool, then compares the
 * copy with the original. Most other methods read the same shared operation and fall back to a
 * default when it is absent or is not a Position3. onChanged passes the position on to the overlay
 * renderer.
 */
package com.lorrerel.view.main.chart.proChart.renderers.markers;

import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.model2.Position2;
import com.lorrerel.profinanceapi.types.CoverageLevel;
import com.lorrerel.profinanceapi.types.OffsetType;
import com.lorrerel.profinanceapi.types.PriceSide;
import com.lorrerel.profinanceapi.utils.CurrencyFormatKt;
import com.lorrerel.profinanceapi.utils.OrderValidator;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.OrderExtensionsKt;
import com.lorrerel.utils.panel.LineStyle;
import com.lorrerel.view.main.chart.proChart.renderers.TradeOverlayRenderer;

import java.math.BigDecimal;

public final class PositionTool extends OrderLineRenderer {
   /**
    * Loaded once in the constructor from the app's position drawable and returned unchanged by
    * getIcon.
    */
   private final Drawable icon;
   /**
    * Starts as SOLID, and getShape returns it as is.
    */
   private LineStyle shape;
   private boolean editable;

   public PositionTool(Position2 marketOperation, TradeOverlayRenderer renderer) {
      super(marketOperation, renderer);
      this.icon = AppCompatResources.getDrawable(this.getContext(),
            com.lorrerel.cfitradex.R.drawable.ic_trade_tools_position);
      this.shape = LineStyle.SOLID;
   }

   @Override
   public int getLineType() {
      // Falls back to 1 when there is no operation.
      Position2 operation = this.getOperation();
      return operation != null ? operation.getMultiplier() : 1;
   }

   @Override
   public LineStyle getShape() {
      return this.shape;
   }

   @Override
   public Drawable getIcon() {
      return this.icon;
   }

   // Builds a copy of the position with the stop and take-profit orders taken from the sub tools;
   // null when nothing changed and no result is forced
   @Override
   public Position2 getOrder(boolean forceResult) {
      Position2 operation = this.getOperation();
      Position3 position;
      // Only a Position3 carries the data edited here; any other operation, or a missing symbol,
      // makes the method return null even when forceResult is true.
      if (operation instanceof Position3) {
         position = (Position3) operation;
      } else {
         position = null;
      }

      SymbolInfo symbolInfo;
      if (position != null) {
         symbolInfo = position.getSymbolInfo();
      } else {
         symbolInfo = null;
      }

      if (position != null && symbolInfo != null) {
         // All edits below go to this new Position3; the original is only read, and it is used
         // again at the end for the comparison.
         Position3 result = new Position3(position);
         OrderLineRenderer2 stopTool = this.getStopSubTool();
         Order primaryOrder = result.getPrimaryOrder();
         // When there is no primary order and the stop sub tool is absent or hidden, every
         // stop-loss field is cleared so the result carries no stop.
         if (primaryOrder == null && !(stopTool != null && stopTool.isShown())) {
            result.setStopLossMode((OffsetType) null);
            result.setTakeProfitOrder((PriceSide) null);
            result.setStopLossValue(null);
            result.setPrimaryOrder((Order) null);
         } else {
            if (primaryOrder != null) {
               // An existing primary order is replaced with a new Order built from it before it is
               // edited, so the edits go to that new object.
               result.setPrimaryOrder(new Order(primaryOrder));
            } else {
               // With no primary order but a shown stop tool, a new inactive order is created for
               // the symbol and sized to the position's quantity.
               result.setPrimaryOrder(new Order(symbolInfo.getSymbolId()));
               Order order = result.getPrimaryOrder();
               if (order != null) {
                  order.setActive(false);
               }

               order = result.getPrimaryOrder();
               if (order != null) {
                  order.setAmount(BigDecimal.valueOf(result.getQuantity()));
               }
            }

            Double stopPrice;
            if (stopTool != null) {
               stopPrice = stopTool.getTargetPrice();
            } else {
               stopPrice = null;
            }

            if (stopPrice != null) {
               // Going through String.valueOf keeps the short decimal form of the double, so 1.1
               // stays 1.1 instead of the long binary expansion that new BigDecimal(double) would
               // give.
               BigDecimal price = new BigDecimal(String.valueOf(stopPrice.doubleValue()));
               // Line type 5 from the stop tool sets a trailing stop, whose offset is stored in
               // ticks rather than as a price.
               if (stopTool.getLineType() == 5) {
                  Order order = result.getPrimaryOrder();
                  if (order != null) {
                     order.setOrderType(5);
                  }

                  result.setStopLossMode(OffsetType.TR_OFFSET);
                  // The offset is the tick distance between the dragged price and the tool's base
                  // price, taken as absolute so it is positive on either side: 1040 ticks against
                  // a base of 1000 gives 40, and 960 against 1000 also gives 40.
                  BigDecimal distance = symbolInfo.convertPriceToTicks(price)
                        .subtract(symbolInfo.convertPriceToTicks(new BigDecimal(String.valueOf(stopTool.getBasePrice()))));
                  BigDecimal offset = distance.abs();
                  result.setStopTicks(offset);
                  order = result.getPrimaryOrder();
                  if (order != null) {
                     order.setTrailingOffsetValue(offset);
                  }

                  result.setTargetTicks(new BigDecimal(String.valueOf(stopPrice.doubleValue())));
               } else {
                  // Line type 4 uses two prices. The label's price, when present, goes to the
                  // result's stop price, and the line's own price is placed according to whether
                  // the stop tool's operation already has a limit price.
                  if (stopTool.getLineType() == 4) {
                     Order order = result.getPrimaryOrder();
                     if (order != null) {
                        order.setOrderType(4);
                     }

                     PriceLineRenderer limitLabel = stopTool.getActiveTextStyle();
                     if (limitLabel != null) {
                        Double limitPrice = limitLabel.getTargetPrice();
                        if (limitPrice != null) {
                           double limitValue = limitPrice.doubleValue();
                           result.setStopPrice(new BigDecimal(String.valueOf(limitValue)));
                        }
                     }

                     Position2 stopOperation = stopTool.getOperation();
                     Order stopOrder;
                     if (stopOperation instanceof Order) {
                        stopOrder = (Order) stopOperation;
                     } else {
                        stopOrder = null;
                     }

                     // Without a limit price on the stop tool's order, the line price becomes the
                     // stop-loss value and the order's stop price. With one, it overwrites the
                     // result's stop price set just above and becomes the order's price.
                     if (!(stopOrder != null && stopOrder.getLimitPrice() != null)) {
                        result.setStopLossValue(price);
                        order = result.getPrimaryOrder();
                        if (order != null) {
                           order.setStopPrice(price);
                        }
                     } else {
                        result.setStopPrice(price);
                        order = result.getPrimaryOrder();
                        if (order != null) {
                           order.setPrice(price);
                        }
                     }
                  } else {
                     // Any other line type is stored as order type 2, with the line price as both
                     // the stop-loss value and the order price.
                     Order order = result.getPrimaryOrder();
                     if (order != null) {
                        order.setOrderType(2);
                     }

                     result.setStopLossValue(price);
                     order = result.getPrimaryOrder();
                     if (order != null) {
                        order.setPrice(price);
                     }
                  }

                  // Reached for every type except 5, so those stops are recorded in price mode.
                  result.setStopLossMode(OffsetType.PRICE);
               }

               // An option already set on the result is kept; only a missing one is resolved from
               // the result.
               PriceSide takeProfitOrder = result.getTakeProfitOrder();
               result.setTakeProfitOrder(takeProfitOrder == null
                     ? OrderExtensionsKt.resolveOrderOption(result)
                     : takeProfitOrder);
            }
         }

         SubTool subTool = this.getSubTool();
         Order secondaryOrder = result.getSecondaryOrder();
         // Same rule as for the stop: with no secondary order and no shown take-profit tool, every
         // take-profit field is cleared.
         if (secondaryOrder == null && !(subTool != null && subTool.isShown())) {
            result.setTakeProfitMode((OffsetType) null);
            result.setStopLossOrder((PriceSide) null);
            result.setTakeProfitValue(null);
            result.setSecondaryOrder((Order) null);
         } else {
            if (secondaryOrder != null) {
               result.setSecondaryOrder(new Order(secondaryOrder));
            } else {
               // A new secondary order is inactive, gets order type 3 and is sized to the
               // position's quantity.
               result.setSecondaryOrder(new Order(symbolInfo.getSymbolId()));
               Order order = result.getSecondaryOrder();
               if (order != null) {
                  order.setActive(false);
               }

               order = result.getSecondaryOrder();
               if (order != null) {
                  order.setOrderType(3);
               }

               order = result.getSecondaryOrder();
               if (order != null) {
                  order.setAmount(BigDecimal.valueOf(result.getQuantity()));
               }
            }

            Double takeProfitPrice;
            if (subTool != null) {
               takeProfitPrice = subTool.getTargetPrice();
            } else {
               takeProfitPrice = null;
            }

            // Take-profit is always stored in price mode, and nothing is set when the sub tool has
            // no target price.
            if (takeProfitPrice != null) {
               result.setTakeProfitMode(OffsetType.PRICE);
               PriceSide stopLossOrder = result.getStopLossOrder();
               result.setStopLossOrder(stopLossOrder == null
                     ? OrderExtensionsKt.resolveSecondaryOrderOption(result)
                     : stopLossOrder);
               BigDecimal price = new BigDecimal(String.valueOf(takeProfitPrice.doubleValue()));
               result.setTakeProfitValue(price);
               Order order = result.getSecondaryOrder();
               if (order != null) {
                  order.setPrice(price);
               }
            }
         }

         // Called after both halves are set and before comparing, so the comparison sees the
         // updated orders.
         result.updateOrders();
         // Returning null tells the caller nothing changed; forceResult returns the copy even when
         // it equals the original.
         if (!result.differsFrom(position) && !forceResult) {
            return null;
         }
         return result;
      }
      return null;
   }

   @Override
   public boolean isEnabled() {
      return this.editable;
   }

   @Override
   public boolean isLocked() {
      // Returns true only when the operation is a Position3 with symbol info and a resolved market
      // type, and OrderValidator reports no errors for it. Any missing piece gives false.
      Position2 operation = this.getOperation();
      Position3 position;
      if (operation instanceof Position3) {
         position = (Position3) operation;
      } else {
         position = null;
      }

      if (position == null) {
         return false;
      }

      Position2 current = this.getOperation();
      if (current != null) {
         SymbolInfo symbolInfo = current.getSymbolInfo();
         if (symbolInfo != null) {
            Position2 marketOperation = this.getOperation();
            if (marketOperation != null) {
               Position marketType = marketOperation.resolveMarketType();
               if (marketType != null) {
                  return OrderValidator.getPositionErrors(position, symbolInfo, marketType, false).isEmpty();
               }
            }
         }
      }

      return false;
   }

   @Override
   public String getDescription() {
      // Formats the average price with the decimal scale of the quote snapshot reached through the
      // market type's primary group. It uses 2 decimals when any link in that chain is null, and a
      // non-Position3 operation gives an empty string.
      Position2 operation = this.getOperation();
      Position3 position;
      if (operation instanceof Position3) {
         position = (Position3) operation;
      } else {
         position = null;
      }

      if (position != null) {
         Position marketType = position.resolveMarketType();
         AccountMetrics metrics;
         QuoteSnapshot snapshot;
         int priceScale;
         if (marketType != null && (metrics = marketType.getPrimaryGroup()) != null
               && (snapshot = metrics.getPosition()) != null) {
            priceScale = snapshot.getPriceScale();
         } else {
            priceScale = 2;
         }

         return CurrencyFormatKt.formatForOperation(
               NumberFormatter.formatNumber(position.getAveragePrice(), priceScale, null, 2, null),
               position, CoverageLevel.SIMPLE);
      }
      return "";
   }

   @Override
   public int getActiveButtonWidth() {
      // Returns the operation's side, or 0 without an operation.
      Position2 operation = this.getOperation();
      return operation != null ? operation.getSide() : 0;
   }

   @Override
   public void onChanged() {
      // Only a Position3 is forwarded to the renderer; other operations are ignored.
      Position2 operation = this.getOperation();
      Position3 position;
      if (operation instanceof Position3) {
         position = (Position3) operation;
      } else {
         position = null;
      }

      if (position != null) {
         this.getRenderer().onPositionChanged(position);
      }
   }

   @Override
   public Double getDefaultPrice() {
      // Returns the operation's price as a double, or null when either the operation or its price
      // is missing.
      Position2 operation = this.getOperation();
      if (operation != null) {
         BigDecimal price = operation.getPrice();
         if (price != null) {
            return price.doubleValue();
         }
      }
      return null;
   }
}
