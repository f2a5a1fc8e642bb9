/*
 * Holds pricing inputs for one option symbol and computes its value through BlackScholes.
 * recalculateGreeks resolves the option's SymbolInfo from the session settings each time it needs
 * it. It follows the parent symbol to its primary quote to find the underlying and its ask price.
 * It then passes days to expiry, that price, the settlement price, rate, volatility and a call
 * flag to impliedVolatility. The result lands in value; the other fields are plain state that
 * callers set.
 */
package com.lorrerel.profinanceapi.model2;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.InstrumentType2;
import com.lorrerel.profinanceapi.utils.BlackScholes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.math.BigDecimal;

public final class OptionGreeks {
   @NotNull
   private final SymbolID symbolId;
   /**
    * Stays -1 until setPeriodIndex is called; getPeriod looks the index up in the session's
    * accounts by code.
    */
   private int periodIndex = -1;
   private int dayIndex;
   @NotNull
   private BigDecimal lastValue;
   private double rate;
   private double volatility;
   private double value;
   private double multiplier;

   public OptionGreeks(@NotNull final SymbolID symbolID) {
      this.symbolId = symbolID;
      this.lastValue = BigDecimal.ZERO;
      // NaN until setVolatility supplies a value; recalculateGreeks passes it on as it is.
      this.volatility = Double.NaN;
      this.multiplier = (double)1.0F;
   }

   @Nullable
   public final Position getPeriod() {
      return (Position)ApiManager.INSTANCE.getSessionManager().getSettings().getAccountsByCode().get(this.periodIndex);
   }

   public final void setVolatility(double volatility) {
      this.volatility = volatility;
   }

   public final void setPeriodIndex(int periodIndex) {
      this.periodIndex = periodIndex;
   }

   @Nullable
   public final SymbolInfo getInstrument() {
      return (SymbolInfo)ApiManager.INSTANCE.getSessionManager().getSettings().getPositionsByKey().get(this.symbolId);
   }

   public final void setLastValue(@NotNull final BigDecimal lastValue) {
      this.lastValue = lastValue;
   }

   public final void setMultiplier(double multiplier) {
      this.multiplier = multiplier;
   }

   public final void setDayIndex(int dayIndex) {
      this.dayIndex = dayIndex;
   }

   @NotNull
   public final BigDecimal getLastValue() {
      return this.lastValue;
   }

   public final void setRate(double rate) {
      this.rate = rate;
   }

   public final int getDayIndex() {
      return this.dayIndex;
   }

   public final double getVolatility() {
      return this.volatility;
   }

   public final double getMultiplier() {
      return this.multiplier;
   }

   public final double getValue() {
      return this.value;
   }

   public final double getRate() {
      return this.rate;
   }

   public final void recalculateGreeks() {
      SymbolInfo instrument = this.getInstrument();
      SymbolInfo parent;
      QuoteData parentQuote;
      SymbolInfo underlying;
      // If the instrument, its parent, the parent's primary quote or that quote's symbol is
      // missing, the method returns early and value keeps its previous result.
      if (instrument != null && (parent = instrument.getParentSymbol()) != null && (parentQuote = parent.getPrimaryCalc()) != null) {
         underlying = parentQuote.getSymbol();
      } else {
         underlying = null;
      }

      if (underlying == null) {
         return;
      }

      SymbolInfo priceInstrument = this.getInstrument();
      SymbolInfo priceParent;
      QuoteData priceQuote;
      double underlyingPrice;
      if (priceInstrument != null && (priceParent = priceInstrument.getParentSymbol()) != null && (priceQuote = priceParent.getPrimaryCalc()) != null) {
         Position period = this.getPeriod();
         // The ask is read at period.evaluate(underlying), or at null when no period is set;
         // without a parent quote the price is 0.0.
         underlyingPrice = priceQuote.getAskPriceAt(period == null ? null : period.evaluate(underlying), false);
      } else {
         underlyingPrice = (double)0.0F;
      }

      BlackScholes blackScholes = BlackScholes.INSTANCE;
      SymbolInfo expiryInstrument = this.getInstrument();
      // Days to expiry are truncated to int and are 0 without an instrument; the settlement price
      // likewise falls back to 0.0.
      int daysToExpiry = expiryInstrument == null ? 0 : (int)expiryInstrument.getDaysToExpiry();
      SymbolInfo settlementInstrument = this.getInstrument();
      double settlementPrice = settlementInstrument != null ? settlementInstrument.getSettlementPrice() : (double)0.0F;
      double rate = this.rate;
      double volatility = this.volatility;
      SymbolInfo typeInstrument = this.getInstrument();
      InstrumentType2 derivativeType = typeInstrument != null ? typeInstrument.getDerivativeType() : null;
      // The second argument is fixed at 0, and the call flag is true only for OPTION_CALL_VANILLA,
      // so a null type is treated like any other non-call type.
      this.value = blackScholes.impliedVolatility(daysToExpiry, 0, underlyingPrice, settlementPrice, rate, volatility, derivativeType == InstrumentType2.OPTION_CALL_VANILLA);
   }
}
