/*
 * Holds the live quote state of one SymbolInfo and turns it into display and request prices.
 * Setters for ask, bid and last price also work out an up/down trend from the value they replace.
 * The pricing methods run stored bid/ask pairs through an optional PriceCalculator and fall back
 * to the raw stored value when there is no calculator or it returns null. selectPrice or
 * getPriceAt then picks the ask, the bid, their midpoint or another price according to the
 * instrument's quote type. copy gives a shallow field-by-field clone, so the barCounts map and the
 * symbol are shared with the original.
 */
package com.lorrerel.profinanceapi.model2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.types.QuoteType;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.profinanceapi.utils.StringUnescaper.DoubleUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Implements Cloneable so that Object.clone, called in copy, is allowed to make a field-for-field
 * copy without throwing.
 */
public final class QuoteData implements Cloneable {
    private final SymbolInfo symbol;
    private String code;
    private String description;
    private String category;
    private Double dailyHigh;
    private Double dailyLow;
    private Long volume;
    private long timestamp;
    /**
     * decimalPlaces and precision both start at -1, which lies outside the range of a real count
     * of digits. Their setters store any value without checking it.
     */
    private short decimalPlaces = -1;
    private String displayName;
    private long barStartTime = -1;
    /**
     * Most prices start as NaN. The trend setters, the formatted getters, hasPriceRange and the
     * difference methods all test for NaN and treat it as "no value".
     */
    private double openPrice = Double.NaN;
    private double closePrice = Double.NaN;
    private long openTime = -1;
    private double askPrice = Double.NaN;
    private double bidPrice = Double.NaN;
    private double lowPrice = Double.NaN;
    private double highPrice = Double.NaN;
    private long lastTradeTime = -1;
    private double dayHigh = Double.NaN;
    private double dayLow = Double.NaN;
    /**
     * Maps each QuoteType to a running bar count. A missing key means no count, and getBarCount
     * returns null for it rather than 0.
     */
    private ConcurrentHashMap<QuoteType, Long> barCounts = new ConcurrentHashMap();
    private double prevAskPrice = Double.NaN;
    private double prevBidPrice = Double.NaN;
    private double lastPrice = Double.NaN;
    private double sessionOpen = Double.NaN;
    private double sessionClose = Double.NaN;
    private double sessionHigh = Double.NaN;
    private double sessionLow = Double.NaN;
    private double averagePrice = Double.NaN;
    private double avgBid = Double.NaN;
    private double avgAsk = Double.NaN;
    private double lowAsk = Double.NaN;
    private double lowBid = Double.NaN;
    private double highBid = Double.NaN;
    private double highAsk = Double.NaN;
    private double diffPercentBase = Double.NaN;
    private double diffBase = Double.NaN;
    private double tradedValue = Double.NaN;
    private double offExchangeVolume = Double.NaN;
    private double offExchangeValue = Double.NaN;
    private double lastTradedVolume = Double.NaN;
    private double lastTradedValue = Double.NaN;
    private int precision = -1;
    private double volumeScale = Double.NaN;
    private double priceScale = Double.NaN;
    private boolean ready;
    /**
     * Each trend is null, 1 or -1, and only the matching price setter writes it. There is no
     * setter for the trends themselves.
     */
    private Integer askTrend;
    private Integer bidTrend;
    private Integer lastTrend;

    /**
     * The symbol is required and final. Every pricing and formatting method reads its instrument
     * or price decimals, so it must not be null.
     */
    public QuoteData(SymbolInfo symbol) {
        Intrinsics.checkNotNullParameter(symbol, "symbol");
        this.symbol = symbol;
    }

    public final SymbolInfo getSymbol() {
        return this.symbol;
    }

    public final String getCode() {
        return this.code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getCategory() {
        return this.category;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final Double getDailyHigh() {
        return this.dailyHigh;
    }

    public final void setDailyHigh(Double dailyHigh) {
        this.dailyHigh = dailyHigh;
    }

    public final Double getDailyLow() {
        return this.dailyLow;
    }

    public final void setDailyLow(Double dailyLow) {
        this.dailyLow = dailyLow;
    }

    public final Long getVolume() {
        return this.volume;
    }

    public final void setVolume(Long volume) {
        this.volume = volume;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final short getDecimalPlaces() {
        return this.decimalPlaces;
    }

    public final void setDecimalPlaces(short decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public final long getBarStartTime() {
        return this.barStartTime;
    }

    public final void setBarStartTime(long barStartTime) {
        this.barStartTime = barStartTime;
    }

    public final double getOpenPrice() {
        return this.openPrice;
    }

    public final void setOpenPrice(double openPrice) {
        this.openPrice = openPrice;
    }

    public final double getClosePrice() {
        return this.closePrice;
    }

    public final void setClosePrice(double closePrice) {
        this.closePrice = closePrice;
    }

    public final long getOpenTime() {
        return this.openTime;
    }

    public final void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    public final double getAskPrice() {
        return this.askPrice;
    }

    // Trend: 1 when the price rose, -1 when it fell, unchanged keeps the previous trend, null if either price is NaN.
    public final void setAskPrice(double askPrice) {
        // The trend has to be worked out before askPrice is overwritten, because it compares the
        // new value against the old one.
        Integer trend = null;
        // Example: ask 1.10 then 1.12 sets trend 1, then 1.12 again keeps 1. A later NaN resets
        // the trend to null, and the next real price after that NaN also gives null, because the
        // previous value is NaN.
        if (!Double.isNaN(askPrice) && !Double.isNaN(this.askPrice)) {
            double previousAskPrice = this.askPrice;
            if (askPrice > previousAskPrice) {
                trend = Integer.valueOf(1);
            } else if (askPrice < previousAskPrice) {
                trend = Integer.valueOf(-1);
            } else {
                trend = this.askTrend;
            }
        }
        this.askTrend = (Integer) trend;
        this.askPrice = askPrice;
    }

    public final double getBidPrice() {
        return this.bidPrice;
    }

    /**
     * Uses the same trend rule as setAskPrice, applied to bidPrice and bidTrend, and reads the old
     * bid before storing the new one.
     */
    public final void setBidPrice(double bidPrice) {
        Integer trend = null;
        if (!Double.isNaN(bidPrice) && !Double.isNaN(this.bidPrice)) {
            double previousBidPrice = this.bidPrice;
            if (bidPrice > previousBidPrice) {
                trend = Integer.valueOf(1);
            } else if (bidPrice < previousBidPrice) {
                trend = Integer.valueOf(-1);
            } else {
                trend = this.bidTrend;
            }
        }
        this.bidTrend = (Integer) trend;
        this.bidPrice = bidPrice;
    }

    public final double getLowPrice() {
        return this.lowPrice;
    }

    public final void setLowPrice(double lowPrice) {
        this.lowPrice = lowPrice;
    }

    public final double getHighPrice() {
        return this.highPrice;
    }

    public final void setHighPrice(double highPrice) {
        this.highPrice = highPrice;
    }

    public final long getLastTradeTime() {
        return this.lastTradeTime;
    }

    public final void setLastTradeTime(long lastTradeTime) {
        this.lastTradeTime = lastTradeTime;
    }

    public final double getDayHigh() {
        return this.dayHigh;
    }

    public final void setDayHigh(double dayHigh) {
        this.dayHigh = dayHigh;
    }

    public final double getDayLow() {
        return this.dayLow;
    }

    public final void setDayLow(double dayLow) {
        this.dayLow = dayLow;
    }

    /**
     * Reads the current count and treats a missing entry as 0, then stores count + 1. The first
     * call for a type stores 1 and the third stores 3. The read and the put are separate map
     * calls.
     */
    public final void incrementBarCount(QuoteType quoteType) {
        Intrinsics.checkNotNullParameter(quoteType, "barType");
        ConcurrentHashMap<QuoteType, Long> concurrentHashMap = this.barCounts;
        Long l = this.barCounts.get(quoteType);
        concurrentHashMap.put(quoteType, Long.valueOf((l != null ? l.longValue() : 0) + 1));
    }

    public final Long getBarCount(QuoteType quoteType) {
        Intrinsics.checkNotNullParameter(quoteType, "barType");
        return this.barCounts.get(quoteType);
    }

    /**
     * Passing null removes the entry instead of storing it, since ConcurrentHashMap rejects null
     * values. A later getBarCount for that type then returns null.
     */
    public final void setBarCount(QuoteType quoteType, Long count) {
        Intrinsics.checkNotNullParameter(quoteType, "barType");
        if (count == null) {
            this.barCounts.remove(quoteType);
        } else {
            this.barCounts.put(quoteType, count);
        }
    }

    public final double getPrevAskPrice() {
        return this.prevAskPrice;
    }

    public final void setPrevAskPrice(double prevAskPrice) {
        this.prevAskPrice = prevAskPrice;
    }

    public final double getPrevBidPrice() {
        return this.prevBidPrice;
    }

    public final void setPrevBidPrice(double prevBidPrice) {
        this.prevBidPrice = prevBidPrice;
    }

    public final double getLastPrice() {
        return this.lastPrice;
    }

    /**
     * Uses the same trend rule as setAskPrice, applied to lastPrice and lastTrend.
     */
    public final void setLastPrice(double lastPrice) {
        Integer trend = null;
        if (!Double.isNaN(lastPrice) && !Double.isNaN(this.lastPrice)) {
            double previousLastPrice = this.lastPrice;
            if (lastPrice > previousLastPrice) {
                trend = Integer.valueOf(1);
            } else if (lastPrice < previousLastPrice) {
                trend = Integer.valueOf(-1);
            } else {
                trend = this.lastTrend;
            }
        }
        this.lastTrend = (Integer) trend;
        this.lastPrice = lastPrice;
    }

    public final double getSessionOpen() {
        return this.sessionOpen;
    }

    public final void setSessionOpen(double sessionOpen) {
        this.sessionOpen = sessionOpen;
    }

    public final double getSessionClose() {
        return this.sessionClose;
    }

    public final void setSessionClose(double sessionClose) {
        this.sessionClose = sessionClose;
    }

    public final double getSessionHigh() {
        return this.sessionHigh;
    }

    public final void setSessionHigh(double sessionHigh) {
        this.sessionHigh = sessionHigh;
    }

    public final double getSessionLow() {
        return this.sessionLow;
    }

    public final void setSessionLow(double sessionLow) {
        this.sessionLow = sessionLow;
    }

    public final double getAveragePrice() {
        return this.averagePrice;
    }

    public final void setAveragePrice(double averagePrice) {
        this.averagePrice = averagePrice;
    }

    public final double getAvgBid() {
        return this.avgBid;
    }

    public final void setAvgBid(double avgBid) {
        this.avgBid = avgBid;
    }

    public final double getAvgAsk() {
        return this.avgAsk;
    }

    public final void setAvgAsk(double avgAsk) {
        this.avgAsk = avgAsk;
    }

    public final double getLowAsk() {
        return this.lowAsk;
    }

    public final void setLowAsk(double lowAsk) {
        this.lowAsk = lowAsk;
    }

    public final double getLowBid() {
        return this.lowBid;
    }

    public final void setLowBid(double lowBid) {
        this.lowBid = lowBid;
    }

    public final double getHighBid() {
        return this.highBid;
    }

    public final void setHighBid(double highBid) {
        this.highBid = highBid;
    }

    public final double getHighAsk() {
        return this.highAsk;
    }

    public final void setHighAsk(double highAsk) {
        this.highAsk = highAsk;
    }

    public final double getDiffPercentBase() {
        return this.diffPercentBase;
    }

    public final void setDiffPercentBase(double diffPercentBase) {
        this.diffPercentBase = diffPercentBase;
    }

    public final double getDiffBase() {
        return this.diffBase;
    }

    public final void setDiffBase(double diffBase) {
        this.diffBase = diffBase;
    }

    public final double getTradedValue() {
        return this.tradedValue;
    }

    public final void setTradedValue(double tradedValue) {
        this.tradedValue = tradedValue;
    }

    /**
     * Returns "-" for NaN. Otherwise it formats the value with the symbol's price decimals, passed
     * as both digit arguments, so a symbol with 2 decimals always gets 2 digits.
     */
    public final String getFormattedTradedValue() {
        if (Double.isNaN(this.tradedValue)) {
            return "-";
        }
        int serverPrecision = this.symbol.getPriceDecimals();
        String formatWithDigits = NumberUtils.formatWithDigits(this.tradedValue, serverPrecision, serverPrecision);
        Intrinsics.checkNotNullExpressionValue(formatWithDigits, "formatNumber(tradedValue…ecision, serverPrecision)");
        return formatWithDigits;
    }

    public final double getOffExchangeVolume() {
        return this.offExchangeVolume;
    }

    public final void setOffExchangeVolume(double offExchangeVolume) {
        this.offExchangeVolume = offExchangeVolume;
    }

    public final double getOffExchangeValue() {
        return this.offExchangeValue;
    }

    public final void setOffExchangeValue(double offExchangeValue) {
        this.offExchangeValue = offExchangeValue;
    }

    /**
     * Uses the same pattern as getFormattedTradedValue, applied to offExchangeValue.
     */
    public final String getFormattedOffExchangeValue() {
        if (Double.isNaN(this.offExchangeValue)) {
            return "-";
        }
        int serverPrecision = this.symbol.getPriceDecimals();
        String formatWithDigits = NumberUtils.formatWithDigits(this.offExchangeValue, serverPrecision, serverPrecision);
        Intrinsics.checkNotNullExpressionValue(formatWithDigits, "formatNumber(offExchange…ecision, serverPrecision)");
        return formatWithDigits;
    }

    /**
     * Returns "-" for NaN. Otherwise it formats with the fixed digit arguments 8 and 0, not the
     * symbol's price decimals.
     */
    public final String getFormattedOffExchangeVolume() {
        return Double.isNaN(this.offExchangeVolume) ? "-" : NumberUtils.formatWithDigits(this.offExchangeVolume, 8, 0);
    }

    public final double getLastTradedVolume() {
        return this.lastTradedVolume;
    }

    public final void setLastTradedVolume(double lastTradedVolume) {
        this.lastTradedVolume = lastTradedVolume;
    }

    public final double getLastTradedValue() {
        return this.lastTradedValue;
    }

    public final void setLastTradedValue(double lastTradedValue) {
        this.lastTradedValue = lastTradedValue;
    }

    public final int getPrecision() {
        return this.precision;
    }

    public final void setPrecision(int precision) {
        this.precision = precision;
    }

    public final double getVolumeScale() {
        return this.volumeScale;
    }

    public final void setVolumeScale(double volumeScale) {
        this.volumeScale = volumeScale;
    }

    public final double getPriceScale() {
        return this.priceScale;
    }

    public final void setPriceScale(double priceScale) {
        this.priceScale = priceScale;
    }

    public final boolean getReady() {
        return this.ready;
    }

    public final void setReady(boolean ready) {
        this.ready = ready;
    }

    public final Integer getAskTrend() {
        return this.askTrend;
    }

    public final Integer getBidTrend() {
        return this.bidTrend;
    }

    public final Integer getLastTrend() {
        return this.lastTrend;
    }

    /**
     * True when at least one of lowPrice and highPrice holds a number, so a quote with only a high
     * still counts.
     */
    public final boolean hasPriceRange() {
        return DoubleUtils.isNotNaN(this.lowPrice) || DoubleUtils.isNotNaN(this.highPrice);
    }

    /**
     * Chooses the trend by the instrument's quote type: ASK gives askTrend, BID gives bidTrend,
     * and any other type, ASK_BID included, gives lastTrend.
     */
    public final Integer getTrendForBarType() {
        switch (this.symbol.getInstrument().getBidQuoteType()) {
            case ASK:
                return this.askTrend;
            case BID:
                return this.bidTrend;
            default:
                return this.lastTrend;
        }
    }

    /**
     * Object.clone copies each field by value. References such as symbol and barCounts are shared,
     * so incrementBarCount on the copy also changes the original's counts.
     */
    public QuoteData copy() {
        try {
            return (QuoteData) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so Object.clone does not throw here. The catch
            // exists only to satisfy Java's checked-exception rule.
            throw sneakyThrow(e);
        }
    }

    @Override
    public Object clone() {
        return copy();
    }

    public final double getPriceDifference(double base) {
        // Gives NaN if either price is NaN. Otherwise it is lastPrice minus base, so lastPrice 105
        // and base 100 give 5.
        return (!DoubleUtils.isNotNaN(this.lastPrice) || !DoubleUtils.isNotNaN(base)) ? Double.NaN : this.lastPrice - base;
    }

    // A zero base gives 0; an infinite or NaN result gives NaN.
    public final double getPriceDifferencePercent(double base) {
        if (!DoubleUtils.isNotNaN(this.lastPrice) || !DoubleUtils.isNotNaN(base)) {
            return Double.NaN;
        }
        // Example: lastPrice 105 and base 100 give 5 * 100 / 100 = 5.0 before rounding to 2 places. A
        // very small nonzero base can push the result to infinity, which the check below turns into
        // NaN.
        double percent = base != 0.0 ? (getPriceDifference(base) * 100) / base : 0.0;
        if (Double.isInfinite(percent) || Double.isNaN(percent)) {
            return Double.NaN;
        }
        return DoubleUtils.roundTo(percent, 2);
    }

    /**
     * A null position means no calculator, so the result is the raw askPrice. Otherwise
     * position.evaluate(symbol) supplies the calculator. Mask 2 makes the call with
     * desiredVolumeAvailable set to true.
     */
    public final double getPriceForRequest(Position position) {
        return getAskPriceAt$default(this, position != null ? position.evaluate(this.symbol) : null, false, 2, null);
    }

    /**
     * Mirrors getPriceForRequest on the sell side, so a null position gives the raw bidPrice.
     */
    public final double getBidPriceForRequest(Position position) {
        return getBidPriceAt$default(this, position != null ? position.evaluate(this.symbol) : null, false, 2, null);
    }

    /**
     * Delegates to getPriceAt with the instrument's own quote type, which decides between ask,
     * bid, midpoint or last price.
     */
    public final double getCurrentBarPrice(PriceCalculator priceCalculator) {
        return getPriceAt(priceCalculator, this.symbol.getInstrument().getBidQuoteType());
    }

    public static double getAskPriceAt$default(QuoteData quoteData, PriceCalculator priceCalculator, boolean desiredVolumeAvailable, int mask, Object unused) {
        // Bit 2 set in mask means the flag is treated as omitted: desiredVolumeAvailable is forced to true, so a false
        // passed together with mask 2 is ignored.
        if ((mask & 2) != 0) {
            desiredVolumeAvailable = true;
        }
        return quoteData.getAskPriceAt(priceCalculator, desiredVolumeAvailable);
    }

    /**
     * Hands the calculator the stored bid and ask together. If the calculator is null, or it
     * returns null, the stored askPrice comes back unchanged, NaN included.
     */
    public final double getAskPriceAt(PriceCalculator priceCalculator, boolean desiredVolumeAvailable) {
        Double calculateBuyPrice = priceCalculator != null ? priceCalculator.calculateBuyPrice(this.bidPrice, this.askPrice, this.symbol, desiredVolumeAvailable) : null;
        return calculateBuyPrice != null ? calculateBuyPrice.doubleValue() : this.askPrice;
    }

    public static double getBidPriceAt$default(QuoteData quoteData, PriceCalculator priceCalculator, boolean desiredVolumeAvailable, int mask, Object unused) {
        if ((mask & 2) != 0) {
            desiredVolumeAvailable = true;
        }
        return quoteData.getBidPriceAt(priceCalculator, desiredVolumeAvailable);
    }

    /**
     * Mirrors getAskPriceAt through calculateSellPrice, falling back to the stored bidPrice.
     */
    public final double getBidPriceAt(PriceCalculator priceCalculator, boolean desiredVolumeAvailable) {
        Double calculateSellPrice = priceCalculator != null ? priceCalculator.calculateSellPrice(this.bidPrice, this.askPrice, this.symbol, desiredVolumeAvailable) : null;
        return calculateSellPrice != null ? calculateSellPrice.doubleValue() : this.bidPrice;
    }

    // Picks the price matching the instrument's bar type; any other bar type uses closePrice.
    public final double selectPrice(double buyPrice, double sellPrice, double closePrice) {
        double buyPrice2;
        switch (this.symbol.getInstrument().getBidQuoteType()) {
            case ASK:
                buyPrice2 = buyPrice;
                break;
            case BID:
                buyPrice2 = sellPrice;
                break;
            case ASK_BID:
                // Example: buy 101 and sell 99 give 100. If sell is NaN, both sides become the buy
                // price, so 101 and NaN give 101. Only when both are NaN is the result NaN.
                double sellSide = DoubleUtils.isNotNaN(sellPrice) ? sellPrice : buyPrice;
                buyPrice2 = (sellSide + (DoubleUtils.isNotNaN(buyPrice) ? buyPrice : sellPrice)) / 2;
                break;
            default:
                buyPrice2 = closePrice;
                break;
        }
        return buyPrice2;
    }

    /**
     * Maps each quote type to a price. ASK and BID go through the calculator, ASK_BID averages the
     * two and TRADE returns lastPrice untouched. Any other value throws
     * NoWhenBranchMatchedException.
     */
    public final double getPriceAt(PriceCalculator priceCalculator, QuoteType barType) {
        double d;
        Intrinsics.checkNotNullParameter(barType, "barType");
        switch (barType) {
            case ASK:
                // The false passed here never reaches getAskPriceAt, because mask 2 replaces it
                // with true.
                d = getAskPriceAt$default(this, priceCalculator, false, 2, null);
                break;
            case BID:
                d = getBidPriceAt$default(this, priceCalculator, false, 2, null);
                break;
            case ASK_BID:
                // Unlike selectPrice, there is no fallback here. Ask 101 and bid 99 give 100, but
                // a NaN on either side makes the result NaN.
                d = (getAskPriceAt$default(this, priceCalculator, false, 2, null) + getBidPriceAt$default(this, priceCalculator, false, 2, null)) / 2;
                break;
            case TRADE:
                d = this.lastPrice;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return d;
    }

    public static double getSessionHighAt$default(QuoteData quoteData, PriceCalculator priceCalculator, boolean round, int mask, Object unused) {
        // Same mask rule as getAskPriceAt$default: bit 2 forces round to true.
        if ((mask & 2) != 0) {
            round = true;
        }
        return quoteData.getSessionHighAt(priceCalculator, round);
    }

    /**
     * Passes sessionHigh and avgAsk to the calculator as its bid and ask arguments. Without a
     * calculator result, the buy side falls back to avgAsk and the sell side to sessionHigh.
     * selectPrice then picks between them, with highAsk used for quote types other than ASK, BID
     * and ASK_BID.
     */
    public final double getSessionHighAt(PriceCalculator sellPriceCalculator, boolean round) {
        Double calculateBuyPrice;
        Double d = null;
        if (sellPriceCalculator == null) {
            calculateBuyPrice = null;
        } else {
            double ask = this.avgAsk;
            calculateBuyPrice = sellPriceCalculator.calculateBuyPrice(this.sessionHigh, ask, this.symbol, round);
        }
        double doubleValue = calculateBuyPrice != null ? calculateBuyPrice.doubleValue() : this.avgAsk;
        if (sellPriceCalculator != null) {
            d = sellPriceCalculator.calculateSellPrice(this.sessionHigh, this.avgAsk, this.symbol, round);
        }
        double doubleValue2 = d != null ? d.doubleValue() : this.sessionHigh;
        return selectPrice(doubleValue, doubleValue2, this.highAsk);
    }

    public static double getSessionLowAt$default(QuoteData quoteData, PriceCalculator priceCalculator, boolean round, int mask, Object unused) {
        if ((mask & 2) != 0) {
            round = true;
        }
        return quoteData.getSessionLowAt(priceCalculator, round);
    }

    /**
     * Works like getSessionHighAt, but the pair is sessionLow and lowAsk, the fallbacks are lowAsk
     * for buy and sessionLow for sell, and the price for other quote types is diffPercentBase.
     */
    public final double getSessionLowAt(PriceCalculator sellPriceCalculator, boolean round) {
        Double calculateBuyPrice;
        Double d = null;
        if (sellPriceCalculator == null) {
            calculateBuyPrice = null;
        } else {
            double ask = this.lowAsk;
            calculateBuyPrice = sellPriceCalculator.calculateBuyPrice(this.sessionLow, ask, this.symbol, round);
        }
        double doubleValue = calculateBuyPrice != null ? calculateBuyPrice.doubleValue() : this.lowAsk;
        if (sellPriceCalculator != null) {
            d = sellPriceCalculator.calculateSellPrice(this.sessionLow, this.lowAsk, this.symbol, round);
        }
        double doubleValue2 = d != null ? d.doubleValue() : this.sessionLow;
        return selectPrice(doubleValue, doubleValue2, this.diffPercentBase);
    }

    public static double getSessionCloseAt$default(QuoteData quoteData, PriceCalculator priceCalculator, boolean round, int mask, Object unused) {
        if ((mask & 2) != 0) {
            round = true;
        }
        return quoteData.getSessionCloseAt(priceCalculator, round);
    }

    /**
     * Works like getSessionHighAt, but the pair is sessionClose and avgBid, the fallbacks are
     * avgBid for buy and sessionClose for sell, and the price for other quote types is highBid.
     */
    public final double getSessionCloseAt(PriceCalculator sellPriceCalculator, boolean round) {
        Double calculateBuyPrice;
        Double d = null;
        if (sellPriceCalculator == null) {
            calculateBuyPrice = null;
        } else {
            double ask = this.avgBid;
            calculateBuyPrice = sellPriceCalculator.calculateBuyPrice(this.sessionClose, ask, this.symbol, round);
        }
        double doubleValue = calculateBuyPrice != null ? calculateBuyPrice.doubleValue() : this.avgBid;
        if (sellPriceCalculator != null) {
            d = sellPriceCalculator.calculateSellPrice(this.sessionClose, this.avgBid, this.symbol, round);
        }
        double doubleValue2 = d != null ? d.doubleValue() : this.sessionClose;
        return selectPrice(doubleValue, doubleValue2, this.highBid);
    }

    public static double getSessionOpenAt$default(QuoteData quoteData, PriceCalculator priceCalculator, boolean round, int mask, Object unused) {
        if ((mask & 2) != 0) {
            round = true;
        }
        return quoteData.getSessionOpenAt(priceCalculator, round);
    }

    /**
     * Same pattern as getSessionCloseAt, using the session's opening prices: prevBidPrice (bid)
     * and prevAskPrice (ask), with the opening bid as the fallback price.
     */
    public final double getSessionOpenAt(PriceCalculator sellPriceCalculator, boolean round) {
        Double buyPrice = sellPriceCalculator == null ? null
                : sellPriceCalculator.calculateBuyPrice(this.prevBidPrice, this.prevAskPrice, this.symbol, round);
        // If there is no calculator, or it returns null, the buy side falls back to prevAskPrice
        // and the sell side to prevBidPrice.
        double buyValue = buyPrice != null ? buyPrice.doubleValue() : this.prevAskPrice;
        Double sellPrice = sellPriceCalculator == null ? null
                : sellPriceCalculator.calculateSellPrice(this.prevBidPrice, this.prevAskPrice, this.symbol, round);
        double sellValue = sellPrice != null ? sellPrice.doubleValue() : this.prevBidPrice;
        return selectPrice(buyValue, sellValue, this.prevBidPrice);
    }

    public static double getAveragePriceAt$default(QuoteData quoteData, PriceCalculator priceCalculator, boolean round, int mask, Object unused) {
        if ((mask & 2) != 0) {
            round = true;
        }
        return quoteData.getAveragePriceAt(priceCalculator, round);
    }

    /**
     * Works like getSessionHighAt, but the pair is averagePrice and lowBid, the fallbacks are
     * lowBid for buy and averagePrice for sell, and the price for other quote types is diffBase.
     */
    public final double getAveragePriceAt(PriceCalculator sellPriceCalculator, boolean round) {
        Double calculateBuyPrice;
        Double d = null;
        if (sellPriceCalculator == null) {
            calculateBuyPrice = null;
        } else {
            double ask = this.lowBid;
            calculateBuyPrice = sellPriceCalculator.calculateBuyPrice(this.averagePrice, ask, this.symbol, round);
        }
        double doubleValue = calculateBuyPrice != null ? calculateBuyPrice.doubleValue() : this.lowBid;
        if (sellPriceCalculator != null) {
            d = sellPriceCalculator.calculateSellPrice(this.averagePrice, this.lowBid, this.symbol, round);
        }
        double doubleValue2 = d != null ? d.doubleValue() : this.averagePrice;
        return selectPrice(doubleValue, doubleValue2, this.diffBase);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * tradePrice and tradeSize are boxed and start as null. turnover is a primitive that starts at
     * 0, not NaN, so it never reads as "no value" by the NaN checks used elsewhere.
     */
    private Double tradePrice;
    private Double tradeSize;
    private double turnover;

    public final Double getTradePrice() {
        return this.tradePrice;
    }

    public final void setTradePrice(Double tradePrice) {
        this.tradePrice = tradePrice;
    }

    public final Double getTradeSize() {
        return this.tradeSize;
    }

    public final void setTradeSize(Double tradeSize) {
        this.tradeSize = tradeSize;
    }

    public final double getTurnover() {
        return this.turnover;
    }

    public final void setTurnover(double turnover) {
        this.turnover = turnover;
    }

    /**
     * These prices start as NaN. nextFundingTime and remainingQtySide start at 0, and
     * auctionEndTime starts as null.
     */
    private String auctionEndTime;
    private double basePrice = Double.NaN;
    private double fiftyTwoWeekHigh = Double.NaN;
    private double fiftyTwoWeekLow = Double.NaN;
    private double fundingRate = Double.NaN;
    private double indicativeAuctionPrice = Double.NaN;
    private long nextFundingTime;
    private double prevSettlementPrice = Double.NaN;
    private double referencePrice = Double.NaN;
    private double remainingQty = Double.NaN;
    private int remainingQtySide;

    /**
     * The sizes at the top of the book are kept in lowPrice (bid) and highPrice (ask), as
     * Level2Manager.onQuote shows them; the bid and ask venues in code and description, the last
     * trade's venue in category (names from the code-name table).
     */
    public final double getAskSize() {
        return this.highPrice;
    }

    public final String getAskVenue() {
        return this.description;
    }

    public final String getAuctionEndTime() {
        return this.auctionEndTime;
    }

    public final double getBasePrice() {
        return this.basePrice;
    }

    public final double getBidSize() {
        // Reads the same field as getLowPrice, so setLowPrice changes both getters. A bid size
        // alone also makes hasPriceRange return true.
        return this.lowPrice;
    }

    public final String getBidVenue() {
        return this.code;
    }

    public final double getFiftyTwoWeekHigh() {
        return this.fiftyTwoWeekHigh;
    }

    public final double getFiftyTwoWeekLow() {
        return this.fiftyTwoWeekLow;
    }

    public final double getFundingRate() {
        return this.fundingRate;
    }

    public final double getIndicativeAuctionPrice() {
        return this.indicativeAuctionPrice;
    }

    public final String getLastVenue() {
        return this.category;
    }

    public final long getNextFundingTime() {
        return this.nextFundingTime;
    }

    public final double getPrevSettlementPrice() {
        return this.prevSettlementPrice;
    }

    public final double getReferencePrice() {
        return this.referencePrice;
    }

    public final double getRemainingQty() {
        return this.remainingQty;
    }

    public final int getRemainingQtySide() {
        return this.remainingQtySide;
    }
}
