/*
 * Gives typed, read-only access to one decoded record of id 37, whose values live in the inherited
 * Record storage keyed by PFixField constants. Each scalar getter except getAssetId calls
 * getUnnecessaryFieldValue with a null fallback and returns a boxed type, so callers must allow
 * for null. getAssetId alone uses getFieldValue and returns a primitive int. Three getters read
 * nested child groups by numeric key (54, 118, 119) through getChildren and filter them by class
 * into a new list. They differ in whether a missing group gives an empty list or null. The class
 * keeps no fields of its own, so the getters can be called in any order and repeatedly.
 */
package com.lorrerel.profinanceapi.messages;

import java.util.ArrayList;
import java.util.List;
import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;

public final class AccountPositionDetails extends Record {
    public AccountPositionDetails() {
        setId(37); // AccountPositionDetails
    }

    @Override
    public Record newUnset() {
        // Gives a fresh AccountPositionDetails whose constructor has already set id 37, so Record
        // code that calls newUnset gets this subclass rather than a bare Record.
        return new AccountPositionDetails();
    }

    public final Double getCollateralValue() {
        // Passing null as the fallback is why this getter and most others return boxed types: a
        // null result must be checked before unboxing to double, or it throws
        // NullPointerException.
        return getUnnecessaryFieldValue(PFixField.FIELD_COLLATERAL_VALUE, null);
    }

    public final Double getMarginValue() {
        return getUnnecessaryFieldValue(PFixField.FIELD_MARGIN_VALUE, null);
    }

    public final Double getNetValue() {
        return getUnnecessaryFieldValue(PFixField.FIELD_NET_VALUE, null);
    }

    public final Double getGrossValue() {
        return getUnnecessaryFieldValue(PFixField.FIELD_GROSS_VALUE, null);
    }

    public final Double getUnrealizedProfit() {
        return getUnnecessaryFieldValue(PFixField.FIELD_UNREALIZED_PROFIT, null);
    }

    public final Double getRealizedProfit() {
        return getUnnecessaryFieldValue(PFixField.FIELD_REALIZED_PROFIT, null);
    }

    public final Double getInitialMargin() {
        return getUnnecessaryFieldValue(PFixField.FIELD_INITIAL_MARGIN, null);
    }

    public final Double getMaintenanceMargin() {
        return getUnnecessaryFieldValue(PFixField.FIELD_MAINTENANCE_MARGIN, null);
    }

    public final Double getExcessMargin() {
        return getUnnecessaryFieldValue(PFixField.FIELD_EXCESS_MARGIN, null);
    }

    public final Double getBuyingPower() {
        return getUnnecessaryFieldValue(PFixField.FIELD_BUYING_POWER, null);
    }

    public final Double getSellingPower() {
        return getUnnecessaryFieldValue(PFixField.FIELD_SELLING_POWER, null);
    }

    public final Double getHoldingValue() {
        return getUnnecessaryFieldValue(PFixField.FIELD_HOLDING_VALUE, null);
    }

    public final Double getSettlementAmount() {
        return getUnnecessaryFieldValue(PFixField.FIELD_SETTLEMENT_AMOUNT, null);
    }

    public final Double getAccruedInterest() {
        return getUnnecessaryFieldValue(PFixField.FIELD_ACCRUED_INTEREST, null);
    }

    public final Double getPendingBuyAmount() {
        return getUnnecessaryFieldValue(PFixField.FIELD_PENDING_BUY_AMOUNT, null);
    }

    public final Double getPendingSellAmount() {
        return getUnnecessaryFieldValue(PFixField.FIELD_PENDING_SELL_AMOUNT, null);
    }

    public final Double getCommittedValue() {
        return getUnnecessaryFieldValue(PFixField.FIELD_COMMITTED_VALUE, null);
    }

    /**
     * Keeps the ItemsContainer children under id 54. Unlike getFundsItems and getFundsEntries, a
     * missing group gives kotlin.collections.CollectionsKt.emptyList() instead of null.
     */
    public final List<ItemsContainer> getAllocations() {
        List<Record> children = getChildren(54);
        if (children == null) {
            // The empty case returns Kotlin's read-only empty list, while the filled case returns
            // a mutable ArrayList, so code that adds to the result works only when children exist.
            return kotlin.collections.CollectionsKt.emptyList();
        }
        // Keep only the children of this record type
        List<ItemsContainer> value = new ArrayList<>();
        // Children of any other class under key 54 are skipped without error: a group of three
        // children, two of them ItemsContainer, yields a list of two.
        for (Record element : children) {
            if (element instanceof ItemsContainer)
                value.add((ItemsContainer) element);
        }
        // Each call builds a new ArrayList, so adding to or removing from the result leaves the
        // record's own children untouched, though the elements are the same objects.
        return value;
    }

    public final Double getDayProfit() {
        return getUnnecessaryFieldValue(PFixField.FIELD_DAY_PROFIT, null);
    }

    public final Double getDayLoss() {
        return getUnnecessaryFieldValue(PFixField.FIELD_DAY_LOSS, null);
    }

    /**
     * This is a boxed Boolean with a null fallback, so it can give true, false or null; writing if
     * (isSuspended()) throws NullPointerException in the null case.
     */
    public final Boolean isSuspended() {
        return getUnnecessaryFieldValue(PFixField.FIELD_SUSPENDED, null);
    }

    public final Double getRiskLimit() {
        return getUnnecessaryFieldValue(PFixField.FIELD_RISK_LIMIT, null);
    }

    public final Double getCreditLimit() {
        return getUnnecessaryFieldValue(PFixField.FIELD_CREDIT_LIMIT, null);
    }

    public final Double getInterestRate() {
        return getUnnecessaryFieldValue(PFixField.FIELD_INTEREST_RATE, null);
    }

    public final Double getFeeRate() {
        return getUnnecessaryFieldValue(PFixField.FIELD_FEE_RATE, null);
    }

    public final int getAssetId() {
        // Unlike the other scalar getters, this uses getFieldValue with no fallback and unboxes to
        // int: a stored Long 7 gives 7, a null value throws NullPointerException and a non-numeric
        // value throws ClassCastException.
        Object field = getFieldValue(PFixField.FIELD_ASSET_ID);
        return ((Number) field).intValue();
    }

    public final Double getPeakValue() {
        return getUnnecessaryFieldValue(PFixField.FIELD_PEAK_VALUE, null);
    }

    public final Double getLowValue() {
        return getUnnecessaryFieldValue(PFixField.FIELD_LOW_VALUE, null);
    }

    public final Double getSpreadValue() {
        return getUnnecessaryFieldValue(PFixField.FIELD_SPREAD_VALUE, null);
    }

    public final Double getVolatility() {
        return getUnnecessaryFieldValue(PFixField.FIELD_VOLATILITY, null);
    }

    public final Double getBidSize() {
        return getUnnecessaryFieldValue(PFixField.FIELD_BID_SIZE, null);
    }

    public final Double getAskSize() {
        return getUnnecessaryFieldValue(PFixField.FIELD_ASK_SIZE, null);
    }

    public final Double getLastPrice() {
        return getUnnecessaryFieldValue(PFixField.FIELD_LAST_PRICE, null);
    }

    public final Double getMidPrice() {
        return getUnnecessaryFieldValue(PFixField.FIELD_MID_PRICE, null);
    }

    // Returns null when the record has no such children
    public final List<FundsRecord> getFundsItems() {
        // Key 118 is the id FundsRecord sets in its constructor, and the instanceof filter keeps
        // only FundsRecord objects from that group.
        List<Record> children = getChildren(118);
        // A group that exists but holds no FundsRecord gives an empty list, so null and empty
        // carry different meanings for callers.
        if (children == null) {
            return null;
        }
        List<FundsRecord> value = new ArrayList<>();
        for (Record element : children) {
            if (element instanceof FundsRecord)
                value.add((FundsRecord) element);
        }
        return value;
    }

    // Returns null when the record has no such children
    public final List<FundsRecordExt> getFundsEntries() {
        // Key 119 is the id FundsRecordExt sets in its constructor; null and empty differ here
        // just as in getFundsItems.
        List<Record> children = getChildren(119);
        if (children == null) {
            return null;
        }
        List<FundsRecordExt> value = new ArrayList<>();
        for (Record element : children) {
            if (element instanceof FundsRecordExt)
                value.add((FundsRecordExt) element);
        }
        return value;
    }

    public final Double getStrikePrice() {
        return getUnnecessaryFieldValue(PFixField.FIELD_STRIKE_PRICE, null);
    }

    public final Double getOpenPrice() {
        return getUnnecessaryFieldValue(PFixField.FIELD_OPEN_PRICE, null);
    }

    public final Double getClosePrice() {
        return getUnnecessaryFieldValue(PFixField.FIELD_CLOSE_PRICE, null);
    }

    public final Double getHighPrice() {
        return getUnnecessaryFieldValue(PFixField.FIELD_HIGH_PRICE, null);
    }

    public final Double getLowPrice() {
        return getUnnecessaryFieldValue(PFixField.FIELD_LOW_PRICE, null);
    }

    public final Double getTargetPrice() {
        return getUnnecessaryFieldValue(PFixField.FIELD_TARGET_PRICE, null);
    }

    public final Double getStopPrice() {
        return getUnnecessaryFieldValue(PFixField.FIELD_STOP_PRICE, null);
    }

    public final Double getTradeValue() {
        return getUnnecessaryFieldValue(PFixField.FIELD_TRADE_VALUE, null);
    }

    public final Double getTradeVolume() {
        return getUnnecessaryFieldValue(PFixField.FIELD_TRADE_VOLUME, null);
    }

    public final Double getOpenInterest() {
        return getUnnecessaryFieldValue(PFixField.FIELD_OPEN_INTEREST, null);
    }

    public final Integer getLotSize() {
        // Returns the stored value directly as Integer, with none of the Number narrowing done in
        // getTickSize and getMultiplier.
        return getUnnecessaryFieldValue(PFixField.FIELD_LOT_SIZE, null);
    }

    public final Integer getTickSize() {

        // The value is read as Number so any numeric type stored under the key is accepted;
        // intValue then narrows it, truncating toward zero, e.g. a Double 2.9 gives 2 and a Long
        // 10 gives 10.
        Number value = getUnnecessaryFieldValue(PFixField.FIELD_TICK_SIZE, null);

        // The null check keeps a null value as null instead of calling intValue on it.
        return value == null ? null : value.intValue();

    }

    public final Integer getMultiplier() {

        // Uses the same Number read and intValue narrowing as getTickSize, e.g. a Double 100.0
        // gives 100.
        Number value = getUnnecessaryFieldValue(PFixField.FIELD_MULTIPLIER, null);

        return value == null ? null : value.intValue();

    }

    public final Double getYieldValue() {
        return getUnnecessaryFieldValue(PFixField.FIELD_YIELD_VALUE, null);
    }

    public final Double getDuration() {
        return getUnnecessaryFieldValue(PFixField.FIELD_DURATION, null);
    }

    public final Double getConvexity() {
        return getUnnecessaryFieldValue(PFixField.FIELD_CONVEXITY, null);
    }

    public final Double getModifiedDuration() {
        return getUnnecessaryFieldValue(PFixField.FIELD_MODIFIED_DURATION, null);
    }

    public final Double getAccruedCoupon() {
        return getUnnecessaryFieldValue(PFixField.FIELD_ACCRUED_COUPON, null);
    }

    public final Double getBaseValue() {
        return getUnnecessaryFieldValue(PFixField.FIELD_BASE_VALUE, null);
    }

    public final Double getNominalValue() {
        return getUnnecessaryFieldValue(PFixField.FIELD_NOMINAL_VALUE, null);
    }

    public final Double getCouponRate() {
        return getUnnecessaryFieldValue(PFixField.FIELD_COUPON_RATE, null);
    }

    public final Double getIssueSize() {
        return getUnnecessaryFieldValue(PFixField.FIELD_ISSUE_SIZE, null);
    }

    public final Double getFaceValue() {
        return getUnnecessaryFieldValue(PFixField.FIELD_FACE_VALUE, null);
    }

    public final Double getReserveValue() {
        return getUnnecessaryFieldValue(PFixField.FIELD_RESERVE_VALUE, null);
    }

    public final Double getAvailableFunds() {
        // Reads the same FIELD_AVAILABLE_FUNDS key as FundsRecord.getAvailableFundsValue, but with
        // a null fallback and a boxed result instead of 0.0 and a primitive double.
        return getUnnecessaryFieldValue(PFixField.FIELD_AVAILABLE_FUNDS, null);
    }

    public final Double getFundsLimit() {
        return getUnnecessaryFieldValue(PFixField.FIELD_FUNDS_LIMIT, null);
    }

    public final Double getPositionLimit() {
        return getUnnecessaryFieldValue(PFixField.FIELD_POSITION_LIMIT, null);
    }

    public final Double getPositionValue() {
        return getUnnecessaryFieldValue(PFixField.FIELD_POSITION_VALUE, null);
    }

    public final Double getUsedFunds() {
        return getUnnecessaryFieldValue(PFixField.FIELD_USED_FUNDS, null);
    }

    public final Double getRemainingFunds() {
        return getUnnecessaryFieldValue(PFixField.FIELD_REMAINING_FUNDS, null);
    }

    public final Double getMarkPrice() {
        return getUnnecessaryFieldValue(PFixField.FIELD_MARK_PRICE, null);
    }

    public final Double getIndexValue() {
        return getUnnecessaryFieldValue(PFixField.FIELD_INDEX_VALUE, null);
    }

    public final Double getCostBasis() {
        return getUnnecessaryFieldValue(PFixField.FIELD_COST_BASIS, null);
    }

    public final Double getAverageCost() {
        return getUnnecessaryFieldValue(PFixField.FIELD_AVERAGE_COST, null);
    }

    public final Double getTotalCost() {
        return getUnnecessaryFieldValue(PFixField.FIELD_TOTAL_COST, null);
    }

    public final Double getMarketValue() {
        return getUnnecessaryFieldValue(PFixField.FIELD_MARKET_VALUE, null);
    }

    public final Double getRevaluedValue() {
        return getUnnecessaryFieldValue(PFixField.FIELD_REVALUED_VALUE, null);
    }

    public final Double getRevaluationDelta() {
        return getUnnecessaryFieldValue(PFixField.FIELD_REVALUATION_DELTA, null);
    }

    public final Integer getQuantity() {
        // Reads FIELD_POSITION_QUANTITY, a different key from the FIELD_QUANTITY that
        // OrderEntry2.getQuantity and PriceListEntry.getPriceLevel read.
        return getUnnecessaryFieldValue(PFixField.FIELD_POSITION_QUANTITY, null);
    }

    public final Double getSequenceNumber() {
        return getUnnecessaryFieldValue(PFixField.FIELD_SEQUENCE_NUMBER, null);
    }

    public final Double getRiskScore() {
        // This is the same null-fallback read as the other Double getters; the explicit this does
        // not change which method is called.
        return this.getUnnecessaryFieldValue(PFixField.FIELD_RISK_SCORE, null);
    }
}
