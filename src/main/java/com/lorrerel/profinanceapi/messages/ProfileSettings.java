/*
 * Holds account and instrument trading settings as plain mutable fields with no wire encoding of
 * its own, unlike the Record subclasses around it. Boxed fields start null, so null marks a value
 * that was never set. The primitive index, count, timestamp, mode and sequence start at -1
 * instead, while contractId, instrumentId, instrumentTypeId, routeId and tradableId start at 0.
 * entries starts null and records starts as an empty list; getCoefficients and setLeverages reach
 * those same two lists. Many fields have only a setter or only a getter, so such a field can't be
 * both written and read through this class.
 */
package com.lorrerel.profinanceapi.messages;

import java.util.ArrayList;
import java.util.List;

public final class ProfileSettings {
    /**
     * Boxed so that a never-set flag reads as null, distinct from false. The same holds for every
     * Boolean, Double, Integer and Byte field below.
     */
    private Boolean enabled;
    private Boolean blocked;
    private Boolean confirmed;
    private Double weight;
    private Boolean expired;
    /**
     * Starts null, unlike records, so callers of getEntries must handle null until setEntries or
     * setLeverages runs.
     */
    private List<LeverageMessage> entries;
    /**
     * Being an int, the index can't be null, so -1 is its value before setIndex is called and
     * works as the not-set check.
     */
    private int index = -1;
    private Double amount;
    /**
     * Also starts at -1 rather than 0, so a count explicitly set to zero differs from no count at
     * all.
     */
    private int count = -1;
    private Boolean gate;
    private Integer limit;
    private Integer offset;
    private Byte kind;
    private Double rate;
    private Byte level;
    private Boolean active;
    private Boolean visible;
    private Boolean locked;
    private Boolean pending;
    private Double scale;
    private Integer priority;
    private Integer depth;
    private Boolean hidden;
    private Byte code;
    private Boolean ready;
    /**
     * getTimestamp returns -1 until setTimestamp runs, so callers should test for -1 rather than
     * 0.
     */
    private long timestamp = -1;
    /**
     * Starts at -1, like index and count, as the not-set value for this int.
     */
    private int mode = -1;
    private Boolean open;
    private Boolean closed;
    private Boolean valid;
    /**
     * Starts at -1, and getSequence returns -1 until setSequence runs.
     */
    private long sequence = -1;
    /**
     * Starts as an empty ArrayList owned by this object. No setter replaces it, so getRecords and
     * getCoefficients always hand out this same list.
     */
    private List<CalcParams> records = new ArrayList<>();

    public final Boolean getEnabled() {
        return this.enabled;
    }

    public final Boolean getBlocked() {
        return this.blocked;
    }

    public final Boolean getConfirmed() {
        return this.confirmed;
    }

    public final Double getWeight() {
        return this.weight;
    }

    public final Boolean getExpired() {
        return this.expired;
    }

    /**
     * Returns the stored reference itself, so changes made to the list passed to setEntries show
     * up here.
     */
    public final List<LeverageMessage> getEntries() {
        return this.entries;
    }

    public final int getIndex() {
        return this.index;
    }

    /**
     * Any int is accepted, and passing -1 restores the not-set value.
     */
    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * A boxed parameter, so passing null returns the field to the not-set state; the same applies
     * to the other boxed setters.
     */
    public final void setGate(Boolean gate) {
        this.gate = gate;
    }

    public final void setKind(Byte kind) {
        this.kind = kind;
    }

    public final void setAmount(Double amount) {
        this.amount = amount;
    }

    public final void setLimit(Integer limit) {
        this.limit = limit;
    }

    /**
     * Stores the caller's list reference without copying, and null puts entries back to the
     * not-set state.
     */
    public final void setEntries(List<LeverageMessage> entries) {
        this.entries = entries;
    }

    public final int getCount() {
        return this.count;
    }

    /**
     * No range check, so negative counts are stored as given, and -1 matches the starting value.
     */
    public final void setCount(int count) {
        this.count = count;
    }

    public final void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public final void setActive(Boolean active) {
        this.active = active;
    }

    public final void setLevel(Byte level) {
        this.level = level;
    }

    public final void setRate(Double rate) {
        this.rate = rate;
    }

    public final void setOffset(Integer offset) {
        this.offset = offset;
    }

    /**
     * Returns -1 when setTimestamp was never called.
     */
    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public final void setCode(Byte code) {
        this.code = code;
    }

    public final void setScale(Double scale) {
        this.scale = scale;
    }

    public final void setPriority(Integer priority) {
        this.priority = priority;
    }

    /**
     * Returns -1 when setMode was never called.
     */
    public final int getMode() {
        return this.mode;
    }

    public final void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public final void setWeight(Double weight) {
        this.weight = weight;
    }

    public final void setDepth(Integer depth) {
        this.depth = depth;
    }

    /**
     * Returns -1 when setSequence was never called.
     */
    public final long getSequence() {
        return this.sequence;
    }

    public final void setPending(Boolean pending) {
        this.pending = pending;
    }

    public final Double getAmount() {
        return this.amount;
    }

    public final void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public final Boolean getGate() {
        return this.gate;
    }

    public final void setReady(Boolean ready) {
        this.ready = ready;
    }

    public final Integer getLimit() {
        return this.limit;
    }

    public final void setOpen(Boolean open) {
        this.open = open;
    }

    public final Integer getOffset() {
        return this.offset;
    }

    public final void setClosed(Boolean closed) {
        this.closed = closed;
    }

    public final Byte getKind() {
        return this.kind;
    }

    public final void setValid(Boolean valid) {
        this.valid = valid;
    }

    public final Double getRate() {
        return this.rate;
    }

    public final void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public final Byte getLevel() {
        return this.level;
    }

    public final void setBlocked(Boolean blocked) {
        this.blocked = blocked;
    }

    public final Boolean getActive() {
        return this.active;
    }

    public final void setConfirmed(Boolean confirmed) {
        this.confirmed = confirmed;
    }

    public final Boolean getVisible() {
        return this.visible;
    }

    public final void setExpired(Boolean bool) {
        this.expired = bool;
    }

    public final Boolean getLocked() {
        return this.locked;
    }

    public final Boolean getPending() {
        return this.pending;
    }

    public final Double getScale() {
        return this.scale;
    }

    public final Integer getPriority() {
        return this.priority;
    }

    public final Integer getDepth() {
        return this.depth;
    }

    public final Boolean getHidden() {
        return this.hidden;
    }

    public final Byte getCode() {
        return this.code;
    }

    public final Boolean getReady() {
        return this.ready;
    }

    /**
     * Returns the live list rather than a copy, so items a caller adds are seen by later
     * getRecords and getCoefficients calls.
     */
    public final List<CalcParams> getRecords() {
        return this.records;
    }

    public final Boolean getOpen() {
        return this.open;
    }

    public final Boolean getClosed() {
        return this.closed;
    }

    public final Boolean getValid() {
        return this.valid;
    }

    /**
     * Second group of settings. The boxed and Object fields start null, while the long and int ids
     * start at 0, not -1.
     */
    private Boolean cashAccount;
    /**
     * Declared as Object so any value can be stored, and the matching setters store it unchanged
     * with no conversion or check.
     */
    private Object commissionType;
    private Object commissionValue;
    /**
     * Starts at 0, like the other primitive ids in this group, so an id of 0 can't be told apart
     * from one never set.
     */
    private long contractId;
    private Object expirationStatus;
    /**
     * An int, while contractId and tradableId are long.
     */
    private int instrumentId;
    private int instrumentTypeId;
    private Object limitOrdersStatus;
    private Object lotStep;
    private Double marginRatio;
    private Object marginType;
    private Object marketOrdersStatus;
    private Object maxDailyLoss;
    private Object maxDailyVolume;
    private Object maxLot;
    private Object maxOrderAmount;
    private Object maxOrdersCount;
    private Object maxPositionAmount;
    private Object maxPositionLifetime;
    private Object maxPositionsCount;
    private Object minLot;
    private Object overnightStatus;
    private Boolean partialFillAllowed;
    private Boolean pendingClose;
    private Byte riskGroupType;
    /**
     * Starts at 0, so a stored route id of 0 reads the same as an unset one.
     */
    private int routeId;
    private Object shortPositionsStatus;
    private Boolean shortSellOverride;
    private Object stopLimitOrdersStatus;
    private Object stopOrdersStatus;
    private Object stopOutLevel;
    private Object swapBuy;
    private Object swapSell;
    private Object swapType;
    /**
     * A long, wider than the int routeId and instrumentId, so values above 2147483647 fit.
     */
    private long tradableId;
    private Object tradingStatus;

    public final Boolean getCashAccount() {
        return this.cashAccount;
    }

    /** The coefficient records, as getRecords(). */
    public final List<CalcParams> getCoefficients() {
        return getRecords();
    }

    public final void setCommissionType(Object commissionType) {
        this.commissionType = commissionType;
    }

    public final void setCommissionValue(Object commissionValue) {
        this.commissionValue = commissionValue;
    }

    public final long getContractId() {
        return this.contractId;
    }

    /**
     * Any long is accepted, including 0, which matches the unset value.
     */
    public final void setContractId(long contractId) {
        this.contractId = contractId;
    }

    public final void setExpirationStatus(Object expirationStatus) {
        this.expirationStatus = expirationStatus;
    }

    public final int getInstrumentId() {
        return this.instrumentId;
    }

    public final void setInstrumentId(int instrumentId) {
        this.instrumentId = instrumentId;
    }

    public final int getInstrumentTypeId() {
        return this.instrumentTypeId;
    }

    public final void setInstrumentTypeId(int instrumentTypeId) {
        this.instrumentTypeId = instrumentTypeId;
    }

    /** The leverage entries, as setEntries. */
    public final void setLeverages(List<LeverageMessage> leverages) {
        setEntries(leverages);
    }

    public final void setLimitOrdersStatus(Object limitOrdersStatus) {
        this.limitOrdersStatus = limitOrdersStatus;
    }

    public final void setLotStep(Object lotStep) {
        this.lotStep = lotStep;
    }

    public final Double getMarginRatio() {
        return this.marginRatio;
    }

    public final void setMarginType(Object marginType) {
        this.marginType = marginType;
    }

    public final void setMarketOrdersStatus(Object marketOrdersStatus) {
        this.marketOrdersStatus = marketOrdersStatus;
    }

    public final void setMaxDailyLoss(Object maxDailyLoss) {
        this.maxDailyLoss = maxDailyLoss;
    }

    public final void setMaxDailyVolume(Object maxDailyVolume) {
        this.maxDailyVolume = maxDailyVolume;
    }

    public final void setMaxLot(Object maxLot) {
        this.maxLot = maxLot;
    }

    public final void setMaxOrderAmount(Object maxOrderAmount) {
        this.maxOrderAmount = maxOrderAmount;
    }

    public final void setMaxOrdersCount(Object maxOrdersCount) {
        this.maxOrdersCount = maxOrdersCount;
    }

    public final void setMaxPositionAmount(Object maxPositionAmount) {
        this.maxPositionAmount = maxPositionAmount;
    }

    public final void setMaxPositionLifetime(Object maxPositionLifetime) {
        this.maxPositionLifetime = maxPositionLifetime;
    }

    public final void setMaxPositionsCount(Object maxPositionsCount) {
        this.maxPositionsCount = maxPositionsCount;
    }

    public final void setMinLot(Object minLot) {
        this.minLot = minLot;
    }

    public final void setOvernightStatus(Object overnightStatus) {
        this.overnightStatus = overnightStatus;
    }

    public final Boolean getPartialFillAllowed() {
        return this.partialFillAllowed;
    }

    public final Boolean getPendingClose() {
        return this.pendingClose;
    }

    public final Byte getRiskGroupType() {
        return this.riskGroupType;
    }

    public final int getRouteId() {
        return this.routeId;
    }

    /**
     * Accepts any int; nothing ties this value to the route id held by the Record classes.
     */
    public final void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public final void setShortPositionsStatus(Object shortPositionsStatus) {
        this.shortPositionsStatus = shortPositionsStatus;
    }

    public final Boolean getShortSellOverride() {
        return this.shortSellOverride;
    }

    public final void setStopLimitOrdersStatus(Object stopLimitOrdersStatus) {
        this.stopLimitOrdersStatus = stopLimitOrdersStatus;
    }

    public final void setStopOrdersStatus(Object stopOrdersStatus) {
        this.stopOrdersStatus = stopOrdersStatus;
    }

    public final void setStopOutLevel(Object stopOutLevel) {
        this.stopOutLevel = stopOutLevel;
    }

    public final void setSwapBuy(Object swapBuy) {
        this.swapBuy = swapBuy;
    }

    public final void setSwapSell(Object swapSell) {
        this.swapSell = swapSell;
    }

    public final void setSwapType(Object swapType) {
        this.swapType = swapType;
    }

    public final long getTradableId() {
        return this.tradableId;
    }

    /**
     * Stored as given, with no link to contractId or instrumentId.
     */
    public final void setTradableId(long tradableId) {
        this.tradableId = tradableId;
    }

    public final void setTradingStatus(Object tradingStatus) {
        this.tradingStatus = tradingStatus;
    }
}
