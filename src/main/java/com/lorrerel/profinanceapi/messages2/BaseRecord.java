package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.TradeType;

/**
 * Shared fields for indexed records. Every field is a nullable boxed type that stays null until
 * its setter runs. There are no defaults and no validation, so null means "not set" and getters
 * pass it through unchanged.
 */
public abstract class BaseRecord extends IndexedRecord {
    private SymbolID symbolId;
    private Integer status;
    private Long sequence;
    private String text;
    private Integer level;
    private Integer statusCode;
    private Double price;
    private Double ask;
    private Double bid;
    private Long timestamp;
    private Double high;
    private Integer mode;
    /**
     * Stored as given. Nothing checks it against price, bid or ask.
     */
    private TradeType tradeType;
    private Double amount;
    /**
     * Spread is a Short, so callers must keep values within -32768..32767.
     */
    private Short spread;

    public final void setTradeType(TradeType tradeType) {
        this.tradeType = tradeType;
    }

    public final void setSymbolId(SymbolID symbolID) {
        this.symbolId = symbolID;
    }

    public final void setPrice(Double d) {
        this.price = d;
    }

    public final void setStatus(Integer num) {
        this.status = num;
    }

    public final void setSequence(Long l) {
        this.sequence = l;
    }

    public final void setSpread(Short sh) {
        this.spread = sh;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final SymbolID getSymbolId() {
        return this.symbolId;
    }

    public final void setAsk(Double d) {
        this.ask = d;
    }

    public final void setLevel(Integer num) {
        this.level = num;
    }

    public final void setTimestamp(Long l) {
        this.timestamp = l;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final void setBid(Double d) {
        this.bid = d;
    }

    public final void setStatusCode(Integer num) {
        this.statusCode = num;
    }

    public final Long getSequence() {
        return this.sequence;
    }

    public final void setHigh(Double d) {
        this.high = d;
    }

    public final void setMode(Integer num) {
        this.mode = num;
    }

    public final String getText() {
        return this.text;
    }

    public final void setAmount(Double d) {
        this.amount = d;
    }

    public final Integer getLevel() {
        return this.level;
    }

    public final Integer getStatusCode() {
        return this.statusCode;
    }

    public final Double getPrice() {
        return this.price;
    }

    public final Double getAsk() {
        return this.ask;
    }

    public final Double getBid() {
        return this.bid;
    }

    public final Long getTimestamp() {
        return this.timestamp;
    }

    public final Double getHigh() {
        return this.high;
    }

    public final Integer getMode() {
        return this.mode;
    }

    public final TradeType getTradeType() {
        return this.tradeType;
    }

    public final Double getAmount() {
        return this.amount;
    }

    public final Short getSpread() {
        return this.spread;
    }
}
