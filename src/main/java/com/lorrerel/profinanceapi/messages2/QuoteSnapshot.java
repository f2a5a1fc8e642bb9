/*
 * Record with index 414 holding a quote's account, symbol, currency, prices and instrument ids as
 * plain fields. setPrice keeps three views of one price in step: the double, a BigDecimal, and a
 * scale from NumberUtils.getLastDigit. toInstrumentKey combines the exchange and instrument ids
 * into a SymbolID, but only when both are set. Delay, period and settings values sit in separate
 * fields.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import java.math.BigDecimal;

public final class QuoteSnapshot extends IndexedRecord {
    private int accountId;
    private Double bidPrice;
    private String currency;
    private Integer exchangeId;
    private Long instrumentId;
    private double price;
    /**
     * Stays null until setPrice is first called, while price reads 0.0 until then.
     */
    private BigDecimal priceDecimal;
    private int priceScale;
    private String symbol;

    public QuoteSnapshot() {
        setIndex(414);
        // Currency starts as an empty string, so getCurrency is non-null unless setCurrency is
        // given null.
        this.currency = "";
    }

    public final void setPrice(double price) {
        this.price = price;
        // BigDecimal.valueOf goes through the double's canonical string form, so 0.1 becomes
        // exactly 0.1. Constructing new BigDecimal(0.1) would instead give the long binary
        // expansion.
        this.priceDecimal = BigDecimal.valueOf(price);
        // The scale is whatever getLastDigit returns for the price. price, priceDecimal and
        // priceScale are assigned only in this setter, so they always describe the same value.
        this.priceScale = NumberUtils.getLastDigit(this.price);
    }

    public final void setBidPrice(Double bidPrice) {
        this.bidPrice = bidPrice;
    }

    public final void setExchangeId(Integer exchangeId) {
        this.exchangeId = exchangeId;
    }

    public final void setInstrumentId(Long instrumentId) {
        this.instrumentId = instrumentId;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final int getAccountId() {
        return this.accountId;
    }

    public final void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public final String getSymbol() {
        return this.symbol;
    }

    public final void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final double getPrice() {
        return this.price;
    }

    public final BigDecimal getPriceDecimal() {
        return this.priceDecimal;
    }

    public final int getPriceScale() {
        return this.priceScale;
    }

    public final Double getBidPrice() {
        return this.bidPrice;
    }

    // Null unless both the exchange id and the instrument id are set.
    public final SymbolID toInstrumentKey() {
        Integer exchangeId = this.exchangeId;
        // For example, exchangeId 3 with instrumentId null yields null, as does a null exchangeId
        // whatever the instrument id.
        if (exchangeId != null) {
            int intValue = exchangeId.intValue();
            Long l = this.instrumentId;
            if (l != null) {
                // Only the two ids vary, and the remaining SymbolID arguments are fixed constants.
                return new SymbolID(intValue, l.longValue(), false, 0, 12, null);
            }
            return null;
        }
        return null;
    }

    private Long defaultRemoveDelay;
    private Long extremumRemoveDelay;
    private Integer maxPeriod;

    public final void setDefaultRemoveDelay(Long defaultRemoveDelay) {
        this.defaultRemoveDelay = defaultRemoveDelay;
    }

    public final void setExtremumRemoveDelay(Long extremumRemoveDelay) {
        this.extremumRemoveDelay = extremumRemoveDelay;
    }

    public final void setMaxPeriod(Integer maxPeriod) {
        this.maxPeriod = maxPeriod;
    }

    private String settings;

    public final String getSettings() {
        return this.settings;
    }
}
