/*
 * Models a trading order on top of Position2, adding ids, statuses, prices, flags, times and order
 * terms. It derives prices and tick distances from the primary quote of the symbol's SymbolInfo.
 * The order type lives in Position2's multiplier: isMarketOrder, isLimitOrder and isStopOrder test
 * it for 1, 2 and 5, and entryPrice, computeTargetPrice and computeProfitValue branch on it. Side
 * 0 reads ask-side prices and other sides read bid-side ones, and resolveMarketType supplies the
 * account for quote lookups and currency conversion. Many members are aliases, so one field can be
 * read or written under several names.
 */
package com.lorrerel.profinanceapi.model2;

import java.util.UUID;
import com.lorrerel.profinanceapi.cache.ConversionKt;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.MarginAlert;
import com.lorrerel.profinanceapi.types.OffsetType;
import com.lorrerel.profinanceapi.types.OrderStatus;
import com.lorrerel.profinanceapi.types.ActionSource;
import com.lorrerel.profinanceapi.types.PriceSide;
import com.lorrerel.profinanceapi.types.QuantityMode;
import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.profinanceapi.utils.MinusOneProvider;
import com.lorrerel.profinanceapi.utils.StringUnescaper.DecimalUtils;
import com.lorrerel.profinanceapi.utils.NumberUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

public final class Order extends Position2 {
   /**
    * Serves as a tick offset for stop orders in computeTargetPrice and is also the take-profit
    * price behind getTakeProfitPrice and setTakeProfitPrice; computeProfitAtPrice returns it as
    * its fallback.
    */
   private BigDecimal targetPrice;
   /**
    * Filled by updateStopLoss from computeTargetPrice for stop orders, and it can become null
    * there.
    */
   private BigDecimal stopLossPrice;
   /**
    * -1 means no ticket; getPositionLabel shows only ticket ids above zero.
    */
   private long ticketId = -1L;
   /**
    * -1 means no position; getPositionLabel shows it only when it is above zero.
    */
   private long positionId = -1L;
   /**
    * Together with executed, decides isPending.
    */
   private boolean filled;
   private boolean executed;
   /**
    * Starts true; getPositionLabel prefers the ticket id only once the order is inactive.
    */
   private boolean active = true;
   private OrderStatus status2 = OrderStatus.STATUS_NONE;
   private String symbolName;
   private BigDecimal openPrice;
   private BigDecimal closePrice;
   private BigDecimal limitPrice;
   private Double lastFillPrice;
   private Long linkedOrderId;
   private Double stopPrice2;
   /**
    * Starts at 1; setTimeInForce overwrites it, and getPeriodType, getExpiryType and differsFrom
    * read it.
    */
   private int periodType = 1;
   /**
    * Starts as STATUS_NONE in the constructor; setPriceStatusOrdinal sets it to null for an
    * ordinal outside OrderStatus.
    */
   private OrderStatus priceStatus;
   private boolean locked;
   private boolean hedged;
   private boolean closed;
   private double profitValue;
   @NotNull
   private String note = "";
   private MarginAlert priceType;
   @NotNull
   private Date openTime2;
   @NotNull
   private Date closeTime;
   private String comment2;
   private String marketNote;
   private Long parentOrderId;
   private int sourceIndex;
   /**
    * Order terms the request carries besides price and quantity; none is set by the
    * constructors, so each starts empty.
    */
   private Date expireDate;
   private int timeInForce;
   private BigDecimal totalCash;
   private BigDecimal trailingOffset;
   private Short leverage;
   private PriceSide stopType;
   private PriceSide secondaryType;
   private PriceSide flag;
   private OffsetType triggerType;

   public Order(@NotNull final SymbolID symbolID) {
      super(symbolID);
      this.openPrice = BigDecimal.ZERO;
      this.closePrice = BigDecimal.ZERO;
      this.priceStatus = OrderStatus.STATUS_NONE;
      this.openTime2 = new Date();
      this.closeTime = new Date();
   }

   public Order(@NotNull final Order order) {
      // The symbol constructor runs first, then copyFrom fills the Position2 fields before the
      // Order fields below are copied over.
      this(order.getSymbol());
      super.copyFrom(order);
      // Prices and dates are copied by reference, so the copy shares the source's Date objects.
      // Fields not listed here, such as executed, linkedOrderId, comment2, parentOrderId,
      // sourceIndex and timeInForce, keep their constructor defaults.
      this.symbolName = order.symbolName;
      this.filled = order.filled;
      this.status2 = order.status2;
      this.setSwap(order.getSwap());
      this.openPrice = order.openPrice;
      this.closePrice = order.closePrice;
      this.limitPrice = order.limitPrice;
      this.lastFillPrice = order.lastFillPrice;
      this.ticketId = order.ticketId;
      this.marketNote = order.marketNote;
      this.positionId = order.positionId;
      this.periodType = order.periodType;
      this.priceStatus = order.priceStatus;
      this.locked = order.locked;
      this.hedged = order.hedged;
      this.closed = order.closed;
      this.profitValue = order.profitValue;
      this.note = order.note;
      this.priceType = order.priceType;
      this.openTime2 = order.openTime2;
      this.closeTime = order.closeTime;
      this.expireDate = order.expireDate;
      this.targetPrice = order.targetPrice;
      this.stopLossPrice = order.stopLossPrice;
      this.active = order.active;
      this.setStatus(order.getStatus());
   }

   // Distance in ticks between the order price and the stop loss price
   @Override
   @Nullable
   public BigDecimal computeProfit() {
      // Only PRICE, PERCENT and PROTECTIVE_ABSOLUTE stop losses are converted from a price; any
      // other mode returns the stored stop-loss value unchanged. Both prices go through
      // convertPriceToTicks, so a price at 1050 ticks and a stop at 1020 ticks give 30, and a stop
      // above the price gives the same positive distance.
      if (this.getStopLossMode() == OffsetType.PRICE || this.getStopLossMode() == OffsetType.PERCENT || this.getStopLossMode() == OffsetType.PROTECTIVE_ABSOLUTE) {
         BigDecimal stopLossPrice = this.computeStopLossPrice();
         if (stopLossPrice == null) {
            return null;
         }

         SymbolInfo symbolInfo = this.getSymbolInfo();
         BigDecimal priceTicks = symbolInfo != null ? symbolInfo.convertPriceToTicks(this.getPrice()) : null;
         SymbolInfo symbolInfo2 = this.getSymbolInfo();
         BigDecimal stopLossTicks = symbolInfo2 != null ? symbolInfo2.convertPriceToTicks(stopLossPrice) : null;
         // Null when the symbol info is missing or either conversion gives null.
         if (priceTicks != null && stopLossTicks != null) {
            return priceTicks.subtract(stopLossTicks).abs();
         }

         return null;
      } else {
         return this.getStopLossValue();
      }
   }

   // Distance in ticks between the order price and the take profit price
   @Override
   @Nullable
   public BigDecimal computeMarketValue() {
      // Mirrors computeProfit for the take profit: a price at 1050 ticks and a take profit at 1080
      // ticks give 30. Other modes return the stored take-profit value.
      if (this.getTakeProfitMode() == OffsetType.PRICE || this.getTakeProfitMode() == OffsetType.PERCENT || this.getTakeProfitMode() == OffsetType.PROTECTIVE_ABSOLUTE) {
         BigDecimal takeProfitPrice = this.computeTakeProfitPrice();
         if (takeProfitPrice == null) {
            return null;
         }

         SymbolInfo symbolInfo = this.getSymbolInfo();
         BigDecimal priceTicks = symbolInfo != null ? symbolInfo.convertPriceToTicks(this.getPrice()) : null;
         SymbolInfo symbolInfo2 = this.getSymbolInfo();
         BigDecimal takeProfitTicks = symbolInfo2 != null ? symbolInfo2.convertPriceToTicks(takeProfitPrice) : null;
         if (priceTicks != null && takeProfitTicks != null) {
            return priceTicks.subtract(takeProfitTicks).abs();
         }

         return null;
      } else {
         return this.getTakeProfitValue();
      }
   }

   @Override
   public boolean isTrailingStop() {
      // A stop loss counts as trailing when it has a value and its mode is neither PRICE nor
      // PROTECTIVE_ABSOLUTE, so PERCENT counts as trailing. Only when the stop loss does not
      // qualify is the take profit tested the same way.
      if (this.getStopLossValue() != null && this.getStopLossMode() != OffsetType.PRICE && this.getStopLossMode() != OffsetType.PROTECTIVE_ABSOLUTE) {
         return true;
      } else {
         return this.getTakeProfitValue() != null && this.getTakeProfitMode() != OffsetType.PRICE && this.getTakeProfitMode() != OffsetType.PROTECTIVE_ABSOLUTE;
      }
   }

   @Override
   public BigDecimal entryPrice() {
      BigDecimal result;
      // Branches on the order type held in the multiplier: 1 uses the live quote, 5 uses the stop
      // target, and any other type uses its own price.
      switch (this.getMultiplier()) {
         case 1: {
            BigDecimal quotePrice = null;
            // Side 0 takes getPriceForRequest and other sides take getBidPriceForRequest, both for
            // the resolved account. Without symbol info or a primary quote, the order's own price
            // is used.
            if (this.getSide() == 0) {
               SymbolInfo symbolInfo = this.getSymbolInfo();
               if (symbolInfo != null) {
                  QuoteData quoteData = symbolInfo.getPrimaryCalc();
                  if (quoteData != null) {
                     quotePrice = NumberUtils.doubleToBigDecimal(quoteData.getPriceForRequest(this.resolveMarketType()));
                  }
               }
            } else {
               SymbolInfo symbolInfo = this.getSymbolInfo();
               if (symbolInfo != null) {
                  QuoteData quoteData = symbolInfo.getPrimaryCalc();
                  if (quoteData != null) {
                     quotePrice = NumberUtils.doubleToBigDecimal(quoteData.getBidPriceForRequest(this.resolveMarketType()));
                  }
               }
            }

            result = quotePrice == null ? this.getPrice() : quotePrice;
            break;
         }
         case 5:
            result = this.computeTargetPrice(this.resolveMarketType());
            // A stop order with no computable target reports ZERO, not null.
            if (result == null) {
               result = BigDecimal.ZERO;
            }
            break;
         default:
            result = this.getPrice();
      }

      return result;
   }

   @Nullable
   public final Long getLinkedOrderId() {
      return this.linkedOrderId;
   }

   public final boolean isFilled() {
      return this.filled;
   }

   @NotNull
   public final OrderStatus getStatus2() {
      return this.status2;
   }

   public final boolean isActive() {
      return this.active;
   }

   public final boolean isExecuted() {
      return this.executed;
   }

   @Override
   public boolean isPending() {
      // Pending while neither filled nor executed; setting either flag ends it.
      return !this.filled && !this.executed;
   }

   public final void setFilled(boolean filled) {
      this.filled = filled;
   }

   public final boolean differsFrom(@NotNull Order order) {
      // Each "^ true" negates an equality check. Status, ids and the active flag are not
      // compared, so a change to them alone returns false.
      return (DecimalUtils.isEqual(order.getAmount(), this.getAmount()) ^ true)
              || (DecimalUtils.isEqual(order.getExecutedAmount(), this.getExecutedAmount()) ^ true)
              || (DecimalUtils.isEqual(order.getPrice(), this.getPrice()) ^ true)
              || (DecimalUtils.isEqual(order.limitPrice, this.limitPrice) ^ true)
              || (DecimalUtils.isEqual(order.targetPrice, this.targetPrice) ^ true)
              || order.getMultiplier() != this.getMultiplier()
              || order.periodType != this.periodType
              || (Objects.equals(order.openTime2, this.openTime2) ^ true)
              || (DecimalUtils.isEqual(order.getStopLossValue(), this.getStopLossValue()) ^ true)
              || (DecimalUtils.isEqual(order.getStopPrice(), this.getStopPrice()) ^ true)
              || (DecimalUtils.isEqual(order.getTakeProfitValue(), this.getTakeProfitValue()) ^ true)
              || order.getStopLossMode() != this.getStopLossMode()
              || order.getTakeProfitMode() != this.getTakeProfitMode();
   }

   /**
    * 5 is tested here, 2 in isLimitOrder and 1 in isMarketOrder, all against Position2's
    * multiplier.
    */
   public final boolean isStopOrder() {
      return this.getMultiplier() == 5;
   }

   public final boolean isLimitOrder() {
      return this.getMultiplier() == 2;
   }

   /**
    * Multiplies the amount, the effective lot size, the price and the conversion factor from the
    * instrument currency to the account group's currency. For example, amount 2, lot size 100,
    * price 1.5 and factor 0.9 give 270. Returns null when the symbol info, the account's primary
    * group, the factor or a price is missing.
    */
   @Nullable
   public final BigDecimal computeProfitValue() {
      SymbolInfo instrument = this.getSymbolInfo();
      if (instrument == null) {
         return null;
      }

      BigDecimal lotSize = instrument.getEffectiveLotSize();
      Position account = this.resolveMarketType();
      AccountMetrics group;
      if (account == null) {
         group = null;
      } else {
         group = account.getPrimaryGroup();
      }

      if (group == null) {
         return null;
      }

      Position conversionAccount = this.resolveMarketType();
      String instrumentCurrency = instrument.getInstrumentCurrency();
      QuoteSnapshot snapshot = group.getPosition();
      // Falls back to an empty string when the group has no snapshot or the snapshot's currency is
      // null.
      String groupCurrency = "";
      if (snapshot != null) {
         String currency = snapshot.getCurrency();
         if (currency != null) {
            groupCurrency = currency;
         }
      }

      BigDecimal cc = ConversionKt.convert(instrument, conversionAccount, this.getSide(), instrumentCurrency, groupCurrency);
      if (cc == null) {
         return null;
      }

      BigDecimal price = this.getPrice();
      // Market orders ignore their own price and use the primary quote's last price, as do orders
      // whose price is null.
      if (this.isMarketOrder()) {
         price = null;
      }

      if (price == null) {
         // If this conversion gives null, no value is computed.
         price = NumberUtils.doubleToBigDecimal(instrument.getPrimaryCalc().getLastPrice());
         if (price == null) {
            return null;
         }
      }

      return this.getAmount().multiply(lotSize).multiply(price).multiply(cc);
   }

   @Nullable
   public final String getComment2() {
      return this.comment2;
   }

   @NotNull
   public final BigDecimal getOpenPrice() {
      return this.openPrice;
   }

   @NotNull
   public final BigDecimal getClosePrice() {
      return this.closePrice;
   }

   @Nullable
   public final BigDecimal getLimitPrice() {
      return this.limitPrice;
   }

   public final long getTicketId() {
      return this.ticketId;
   }

   @Nullable
   public final String getMarketNote() {
      return this.marketNote;
   }

   public final long getPositionId() {
      return this.positionId;
   }

   public final int getPeriodType() {
      return this.periodType;
   }

   @NotNull
   public final OrderStatus getPriceStatus() {
      return this.priceStatus;
   }

   public final boolean isLocked() {
      return this.locked;
   }

   public final boolean isHedged() {
      return this.hedged;
   }

   public final double getProfitValue() {
      return this.profitValue;
   }

   @NotNull
   public final String getNote() {
      return this.note;
   }

   @Nullable
   public final MarginAlert getPriceType() {
      return this.priceType;
   }

   @Nullable
   public final Double getStopPrice2() {
      return this.stopPrice2;
   }

   @NotNull
   public final Date getOpenTime2() {
      return this.openTime2;
   }

   @NotNull
   public final Date getCloseTime() {
      return this.closeTime;
   }

   @Nullable
   public final BigDecimal getTargetPrice() {
      return this.targetPrice;
   }

   @Nullable
   public final BigDecimal getStopLossPrice() {
      return this.stopLossPrice;
   }

   @Nullable
   public final Long getParentOrderId() {
      return this.parentOrderId;
   }

   public final void setPriceType(@Nullable final MarginAlert priceType) {
      this.priceType = priceType;
   }

   public final void setStatus2(@NotNull final OrderStatus status2) {
      this.status2 = status2;
   }

   // Applies the target offset (in ticks) to the current quote for stop orders
   @Nullable
   public final BigDecimal computeTargetPrice(@Nullable final Position period) {
      BigDecimal offset = this.targetPrice;
      SymbolInfo symbolInfo = this.getSymbolInfo();
      BigDecimal result = null;
      // Works only for type 5 with symbol info and a non-negative offset; otherwise it returns
      // null. Side 0 starts from the ask at the evaluated period. Other sides start from the bid
      // with the offset negated, so an offset of 5 becomes -5 and the target lands below the bid.
      if (symbolInfo != null && this.getMultiplier() == 5 && offset != null && offset.compareTo(BigDecimal.ZERO) >= 0) {
         // Stays 0.0 when the symbol has no primary quote, and 0.0 passes the NaN check below.
         double quotePrice = (double)0.0F;
         if (this.getSide() == 0) {
            SymbolInfo current = this.getSymbolInfo();
            if (current != null) {
               QuoteData quoteData = current.getPrimaryCalc();
               if (quoteData != null) {
                  quotePrice = QuoteData.getAskPriceAt$default(quoteData, period == null ? null : period.evaluate(this.getSymbolInfo()), false, 2, null);
               }
            }
         } else {
            SymbolInfo current = this.getSymbolInfo();
            if (current != null) {
               QuoteData quoteData = current.getPrimaryCalc();
               if (quoteData != null) {
                  quotePrice = QuoteData.getBidPriceAt$default(quoteData, period == null ? null : period.evaluate(this.getSymbolInfo()), false, 2, null);
               }
            }

            offset = offset.multiply(MinusOneProvider.INSTANCE.getMinusOne());
         }

         if (NumberUtils.isNotNaN(quotePrice)) {
            // new BigDecimal(double) keeps the exact binary value, so a quote of 0.1 becomes
            // 0.1000000000000000055511151231257827021181583404541015625 before the ticks are
            // added.
            BigDecimal basePrice = new BigDecimal(quotePrice);
            SymbolInfo current = this.getSymbolInfo();
            if (current != null) {
               result = current.addTicksToPrice(basePrice, offset);
            }
         } else {
            result = null;
         }
      }

      return result;
   }

   public final void updateStopLoss() {
      // Only stop orders are refreshed; other orders keep whatever stopLossPrice was set. The
      // result is null when no target can be computed.
      if (this.isStopOrder()) {
         this.stopLossPrice = this.computeTargetPrice(this.resolveMarketType());
      }

   }

   @NotNull
   public final String getPositionLabel() {
      String label;
      // For example, an inactive order with ticket 42 shows "42", and an active one with position
      // 7 shows "7". An active order with ticket 42 but position -1 shows "-".
      if (!this.active && this.ticketId > 0L) {
         label = String.valueOf(this.ticketId);
      } else if (this.positionId > 0L) {
         label = String.valueOf(this.positionId);
      } else {
         label = "-";
      }

      return label;
   }

   /**
    * Writes openTime2, which getOpenTime2 and differsFrom read.
    */
   public final void setOpenTime(@NotNull final Date openTime) {
      this.openTime2 = openTime;
   }

   public final boolean isMarketOrder() {
      return this.getMultiplier() == 1;
   }

   public final boolean isType3() {
      return this.getMultiplier() == 3;
   }

   public final boolean isType4() {
      return this.getMultiplier() == 4;
   }

   public final boolean isType100() {
      return this.getMultiplier() == 100;
   }

   public final void setActive(boolean active) {
      this.active = active;
   }

   public final void setCloseTime(@NotNull final Date closeTime) {
      this.closeTime = closeTime;
   }

   public final void setLinkedOrderId(@Nullable final Long linkedOrderId) {
      this.linkedOrderId = linkedOrderId;
   }

   public final void setMarketNote(@Nullable final String marketNote) {
      this.marketNote = marketNote;
   }

   public final void setExecuted(boolean executed) {
      this.executed = executed;
   }

   public final void setComment2(@Nullable final String comment2) {
      this.comment2 = comment2;
   }

   public final void setProfitValue(double profitValue) {
      this.profitValue = profitValue;
   }

   public final void setTicketId(long ticketId) {
      this.ticketId = ticketId;
   }

   public final void setParentOrderId(@Nullable final Long parentOrderId) {
      this.parentOrderId = parentOrderId;
   }

   public final void setPriceStatus(@NotNull final OrderStatus priceStatus) {
      this.priceStatus = priceStatus;
   }

   public final void setNote(@NotNull final String note) {
      this.note = note;
   }

   public final void setLocked(boolean locked) {
      this.locked = locked;
   }

   public final void setPositionId(long positionId) {
      this.positionId = positionId;
   }

   public final void setHedged(boolean hedged) {
      this.hedged = hedged;
   }

   public final void setPeriodType(int periodType) {
      this.periodType = periodType;
   }

   /**
    * Writes stopPrice2, which getStopPrice2 returns; getTriggerPrice and differsFrom read
    * Position2's getStopPrice instead.
    */
   public final void setStopPrice(@Nullable final Double stopPrice2) {
      this.stopPrice2 = stopPrice2;
   }

   public final void setSourceIndex(int sourceIndex) {
      this.sourceIndex = sourceIndex;
   }

   public final void setOpenPrice(@NotNull final BigDecimal openPrice) {
      this.openPrice = openPrice;
   }

   public final void setClosePrice(@NotNull final BigDecimal closePrice) {
      this.closePrice = closePrice;
   }

   public final void setLimitPrice(@Nullable final BigDecimal limitPrice) {
      this.limitPrice = limitPrice;
   }

   public final void setTargetPrice(@Nullable final BigDecimal targetPrice) {
      this.targetPrice = targetPrice;
   }

   public final void setStopLossPrice(@Nullable final BigDecimal stopLossPrice) {
      this.stopLossPrice = stopLossPrice;
   }

   // Distance in ticks between the current quote and the order price
   @Nullable
   public final BigDecimal computeProfitAtPrice(@Nullable final Position period) {
      if (this.getSymbolInfo() != null) {
         // atPrice starts at NaN, so a missing quote falls back to targetPrice below, just as a
         // NaN quote does.
         double atPrice = Double.NaN;
         if (this.getSide() == 0) {
            SymbolInfo symbolInfo = this.getSymbolInfo();
            if (symbolInfo != null) {
               QuoteData quoteData = symbolInfo.getPrimaryCalc();
               if (quoteData != null) {
                  atPrice = QuoteData.getAskPriceAt$default(quoteData, period == null ? null : period.evaluate(this.getSymbolInfo()), false, 2, null);
               }
            }
         } else {
            SymbolInfo symbolInfo = this.getSymbolInfo();
            if (symbolInfo != null) {
               QuoteData quoteData = symbolInfo.getPrimaryCalc();
               if (quoteData != null) {
                  atPrice = QuoteData.getBidPriceAt$default(quoteData, period == null ? null : period.evaluate(this.getSymbolInfo()), false, 2, null);
               }
            }
         }

         if (NumberUtils.isNotNaN(atPrice)) {
            SymbolInfo symbolInfo = this.getSymbolInfo();
            BigDecimal atPriceTicks = symbolInfo == null ? null : symbolInfo.convertPriceToTicks(new BigDecimal(atPrice));
            SymbolInfo symbolInfo2 = this.getSymbolInfo();
            BigDecimal priceTicks = symbolInfo2 == null ? null : symbolInfo2.convertPriceToTicks(this.getPrice());
            if (atPriceTicks != null && priceTicks != null) {
               // Absolute tick gap: a quote at 1105 ticks and an order price at 1100 give 5. Null
               // when either conversion gives null.
               return atPriceTicks.subtract(priceTicks).abs();
            }

            return null;
         } else {
            return this.targetPrice;
         }
      } else {
         return this.targetPrice;
      }
   }

   // The names the order requests, messages and screens use for the fields above and for the
   // fields of Position2: the order type is the multiplier (as isStopOrder and isLimitOrder read
   // it), the account id the type id, the trade type the category, the quantity the amount, the
   // quantity mode the unit, the client panel the mob type.

   public final int getOrderType() {
      return getMultiplier();
   }

   public final void setOrderType(int orderType) {
      setMultiplier(orderType);
   }

   public final int getOrderTypeId() {
      return getMultiplier();
   }

   public final int getOrderTypeCode() {
      return getMultiplier();
   }

   /**
    * Writes the order type (the multiplier), not periodType; setTimeInForce is the member that
    * changes periodType.
    */
   public final void setPeriodValue(int orderType) {
      setMultiplier(orderType);
   }

   public final TradeType getKind() {
      return getCategory();
   }

   public final TradeType getTradeType() {
      return getCategory();
   }

   public final void setTradeType(TradeType tradeType) {
      setCategory(tradeType);
   }

   public final ActionSource getRouteType() {
      return getMobType();
   }

   public final void setClientPanel(ActionSource clientPanel) {
      setMobType(clientPanel);
   }

   public final SymbolID getSymbolId() {
      return getSymbol();
   }

   public final SymbolID getSymbolKey() {
      return getSymbol();
   }

   public final SymbolID getSymbolRef() {
      return getSymbol();
   }

   public final int getSourceIndex() {
      return this.sourceIndex;
   }

   public final void setSourceIndexValue(int sourceIndex) {
      setSourceIndex(sourceIndex);
   }

   /**
    * Ordinal of the price status, -1 without one.
    */
   public final int getPriceStatusCode() {
      return this.priceStatus == null ? -1 : this.priceStatus.ordinal();
   }

   /**
    * An ordinal outside OrderStatus clears the price status.
    */
   public final void setPriceStatusOrdinal(int ordinal) {
      OrderStatus[] values = OrderStatus.values();
      // For example, 0 selects the first OrderStatus constant, while -1 or values.length gives
      // null, after which getPriceStatusCode returns -1.
      this.priceStatus = ordinal >= 0 && ordinal < values.length ? values[ordinal] : null;
   }

   public final BigDecimal getMarketPrice() {
      return getPrice();
   }

   public final BigDecimal getTriggerPrice() {
      return getStopPrice();
   }

   /**
    * Returns openPrice, the same value getOpenPrice gives.
    */
   public final BigDecimal getFillPrice() {
      return this.openPrice;
   }

   /** The price of the order's last fill (the execution report's), null while it has none. */
   public final Double getLastFillPrice() {
      return this.lastFillPrice;
   }

   public final void setLastFillPrice(Double lastFillPrice) {
      this.lastFillPrice = lastFillPrice;
   }

   public final BigDecimal getQuantity() {
      return getAmount();
   }

   public final BigDecimal getVolume() {
      return getAmount();
   }

   public final BigDecimal getFilledAmount() {
      return getExecutedAmount();
   }

   /**
    * The part not yet executed; null while the amount is unknown.
    */
   public final BigDecimal getRemainder() {
      BigDecimal amount = getAmount();
      if (amount == null) {
         return null;
      }
      BigDecimal executed = getExecutedAmount();
      // For example, amount 10 and executed 4 give 6; a null executed amount returns the full 10.
      return executed == null ? amount : amount.subtract(executed);
   }

   public final QuantityMode getQuantityMode() {
      return getUnit();
   }

   public final void setQuantityMode(QuantityMode quantityMode) {
      setUnit(quantityMode);
   }

   /**
    * The cash amount of an order placed by value (QuantityMode.CASH).
    */
   public final BigDecimal getTotalAmount() {
      return this.totalCash;
   }

   /**
    * getTotalAmount, getCashQuantity and getNotional all return totalCash, which only setTotalCash
    * writes.
    */
   public final BigDecimal getCashQuantity() {
      return this.totalCash;
   }

   public final BigDecimal getNotional() {
      return this.totalCash;
   }

   public final void setTotalCash(BigDecimal totalCash) {
      this.totalCash = totalCash;
   }

   /**
    * The swap as a decimal, ZERO without one.
    */
   public final BigDecimal getSwapValue() {
      Double swap = getSwap();
      // BigDecimal.valueOf goes through Double.toString, so a swap of 0.1 becomes exactly 0.1,
      // unlike the new BigDecimal(double) used in computeTargetPrice.
      return swap == null ? BigDecimal.ZERO : BigDecimal.valueOf(swap);
   }

   public final void setCommissionValue(BigDecimal commission) {
      setCommission(commission);
   }

   /**
    * The account the order trades on.
    */
   public final Position getPosition() {
      return resolveMarketType();
   }

   /**
    * The order's id: its ticket id.
    */
   public final long getOrderId() {
      return getTicketId();
   }

   /** The order's symbol key (the cache's SymbolInfo key), as getSymbol(). */
   public final SymbolID getInstrumentId() {
      return getSymbol();
   }

   public final int getAccountId() {
      return getTypeId();
   }

   /**
    * The order's id in a margin request (MessageFactory.createOrderRequest): the operation type of
    * the request's record of its own side, 0 for a buy and 1 for a sell (OrderMessage.fillFromOrder).
    */
   public final int getId() {
      return isBuy() ? 0 : 1;
   }

   public final void setAccountId(int accountId) {
      setTypeId(accountId);
   }

   public final Instrument getInstrument() {
      SymbolInfo symbolInfo = getSymbolInfo();
      // Null when the order's symbol has no SymbolInfo.
      return symbolInfo == null ? null : symbolInfo.getInstrument();
   }

   public final int getExpiryType() {
      // Same value as getPeriodType.
      return this.periodType;
   }

   public final Date getExpireDate() {
      return this.expireDate;
   }

   public final void setExpireDate(Date expireDate) {
      // Unlike setExpirationDate, this leaves openTime2 unchanged.
      this.expireDate = expireDate;
   }

   public final void setExpirationDate(Date expireDate) {
      this.expireDate = expireDate;
      // the expiry of a date validity (period type 4) is the openTime2 that the order request sends
      this.openTime2 = expireDate;
   }

   public final int getTimeInForce() {
      return this.timeInForce;
   }

   public final void setTimeInForce(int timeInForce) {
      this.timeInForce = timeInForce;
      // the validity is the period type that the order request sends (a GTD's date is the expiry)
      this.periodType = timeInForce;
   }

   public final long getTimestamp() {
      // Reads getOpenTime from Position2 rather than openTime2.
      return getOpenTime();
   }

   public final void setLinkedOrderIdValue(Long linkedOrderId) {
      this.linkedOrderId = linkedOrderId;
   }

   public final Short getStatusCode() {
      return getStatus();
   }

   public final void setStatusCode(Short statusCode) {
      setStatus(statusCode);
   }

   public final BigDecimal getStopLossLevel() {
      return getStopLossValue();
   }

   public final BigDecimal getTakeProfitLevel() {
      return getTakeProfitValue();
   }

   /**
    * The take profit price, ZERO without one (the margin request sends it as a number).
    */
   public final BigDecimal getTakeProfit() {
      BigDecimal takeProfit = getTakeProfitValue();
      return takeProfit == null ? BigDecimal.ZERO : takeProfit;
   }

   public final BigDecimal getTakeProfitPrice() {
      // Returns targetPrice, while getTakeProfit and getTakeProfitLevel read Position2's
      // take-profit value.
      return this.targetPrice;
   }

   public final OffsetType getStopLossType() {
      return getStopLossMode();
   }

   public final OffsetType getStopLossOffsetType() {
      return getStopLossMode();
   }

   public final OffsetType getTakeProfitType() {
      return getTakeProfitMode();
   }

   public final OffsetType getTakeProfitOffsetType() {
      return getTakeProfitMode();
   }

   public final PriceSide getStopLossTrigger() {
      return getStopLossOrder();
   }

   public final PriceSide getStopLossPriceSide() {
      return getStopLossOrder();
   }

   public final PriceSide getTakeProfitTrigger() {
      return getTakeProfitOrder();
   }

   public final PriceSide getTakeProfitPriceSide() {
      return getTakeProfitOrder();
   }

   public final PriceSide getTrailingTrigger() {
      return getTrailingOrder();
   }

   public final BigDecimal getTrailingValue() {
      // trailingOffset is written only by setTrailingOffsetValue.
      return this.trailingOffset;
   }

   public final void setTrailingOffsetValue(BigDecimal trailingOffset) {
      this.trailingOffset = trailingOffset;
   }

   public final Short getLeverage() {
      return this.leverage;
   }

   public final void setLeverage(Short leverage) {
      this.leverage = leverage;
   }

   public final PriceSide getStopType() {
      return this.stopType;
   }

   public final void setStopType(PriceSide stopType) {
      this.stopType = stopType;
   }

   public final PriceSide getSecondaryType() {
      return this.secondaryType;
   }

   public final void setSecondaryType(PriceSide secondaryType) {
      this.secondaryType = secondaryType;
   }

   public final PriceSide getFlag() {
      return this.flag;
   }

   public final void setFlag(PriceSide flag) {
      this.flag = flag;
   }

   public final OffsetType getTriggerType() {
      return this.triggerType;
   }

   public final void setTriggerType(OffsetType triggerType) {
      this.triggerType = triggerType;
   }

   private BigDecimal closeTimeValue;
   private Date createdAt;
   private int direction;
   private BigDecimal filledAmount;
   private Date lastUpdateTime;
   private BigDecimal netContract;
   private Long orderTicket;
   private BigDecimal priceValue;
   private int sequenceNumber;
   private int sideValue;
   private BigDecimal stopLossLimitPrice;
   private Long stopLossOrderId;
   private Long takeProfitOrderId;

   public final BigDecimal getCloseTimeValue() {
      return this.closeTimeValue;
   }

   public final void setCreatedAt(Date createdAt) {
      this.createdAt = createdAt;
   }

   public final void setDirection(int direction) {
      this.direction = direction;
   }

   /** The order's execution status is status2, which the trade notifications read. */
   public final OrderStatus getExecType() {
      return this.status2;
   }

   public final void setExecType(OrderStatus execType) {
      // Same write as setStatus2.
      this.status2 = execType;
   }

   public final void setFilledAmount(BigDecimal filledAmount) {
      // Writes filledAmount; getFilledAmount reads Position2's executed amount instead.
      this.filledAmount = filledAmount;
   }

   public final void setLastUpdateTime(Date lastUpdateTime) {
      this.lastUpdateTime = lastUpdateTime;
   }

   /** The margin estimates of this order are keyed by its uuid. */
   public final UUID getMarginID() {
      return getUuid();
   }

   public final void setNetContract(BigDecimal netContract) {
      this.netContract = netContract;
   }

   public final Long getOrderTicket() {
      return this.orderTicket;
   }

   public final void setOrderTicket(Long orderTicket) {
      this.orderTicket = orderTicket;
   }

   public final void setPriceValue(BigDecimal priceValue) {
      this.priceValue = priceValue;
   }

   public final void setSequenceNumber(int sequenceNumber) {
      this.sequenceNumber = sequenceNumber;
   }

   public final void setSideValue(int sideValue) {
      this.sideValue = sideValue;
   }

   public final BigDecimal getStopLossLimitPrice() {
      return this.stopLossLimitPrice;
   }

   public final void setStopLossLimitPrice(BigDecimal stopLossLimitPrice) {
      this.stopLossLimitPrice = stopLossLimitPrice;
   }

   /** The stop-loss offset type is the stop-loss mode (getStopLossOffsetType). */
   public final void setStopLossOffsetType(OffsetType stopLossOffsetType) {
      setStopLossMode(stopLossOffsetType);
   }

   public final void setStopLossOrderId(Long stopLossOrderId) {
      this.stopLossOrderId = stopLossOrderId;
   }

   /** The take-profit offset type is the take-profit mode (getTakeProfitOffsetType). */
   public final void setTakeProfitOffsetType(OffsetType takeProfitOffsetType) {
      setTakeProfitMode(takeProfitOffsetType);
   }

   public final void setTakeProfitOrderId(Long takeProfitOrderId) {
      this.takeProfitOrderId = takeProfitOrderId;
   }

   /** The take-profit price is kept as the target price (getTakeProfitPrice). */
   public final void setTakeProfitPrice(BigDecimal takeProfitPrice) {
      this.targetPrice = takeProfitPrice;
   }

   private BigDecimal disclosedQty;
   private String externalOrderId;
   private Integer protectionMode;
   private String route;
   private Double stopLossTrigger;
   private Double takeProfitTrigger;

   public final BigDecimal getDisclosedQty() {
      return this.disclosedQty;
   }

   public final void setDisclosedQty(BigDecimal disclosedQty) {
      this.disclosedQty = disclosedQty;
   }

   public final void setExternalOrderId(String externalOrderId) {
      this.externalOrderId = externalOrderId;
   }

   /** The order id is the ticket id (getOrderId). */
   public final void setOrderId(long orderId) {
      setTicketId(orderId);
   }

   /** The order type code is kept as the multiplier (getOrderType). */
   public final void setOrderTypeCode(int orderTypeCode) {
      setMultiplier(orderTypeCode);
   }

   public final void setProtectionMode(Integer protectionMode) {
      this.protectionMode = protectionMode;
   }

   public final void setRoute(String route) {
      this.route = route;
   }

   public final void setStopLossTrigger(Double stopLossTrigger) {
      this.stopLossTrigger = stopLossTrigger;
   }

   public final void setTakeProfitTrigger(Double takeProfitTrigger) {
      this.takeProfitTrigger = takeProfitTrigger;
   }

   /**
    * Stays NaN until setCurrentPrice stores a price.
    */
   private double currentPrice = Double.NaN;
   private boolean investing;
   private PriceSide priceOrderSide;
   private QuoteSnapshot quoteSnapshot;

   public final double getCurrentPrice() {
      return this.currentPrice;
   }

   public final void setCurrentPrice(double currentPrice) {
      this.currentPrice = currentPrice;
   }

   public final boolean isInvesting() {
      return this.investing;
   }

   public final PriceSide getPriceOrderSide() {
      return this.priceOrderSide;
   }

   public final QuoteSnapshot getQuoteSnapshot() {
      return this.quoteSnapshot;
   }
}
