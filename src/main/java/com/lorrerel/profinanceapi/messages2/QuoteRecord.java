/*
 * Mutable holder for one quote or position row. All state lives in plain fields, filled through
 * setters and read through getters, with the record index fixed at construction. One group of
 * fields covers quote data: timestamp, sequence, id range, OHLC, VWAP, bid, ask, trade count,
 * side, last price, change, label and state. A second group covers account, instrument, price
 * levels, swap, commission, volume and position ids. Apart from a null check on state, nothing is
 * validated or derived; getters return the stored field or its initial value.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.types.CorporateActionType;
import com.lorrerel.profinanceapi.types.OptionExerciseStatus;
import kotlin.jvm.internal.Intrinsics;

public final class QuoteRecord extends BaseRecord {
    /**
     * Primitive, so it reads 0 until set, and getTimestamp boxes it into a non-null Long.
     */
    private long timestamp;
    /**
     * Starts at -1 rather than 0, and getSequence returns -1 until setSequence is called.
     */
    private long sequence;
    /**
     * Boxed, so it stays null until set. This holds for every reference-typed field here except
     * state, which the constructor initialises.
     */
    private Long firstId;
    private Long lastId;
    private Double open;
    private Double high;
    private Double low;
    private Double close;
    private Double vwap;
    private Double bid;
    private Double ask;
    private Long tradeCount;
    private CorporateActionType side;
    private Double lastPrice;
    private Double change;
    private String label;
    /**
     * Initialised to EMPTY, and setState rejects null, so getState never returns null.
     */
    private OptionExerciseStatus state;

    public QuoteRecord() {
        setIndex(17);
        this.sequence = -1;
        this.state = OptionExerciseStatus.EMPTY;
    }

    public final OptionExerciseStatus getState() {
        return state;
    }

    public final CorporateActionType getSide() {
        return side;
    }

    public final Double getLastPrice() {
        return lastPrice;
    }

    public final Double getChange() {
        return change;
    }

    public final String getLabel() {
        return label;
    }

    public final void setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Side uses the corporate action enum and accepts null, which clears it.
     */
    public final void setSide(final CorporateActionType side) {
        this.side = side;
    }

    /**
     * Throws if state is null, which keeps the field non-null.
     */
    public final void setState(final OptionExerciseStatus state) {
        Intrinsics.checkNotNullParameter(state, "<set-?>");
        this.state = state;
    }

    public final void setSequence(final long sequence) {
        this.sequence = sequence;
    }

    public final void setLabel(final String label) {
        this.label = label;
    }

    public final void setFirstId(final Long firstId) {
        this.firstId = firstId;
    }

    public final void setLastId(final Long lastId) {
        this.lastId = lastId;
    }

    public final void setTradeCount(final Long tradeCount) {
        this.tradeCount = tradeCount;
    }

    public final void setOpen(final Double open) {
        this.open = open;
    }

    public final void setHigh(final Double high) {
        this.high = high;
    }

    public final void setLow(final Double low) {
        this.low = low;
    }

    public final void setClose(final Double close) {
        this.close = close;
    }

    public final void setVwap(final Double vwap) {
        this.vwap = vwap;
    }

    public final void setBid(final Double bid) {
        this.bid = bid;
    }

    public final void setAsk(final Double ask) {
        this.ask = ask;
    }

    public final void setLastPrice(final Double lastPrice) {
        this.lastPrice = lastPrice;
    }

    public final void setChange(final Double change) {
        this.change = change;
    }

    /**
     * Boxes the primitive field, so the result is 0 when unset, never null.
     */
    public final Long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Returns -1 until setSequence is called, because of the constructor's initial value.
     */
    public final Long getSequence() {
        return this.sequence;
    }

    public final Long getFirstId() {
        return this.firstId;
    }

    public final Long getLastId() {
        return this.lastId;
    }

    public final Double getOpen() {
        return this.open;
    }

    public final Double getHigh() {
        return this.high;
    }

    public final Double getLow() {
        return this.low;
    }

    public final Double getBid() {
        return this.bid;
    }

    public final Double getAsk() {
        return this.ask;
    }

    public final Long getTradeCount() {
        return this.tradeCount;
    }

    /**
     * Further fields kept alongside the quote data. Those typed Object accept any value, and
     * nothing here checks what is stored in them.
     */
    private Integer accountCode;
    private Object accountId;
    private Object closePrice;
    private Double commission;
    private CorporateActionType corporateActionType;
    private Object expirationDate;
    private Long firstId2;
    private Object instrumentId;
    private Double lowValue;
    private Object openPrice;
    private OptionExerciseStatus optionExerciseStatus;
    /**
     * Primitive ids like this one and superPositionId read 0 until set.
     */
    private long positionId;
    private Object productType;
    private Object stopLoss;
    private Object strikePrice;
    private long superPositionId;
    private Double swap;
    private Object takeProfit;
    private Object trailingOffset;
    private Double volume;

    public final Integer getAccountCode() {
        return this.accountCode;
    }

    public final void setAccountId(Object accountId) {
        this.accountId = accountId;
    }

    public final void setClosePrice(Object closePrice) {
        this.closePrice = closePrice;
    }

    public final Double getCommission() {
        return this.commission;
    }

    public final void setCommission(Double commission) {
        this.commission = commission;
    }

    /**
     * Separate from side although both use the same enum type; setting one leaves the other
     * unchanged.
     */
    public final void setCorporateActionType(CorporateActionType corporateActionType) {
        this.corporateActionType = corporateActionType;
    }

    public final void setExpirationDate(Object expirationDate) {
        this.expirationDate = expirationDate;
    }

    public final Long getFirstId2() {
        return this.firstId2;
    }

    public final void setInstrumentId(Object instrumentId) {
        this.instrumentId = instrumentId;
    }

    public final Double getLowValue() {
        return this.lowValue;
    }

    public final void setOpenPrice(Object openPrice) {
        this.openPrice = openPrice;
    }

    /**
     * Separate from state although both use the same enum type; setting one does not touch the
     * other, and this one has no null check.
     */
    public final void setOptionExerciseStatus(OptionExerciseStatus optionExerciseStatus) {
        this.optionExerciseStatus = optionExerciseStatus;
    }

    public final void setPositionId(long positionId) {
        this.positionId = positionId;
    }

    public final void setProductType(Object productType) {
        this.productType = productType;
    }

    public final void setStopLoss(Object stopLoss) {
        this.stopLoss = stopLoss;
    }

    public final void setStrikePrice(Object strikePrice) {
        this.strikePrice = strikePrice;
    }

    public final void setSuperPositionId(long superPositionId) {
        this.superPositionId = superPositionId;
    }

    public final Double getSwap() {
        return this.swap;
    }

    public final void setSwap(Double swap) {
        this.swap = swap;
    }

    public final void setTakeProfit(Object takeProfit) {
        this.takeProfit = takeProfit;
    }

    public final void setTrailingOffset(Object trailingOffset) {
        this.trailingOffset = trailingOffset;
    }

    public final Double getVolume() {
        return this.volume;
    }
}
