/*
 * A mutable quote snapshot for one symbol. Every price field starts as NaN to mean "no value",
 * setters fill the fields in, and NaN checks decide what counts as present. change and
 * changePercent have no setters and are written only by updateChange, which derives them from last
 * and previousClose. formatMark renders the mark, or a dash when the mark is NaN.
 */
package com.lorrerel.profinanceapi.model2;

import com.lorrerel.profinanceapi.utils.NumberUtils;

public final class Quote2 {
    private double ask;
    private double bid;
    private double change;
    private double changePercent;
    private double high;
    private double last;
    private double low;
    private double mark;
    private double open;
    private double previousClose;
    private double spread;
    /**
     * Fixed at construction, since there is no setter.
     */
    private final SymbolInfo symbol;
    private double vwap;

    public Quote2(SymbolInfo symbolInfo) {
        this.symbol = symbolInfo;
        // NaN marks a price as missing, so the isNotNaN checks in formatMark and updateChange skip
        // any field that was never set.
        this.bid = Double.NaN;
        this.ask = Double.NaN;
        this.last = Double.NaN;
        this.high = Double.NaN;
        this.low = Double.NaN;
        this.open = Double.NaN;
        this.vwap = Double.NaN;
        this.spread = Double.NaN;
        this.mark = Double.NaN;
        this.previousClose = Double.NaN;
        this.change = Double.NaN;
        this.changePercent = Double.NaN;
    }

    public final double getAsk() {
        return this.ask;
    }

    public final double getBid() {
        return this.bid;
    }

    public final double getChange() {
        return this.change;
    }

    public final double getChangePercent() {
        return this.changePercent;
    }

    public final double getHigh() {
        return this.high;
    }

    public final double getLast() {
        return this.last;
    }

    public final double getLow() {
        return this.low;
    }

    public final double getMark() {
        return this.mark;
    }

    public final double getOpen() {
        return this.open;
    }

    public final double getPreviousClose() {
        return this.previousClose;
    }

    public final double getSpread() {
        return this.spread;
    }

    public final SymbolInfo getSymbol() {
        return this.symbol;
    }

    public final double getVwap() {
        return this.vwap;
    }

    public final void setAsk(double ask) {
        this.ask = ask;
    }

    public final void setBid(double bid) {
        this.bid = bid;
    }

    public final void setHigh(double high) {
        this.high = high;
    }

    public final void setLast(double last) {
        this.last = last;
    }

    public final void setLow(double low) {
        this.low = low;
    }

    public final void setMark(double mark) {
        this.mark = mark;
    }

    public final void setOpen(double open) {
        this.open = open;
    }

    public final void setPreviousClose(double previousClose) {
        this.previousClose = previousClose;
    }

    public final void setSpread(double spread) {
        this.spread = spread;
    }

    public final void setVwap(double vwap) {
        this.vwap = vwap;
    }

    public final String formatMark() {
        if (NumberUtils.isNotNaN(this.mark)) {
            // Uses a precision argument of 8 for NumberUtils.formatFixed.
            String formatFixed = NumberUtils.formatFixed(this.mark, 8);
            return formatFixed;
        }
        return "-";
    }

    /**
     * Must be called again after last or previousClose changes, because nothing recomputes the
     * derived fields automatically. Example: last 105 and previous close 100 give a change of 5
     * and a changePercent of 5.0.
     */
    public final void updateChange() {
        if (NumberUtils.isNotNaN(this.last) && NumberUtils.isNotNaN(this.previousClose)) {
            double lastPrice = this.last;
            double closePrice = this.previousClose;
            this.change = lastPrice - closePrice;
            // The division runs before the zero check. With a zero close, this quotient is
            // infinite or NaN, and the next step discards it.
            Double valueOf = Double.valueOf((this.change * 100.0d) / closePrice);
            // A zero previous close gives a change percent of 0
            Double valueOf2 = getPreviousClose() != 0.0d ? valueOf : null;
            this.changePercent = valueOf2 != null ? valueOf2.doubleValue() : 0.0d;
            return;
        }
        // If either input is NaN, both derived fields are cleared, overwriting any earlier result.
        this.change = Double.NaN;
        this.changePercent = Double.NaN;
    }
}
