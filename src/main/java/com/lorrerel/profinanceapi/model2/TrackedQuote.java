/*
 * Instrument view whose prices are read live from its symbol's primary QuoteData rather than from
 * stored fields. Each getter fetches the symbol and its primary calculation and returns null when
 * either is missing; getQuantity returns defaultPrecision in that case. hasValueChanged compares
 * the current last price with the one seen on the previous call and then stores the new one. The
 * set...Value methods store fields that these getters do not read.
 */
package com.lorrerel.profinanceapi.model2;

import com.lorrerel.profinanceapi.symbol.SymbolID;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/** Instrument whose values are taken from the primary calculation of its symbol. */
public final class TrackedQuote extends BaseInstrument implements Serializable {
    
    /**
     * Passed to getAveragePriceAt when getBid is computed.
     */
    private final PriceCalculator source;
    
    private Double lastValue;
    
    private Double highValue;
    
    private Double lowValue;
    
    private Double previousValue;
    
    /**
     * Fallback for getQuantity; nothing in this class assigns it, so it stays 0.
     */
    private int defaultPrecision;
    
    public TrackedQuote(long timestamp, SymbolID symbolID, PriceCalculator source) {
        // The base constructor receives null as its third argument.
        super(timestamp, symbolID, null);
        this.source = source;
    }
    
    @Override
    public Double getBid() {
        SymbolInfo s = getSymbol();
        if (s == null) return null;
        QuoteData daily = s.getPrimaryCalc();
        if (daily == null) return null;
        // The symbol is fetched a second time; if it is missing by then, the average becomes NaN
        // and is still passed on.
        SymbolInfo current = getSymbol();
        QuoteData currentCalc = current == null ? null : current.getPrimaryCalc();
        double prevClose = currentCalc == null ? Double.NaN 
            : QuoteData.getAveragePriceAt$default(currentCalc, source, false, 2, null);
        // The result is daily's percentage difference against that average price.
        return daily.getPriceDifferencePercent(prevClose);
    }
    
    public void setLastValue(Double value) { this.lastValue = value; }
    
    @Override
    public Double getAsk() {
        SymbolInfo s = getSymbol();
        if (s == null) return null;
        QuoteData daily = s.getPrimaryCalc();
        // Gives the calculation's last price.
        return daily == null ? null : daily.getLastPrice();
    }
    
    public void setHighValue(Double value) { this.highValue = value; }
    
    @Override
    public int getQuantity() {
        SymbolInfo s = getSymbol();
        if (s == null) return defaultPrecision;
        QuoteData daily = s.getPrimaryCalc();
        Integer trend = daily == null ? null : daily.getLastTrend();
        return trend == null ? defaultPrecision : trend.intValue();
    }
    
    public void setLowValue(Double value) { this.lowValue = value; }
    
    @Override
    public Double getLastPrice() {
        SymbolInfo s = getSymbol();
        if (s == null) return null;
        QuoteData daily = s.getPrimaryCalc();
        // Gives the calculation's previous ask price.
        return daily == null ? null : daily.getPrevAskPrice();
    }
    
    /**
     * previousValue starts as null, so the first call returns true whenever a last price exists,
     * and a price that goes missing also counts as a change. Each call stores the price it reads,
     * so a second call with an unchanged price returns false.
     */
    public final boolean hasValueChanged() {
        SymbolInfo s = getSymbol();
        QuoteData daily = s == null ? null : s.getPrimaryCalc();
        Double currentPrice = daily == null ? null : daily.getLastPrice();
        boolean isChanged = !Intrinsics.areEqual(currentPrice, this.previousValue);
        SymbolInfo current = getSymbol();
        QuoteData currentCalc = current == null ? null : current.getPrimaryCalc();
        this.previousValue = currentCalc == null ? null : currentCalc.getLastPrice();
        return isChanged;
    }
    
    /**
     * Same as the three-argument constructor. The marker argument is not used.
     */
    public TrackedQuote(long timestamp, SymbolID symbolID, PriceCalculator source, DefaultConstructorMarker marker) {
        this(timestamp, symbolID, source);
    }
}
