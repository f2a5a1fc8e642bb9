/*
 * Holds one market-data record as plain fields: prices, counts, flags, order-book levels keyed by
 * integer, and commission settings for transfers and withdrawals. The constructor tags the record
 * with index 409 and starts both level maps empty. Because the level-map setters refuse null,
 * getLevels and getDepthLevels return non-null maps. Each setter only stores its argument, and no
 * value is checked, derived or kept in step with another, so keeping values such as high, low and
 * last consistent is up to the caller.
 */
package com.lorrerel.profinanceapi.messages2;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.messages.InstrumentGroup2;

import java.util.HashMap;
import java.util.List;

public final class MarketDataMessage extends IndexedRecord {
    private int count;
    private int openCount;
    private double ask;
    private double bid;
    private double close;
    /**
     * flag is a single byte and flags is a separate int, so setting one does not touch the other.
     */
    private byte flag;
    private int flags;
    private double high;
    private double last;
    private double low;
    /**
     * The price and volume doubles default to 0.0 until set, so an unset value cannot be told
     * apart from a real zero.
     */
    private double volume;
    private double settlement;
    private double open;
    /**
     * sequence and depth are ints that read 0 until their setters run.
     */
    private int sequence;
    private int depth;
    private byte type;
    /**
     * For each integer key, both maps hold a list of InstrumentGroup2 entries. The record keeps
     * the map instances themselves, so changes made through a returned map are visible here.
     */
    private HashMap<Integer, List<InstrumentGroup2>> levels;
    private HashMap<Integer, List<InstrumentGroup2>> depthLevels;

    public MarketDataMessage() {
        setIndex(409);
        // Both maps are created before any setter can run, so a freshly built record already has
        // empty, non-null level maps.
        this.levels = new HashMap<>();
        this.depthLevels = new HashMap<>();
    }

    public final int getCount() {
        return this.count;
    }

    public final void setCount(int value) {
        this.count = value;
    }

    public final void setFlags(int value) {
        this.flags = value;
    }

    public final void setAsk(double value) {
        this.ask = value;
    }

    public final double getBid() {
        return this.bid;
    }

    public final void setBid(double value) {
        this.bid = value;
    }

    public final byte getFlag() {
        return this.flag;
    }

    public final void setFlag(byte value) {
        this.flag = value;
    }

    public final void setOpen(double value) {
        this.open = value;
    }

    /**
     * This returns the live map, not a copy, so callers that add levels change this record.
     */
    public final HashMap<Integer, List<InstrumentGroup2>> getLevels() {
        return this.levels;
    }

    public final void setLevels(HashMap<Integer, List<InstrumentGroup2>> hashMap) {
        // A null map is rejected here, which keeps the non-null guarantee set up by the
        // constructor. The given map is stored by reference.
        Intrinsics.checkNotNullParameter(hashMap, "<set-?>");
        this.levels = hashMap;
    }

    public final void setType(byte value) {
        this.type = value;
    }

    public final void setVolume(double value) {
        this.volume = value;
    }

    public final void setSequence(int value) {
        this.sequence = value;
    }

    public final HashMap<Integer, List<InstrumentGroup2>> getDepthLevels() {
        return this.depthLevels;
    }

    public final void setDepthLevels(HashMap<Integer, List<InstrumentGroup2>> hashMap) {
        Intrinsics.checkNotNullParameter(hashMap, "<set-?>");
        // This follows the same rule as setLevels: null is refused and the map is kept by
        // reference.
        this.depthLevels = hashMap;
    }

    public final void setDepth(int value) {
        this.depth = value;
    }

    public final double getHigh() {
        return this.high;
    }

    public final void setHigh(double value) {
        this.high = value;
    }

    public final double getLast() {
        return this.last;
    }

    public final void setLast(double value) {
        this.last = value;
    }

    public final void setLow(double value) {
        this.low = value;
    }

    public final double getLow() {
        return this.low;
    }

    public final double getVolume() {
        return this.volume;
    }

    public final int getOpenCount() {
        return this.openCount;
    }

    public final void setOpenCount(int value) {
        this.openCount = value;
    }

    public final double getClose() {
        return this.close;
    }

    public final void setClose(double value) {
        this.close = value;
    }

    public final void setSettlement(double value) {
        this.settlement = value;
    }

    /**
     * The commission settings cover a counter account, currency, fixed fee, minimum and maximum
     * fee, percentage and type, for transfers and for withdrawals, plus a plan id and a separate
     * transfer value. All of them are stored exactly as given.
     */
    private double commissionForTransferValue;
    private int commissionPlanId;
    /**
     * These are raw HashMap fields. Unlike the level maps, they stay null until set, and their
     * setters accept null.
     */
    private HashMap instrumentGroups;
    private HashMap instrumentTypeGroups;
    private int transferCommissionCounterAccountId;
    private int transferCommissionCurrencyId;
    private double transferCommissionFixedFee;
    private double transferCommissionMaxFee;
    private double transferCommissionMinFee;
    private double transferCommissionPercentage;
    private byte transferCommissionType;
    private int withdrawalCommissionCounterAccountId;
    private int withdrawalCommissionCurrencyId;
    private double withdrawalCommissionFixedFee;
    private double withdrawalCommissionMaxFee;
    private double withdrawalCommissionMinFee;
    private double withdrawalCommissionPercentage;
    private byte withdrawalCommissionType;

    /**
     * This value is kept apart from the transferCommission fields, so setting it does not affect
     * them.
     */
    public final void setCommissionForTransferValue(double commissionForTransferValue) {
        this.commissionForTransferValue = commissionForTransferValue;
    }

    public final void setCommissionPlanId(int commissionPlanId) {
        this.commissionPlanId = commissionPlanId;
    }

    /**
     * Stores the given map reference, null included.
     */
    public final void setInstrumentGroups(HashMap instrumentGroups) {
        this.instrumentGroups = instrumentGroups;
    }

    public final void setInstrumentTypeGroups(HashMap instrumentTypeGroups) {
        this.instrumentTypeGroups = instrumentTypeGroups;
    }

    public final void setTransferCommissionCounterAccountId(int transferCommissionCounterAccountId) {
        this.transferCommissionCounterAccountId = transferCommissionCounterAccountId;
    }

    public final void setTransferCommissionCurrencyId(int transferCommissionCurrencyId) {
        this.transferCommissionCurrencyId = transferCommissionCurrencyId;
    }

    public final void setTransferCommissionFixedFee(double transferCommissionFixedFee) {
        this.transferCommissionFixedFee = transferCommissionFixedFee;
    }

    public final void setTransferCommissionMaxFee(double transferCommissionMaxFee) {
        this.transferCommissionMaxFee = transferCommissionMaxFee;
    }

    public final void setTransferCommissionMinFee(double transferCommissionMinFee) {
        this.transferCommissionMinFee = transferCommissionMinFee;
    }

    public final void setTransferCommissionPercentage(double transferCommissionPercentage) {
        this.transferCommissionPercentage = transferCommissionPercentage;
    }

    public final void setTransferCommissionType(byte transferCommissionType) {
        this.transferCommissionType = transferCommissionType;
    }

    public final void setWithdrawalCommissionCounterAccountId(int withdrawalCommissionCounterAccountId) {
        this.withdrawalCommissionCounterAccountId = withdrawalCommissionCounterAccountId;
    }

    public final void setWithdrawalCommissionCurrencyId(int withdrawalCommissionCurrencyId) {
        this.withdrawalCommissionCurrencyId = withdrawalCommissionCurrencyId;
    }

    public final void setWithdrawalCommissionFixedFee(double withdrawalCommissionFixedFee) {
        this.withdrawalCommissionFixedFee = withdrawalCommissionFixedFee;
    }

    public final void setWithdrawalCommissionMaxFee(double withdrawalCommissionMaxFee) {
        this.withdrawalCommissionMaxFee = withdrawalCommissionMaxFee;
    }

    public final void setWithdrawalCommissionMinFee(double withdrawalCommissionMinFee) {
        this.withdrawalCommissionMinFee = withdrawalCommissionMinFee;
    }

    public final void setWithdrawalCommissionPercentage(double withdrawalCommissionPercentage) {
        this.withdrawalCommissionPercentage = withdrawalCommissionPercentage;
    }

    public final void setWithdrawalCommissionType(byte withdrawalCommissionType) {
        this.withdrawalCommissionType = withdrawalCommissionType;
    }
}
