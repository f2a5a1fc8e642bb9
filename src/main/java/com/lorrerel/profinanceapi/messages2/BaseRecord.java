/*
 * Shared storage for records such as AccountRecord, holding quote, status, trade and operation
 * values as boxed fields where null means not set. It extends IndexedRecord and adds no logic
 * beyond storing and returning references. Several accessors are non-final, including price, ask,
 * bid, high, timestamp, sequence and the operation setters, so a subclass can redirect them to its
 * own fields.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.TradeType;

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
     * tradeType and category are both TradeType but live in separate fields with separate
     * accessors.
     */
    private TradeType tradeType;
    private Double amount;
    /**
     * spread is a Short, so setSpread needs a Short argument such as Short.valueOf((short) 3).
     */
    private Short spread;
    /**
     * The operation fields a position or order copies from a record (Position2.updateFrom); each
     * stays null until a decoder sets it.
     */
    private Integer typeId;
    private Long openTime;
    private String comment;
    private Integer multiplier;
    private Integer tradeSide;
    /**
     * dateMillis is kept apart from timestamp, and setting one never changes the other.
     */
    private Long dateMillis;
    private Double executedAmount;
    private Integer mobType;
    private TradeType category;

    public final void setTradeType(TradeType tradeType) {
        this.tradeType = tradeType;
    }

    public final void setSymbolId(SymbolID symbolID) {
        this.symbolId = symbolID;
    }

    /**
     * setPrice, setAsk, setBid and setHigh are non-final, so a subclass may override where these
     * values go. In this class each writes only its own field.
     */
    public void setPrice(Double price) {
        this.price = price;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    public final void setSequence(Long sequence) {
        this.sequence = sequence;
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

    public void setAsk(Double ask) {
        this.ask = ask;
    }

    public final void setLevel(Integer level) {
        this.level = level;
    }

    public final void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public void setBid(Double bid) {
        this.bid = bid;
    }

    public final void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * getSequence can be overridden, while setSequence is final, so a subclass may change what is
     * read back but not how it is stored.
     */
    public Long getSequence() {
        return this.sequence;
    }

    public void setHigh(Double high) {
        this.high = high;
    }

    public final void setMode(Integer mode) {
        this.mode = mode;
    }

    public final String getText() {
        return this.text;
    }

    public final void setAmount(Double amount) {
        this.amount = amount;
    }

    public final Integer getLevel() {
        return this.level;
    }

    public final Integer getStatusCode() {
        return this.statusCode;
    }

    public Double getPrice() {
        return this.price;
    }

    public Double getAsk() {
        return this.ask;
    }

    public Double getBid() {
        return this.bid;
    }

    public Long getTimestamp() {
        return this.timestamp;
    }

    public Double getHigh() {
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

    public Integer getTypeId() {
        return this.typeId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public Long getOpenTime() {
        return this.openTime;
    }

    public void setOpenTime(Long openTime) {
        this.openTime = openTime;
    }

    public String getComment() {
        return this.comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Integer getMultiplier() {
        return this.multiplier;
    }

    public void setMultiplier(Integer multiplier) {
        this.multiplier = multiplier;
    }

    public Integer getTradeSide() {
        return this.tradeSide;
    }

    public void setTradeSide(Integer tradeSide) {
        this.tradeSide = tradeSide;
    }

    public Long getDateMillis() {
        return this.dateMillis;
    }

    public void setDateMillis(Long dateMillis) {
        this.dateMillis = dateMillis;
    }

    public Double getExecutedAmount() {
        return this.executedAmount;
    }

    public void setExecutedAmount(Double executedAmount) {
        this.executedAmount = executedAmount;
    }

    public Integer getMobType() {
        return this.mobType;
    }

    public void setMobType(Integer mobType) {
        this.mobType = mobType;
    }

    public TradeType getCategory() {
        return this.category;
    }

    public void setCategory(TradeType category) {
        this.category = category;
    }

    /**
     * Operation fields with setters only in this class. accountId is an Integer here, and
     * AccountRecord's setAccountId(Long) sits beside setAccountId(Integer) as an overload.
     */
    private Integer accountId;
    private Double balance;
    private Long operationId;
    private Integer orderType;
    private Double quantity;
    private Integer side;
    private Double stopPrice;

    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }

    /**
     * AccountRecord overrides this setter with the same signature, so for its instances this field
     * stays null.
     */
    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public void setOperationId(Long operationId) {
        this.operationId = operationId;
    }

    /**
     * AccountRecord overrides this and keeps the value in its own orderType field instead.
     */
    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public void setSide(Integer side) {
        this.side = side;
    }

    /**
     * AccountRecord overrides this as well, so for its instances this base stopPrice stays null.
     */
    public void setStopPrice(Double stopPrice) {
        this.stopPrice = stopPrice;
    }
}
