/*
 * Holds one quote or trade row as plain mutable properties on top of IndexedRecord. The
 * constructor sets the record index to 88 through the inherited setIndex and defaults category to
 * TradeType.GENERAL. Every other property starts at Java's defaults: zero or false for primitives,
 * null for boxed and reference types. The boxed Double, Long and Boolean properties can therefore
 * tell an unset value from zero, while timestamp, sequence, volume and quantity can't.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.types.TradeType;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class QuoteData extends IndexedRecord {
    /**
     * Companion is an empty holder; its single shared instance is created with a null marker
     * argument.
     */
    public static final QuoteData.Companion Companion = new QuoteData.Companion((DefaultConstructorMarker)null);
    /**
     * A raw long with no unit fixed by this class, whereas startDate, settleDate and deadline use
     * java.util.Date.
     */
    private long timestamp;
    private int sequence;
    private int index;
    /**
     * The boxed price fields stay null until set, so callers must check before unboxing them.
     */
    private Double price;
    private Double minPrice;
    private Double maxPrice;
    private Double avgPrice;
    private Double limitPrice;
    private Date startDate;
    private Date settleDate;
    private Date deadline;
    /**
     * A primitive long, so a quote with no volume reads 0.
     */
    private long volume;
    private String label;
    private String note;
    /**
     * Starts as TradeType.GENERAL from the constructor, so it is null only if setCategory(null) is
     * called.
     */
    private TradeType category;
    private Long amount;
    private Long limit;
    private Long refId;
    /**
     * A boxed Boolean, like pending below, allows three states: true, false and not set.
     */
    private Boolean flagged;
    /**
     * A primitive, like removed below, so it reads false until set.
     */
    private boolean active;

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setTimestamp(long value) {
        this.timestamp = value;
    }

    public final int getSequence() {
        return this.sequence;
    }

    public final void setSequence(int value) {
        this.sequence = value;
    }

    /**
     * Reads the private index field, which starts at 0 and changes only through setIndexValue.
     */
    public final int getIndexValue() {
        return index;
    }

    public final void setIndexValue(int value) {
        index = value;
    }

    public final Double getPrice() {
        return this.price;
    }

    public final void setPrice(Double value) {
        this.price = value;
    }

    public final Double getMinPrice() {
        return this.minPrice;
    }

    public final void setMinPrice(Double value) {
        this.minPrice = value;
    }

    public final Double getMaxPrice() {
        return this.maxPrice;
    }

    public final void setMaxPrice(Double value) {
        this.maxPrice = value;
    }

    public final Double getAvgPrice() {
        return this.avgPrice;
    }

    public final void setAvgPrice(Double value) {
        this.avgPrice = value;
    }

    public final Double getLimitPrice() {
        return this.limitPrice;
    }

    public final void setLimitPrice(Double value) {
        this.limitPrice = value;
    }

    public final Date getStartDate() {
        return this.startDate;
    }

    public final void setStartDate(Date value) {
        this.startDate = value;
    }

    public final Date getDeadline() {
        return this.deadline;
    }

    public final void setDeadline(Date value) {
        this.deadline = value;
    }

    public final void setSettleDate(Date value) {
        this.settleDate = value;
    }

    public final long getVolume() {
        return this.volume;
    }

    public final void setVolume(long value) {
        this.volume = value;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String value) {
        this.label = value;
    }

    public final String getNote() {
        return this.note;
    }

    public final void setNote(String value) {
        this.note = value;
    }

    public final TradeType getCategory() {
        return this.category;
    }

    public final void setCategory(TradeType value) {
        this.category = value;
    }

    public final void setAmount(Long value) {
        this.amount = value;
    }

    public final void setLimit(Long value) {
        this.limit = value;
    }

    public final Long getRefId() {
        return this.refId;
    }

    public final void setRefId(Long value) {
        this.refId = value;
    }

    public final Boolean getFlagged() {
        return this.flagged;
    }

    public final void setFlagged(Boolean value) {
        this.flagged = value;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final void setActive(boolean value) {
        this.active = value;
    }

    public QuoteData() {
        // 88 is assigned through the inherited setIndex. Category gets its default here so
        // getCategory doesn't start out null.
        this.setIndex(88);
        this.category = TradeType.GENERAL;
    }

    /**
     * The public constructor takes a DefaultConstructorMarker only so its signature differs from
     * the private no-argument one, which it delegates to.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * A second block of trade and account properties. As in the first block, each primitive starts
     * at 0 or false and each boxed or reference value at null.
     */
    private int accountId;
    private long accountOperationId;
    private Double commission;
    private long counterID;
    private String description;
    private String extraInfo;
    private Double leverage;
    private Double lot;
    private Integer maxPeriod;
    private Double openPrice;
    private Long openTime;
    private String optionCode;
    private Boolean pending;
    private int quantity;
    private boolean removed;
    private String symbol;
    private Date tickDate;
    private Date tradeDate;
    /**
     * Separate from category: setTradeType leaves category unchanged, and the constructor defaults
     * only category.
     */
    private TradeType tradeType;
    private Double trailingStop;

    public final void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public final int getAccountId() {
        return this.accountId;
    }

    public final void setAccountOperationId(long accountOperationId) {
        this.accountOperationId = accountOperationId;
    }

    public final void setCommission(Double commission) {
        this.commission = commission;
    }

    public final long getCounterID() {
        return this.counterID;
    }

    public final void setCounterID(long counterID) {
        this.counterID = counterID;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public final void setLeverage(Double leverage) {
        this.leverage = leverage;
    }

    public final void setLot(Double lot) {
        this.lot = lot;
    }

    public final void setMaxPeriod(Integer maxPeriod) {
        this.maxPeriod = maxPeriod;
    }

    public final void setOpenPrice(Double openPrice) {
        this.openPrice = openPrice;
    }

    public final void setOpenTime(Long openTime) {
        this.openTime = openTime;
    }

    public final void setOptionCode(String optionCode) {
        this.optionCode = optionCode;
    }

    public final void setPending(Boolean pending) {
        this.pending = pending;
    }

    public final int getQuantity() {
        return this.quantity;
    }

    public final void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public final void setRemoved(boolean removed) {
        this.removed = removed;
    }

    public final boolean isRemoved() {
        return this.removed;
    }

    public final void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public final void setTickDate(Date tickDate) {
        this.tickDate = tickDate;
    }

    public final void setTradeDate(Date tradeDate) {
        this.tradeDate = tradeDate;
    }

    public final void setTradeType(TradeType tradeType) {
        this.tradeType = tradeType;
    }

    public final void setTrailingStop(Double trailingStop) {
        this.trailingStop = trailingStop;
    }

    /**
     * Returns the same private field as getIndexValue, so it reads 0 until setIndexValue is
     * called.
     */
    public final int getIndex() {
        return this.index;
    }
}
