/*
 * Read-only view of an account message, tagged with type code 14, whose getters each pull one
 * field out of the storage inherited from MessageBase. Scalar getters call
 * getUnnecessaryFieldValue with null as the second argument and hand back whatever boxed type the
 * getter's signature asks for, while getAccountId alone goes through getFieldValue and refuses a
 * null. Three list getters walk child groups 95, 37 and 58, copying out only records of the
 * expected class. Keys come from two constant sets, FixField and PFixField, but every lookup goes
 * through the same base-class calls, and the class declares no fields of its own.
 */
package com.lorrerel.profinanceapi.messages2;

import java.util.Date;
import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages.AccountPositionDetails;
import com.lorrerel.profinanceapi.messages.CashBalance;
import com.lorrerel.profinanceapi.messages.InstrumentGroup;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class AccountInfo extends MessageBase {
    public AccountInfo() {
        // Set in the constructor so every instance carries type 14 before any field is read or
        // written.
        setMsgType(14);
    }

    /**
     * The generic return is cast to Byte where this method returns, so a value stored under
     * MARGIN_FLAG with another type throws ClassCastException here; the same holds for each getter
     * of this kind.
     */
    public final Byte getMarginFlag() {
        return getUnnecessaryFieldValue(FixField.MARGIN_FLAG, null);
    }

    /**
     * These getters return wrappers, so writing int lev = getLeverage() throws
     * NullPointerException whenever the result is null; check for null before unboxing.
     */
    public final Integer getLeverage() {
        return getUnnecessaryFieldValue(FixField.LEVERAGE, null);
    }

    public final Byte getCommissionFlag() {
        return getUnnecessaryFieldValue(FixField.COMMISSION_FLAG, null);
    }

    public final Double getBalanceRatio() {
        return getUnnecessaryFieldValue(FixField.BALANCE_RATIO, null);
    }

    public final Long getCreditLimit() {
        return getUnnecessaryFieldValue(FixField.CREDIT_LIMIT, null);
    }

    /**
     * Three-valued: null, TRUE or FALSE; Boolean.TRUE.equals(getTradingEnabled()) tests it without
     * risking an unboxing NullPointerException.
     */
    public final Boolean getTradingEnabled() {
        return getUnnecessaryFieldValue(FixField.TRADING_ENABLED, null);
    }

    public final Boolean getWithdrawEnabled() {
        return getUnnecessaryFieldValue(FixField.WITHDRAW_ENABLED, null);
    }

    public final Integer getAccountType() {
        return getUnnecessaryFieldValue(FixField.ACCOUNT_TYPE, null);
    }

    public final Double getEquity() {
        return getUnnecessaryFieldValue(FixField.EQUITY, null);
    }

    public final Double getFreeMargin() {
        return getUnnecessaryFieldValue(FixField.FREE_MARGIN, null);
    }

    public final String getCurrency() {
        return getUnnecessaryFieldValue(FixField.CURRENCY, null);
    }

    public final Long getMaxOrderSize() {
        return getUnnecessaryFieldValue(FixField.MAX_ORDER_SIZE, null);
    }

    public final Integer getMaxPositions() {
        return getUnnecessaryFieldValue(FixField.MAX_POSITIONS, null);
    }

    public final Byte getStopOutLevel() {
        return getUnnecessaryFieldValue(FixField.STOP_OUT_LEVEL, null);
    }

    public final Double getInitialMargin() {
        return getUnnecessaryFieldValue(FixField.INITIAL_MARGIN, null);
    }

    public final Double getMaintenanceMargin() {
        return getUnnecessaryFieldValue(FixField.MAINTENANCE_MARGIN, null);
    }

    public final Double getMarginRatio() {
        return getUnnecessaryFieldValue(FixField.MARGIN_RATIO, null);
    }

    public final Integer getHedgeMode() {
        return getUnnecessaryFieldValue(FixField.HEDGE_MODE, null);
    }

    public final Integer getNettingMode() {
        return getUnnecessaryFieldValue(FixField.NETTING_MODE, null);
    }

    public final Integer getAccountGroup() {
        return getUnnecessaryFieldValue(FixField.ACCOUNT_GROUP, null);
    }

    public final Double getBalance() {
        return getUnnecessaryFieldValue(FixField.BALANCE, null);
    }

    public final Double getCredit() {
        return getUnnecessaryFieldValue(FixField.CREDIT, null);
    }

    public final Double getPnl() {
        return getUnnecessaryFieldValue(FixField.PNL, null);
    }

    /**
     * Unlike getOrders and getTrades, this returns null rather than an empty list when group 95 is
     * absent, so callers must check for null.
     */
    public final List<InstrumentGroup> getPositions() {
        List<Record> children = getGroup(95);
        List result;
        if (children == null) {
            result = null;
        } else {
            Collection collection = new ArrayList<>();
            // Elements are tested one by one; records of any other class are skipped and the rest
            // keep their group order, so a group of [InstrumentGroup, other, InstrumentGroup]
            // yields two entries.
            for (Object child : children) {
                if (child instanceof InstrumentGroup) {
                    collection.add(child);
                }
            }
            // The raw cast is unchecked but holds, since only InstrumentGroup instances were
            // added; the list is built fresh on each call, so adding to or removing from it leaves
            // the message's group untouched.
            result = (List) collection;
        }
        return result;
    }

    /**
     * Children of group 37 that are not AccountPositionDetails are dropped. An absent group falls
     * back to CollectionsKt.emptyList().
     */
    public final List<AccountPositionDetails> getOrders() {
        List<Record> children = getGroup(37);
        List result;
        if (children == null) {
            result = null;
        } else {
            Collection collection = new ArrayList<>();
            for (Object child : children) {
                if (child instanceof AccountPositionDetails) {
                    collection.add(child);
                }
            }
            result = (List) collection;
        }
        // The two outcomes differ in mutability: a present group gives a new ArrayList, while the
        // Kotlin empty list is read-only and throws UnsupportedOperationException on add.
        return result != null ? result : CollectionsKt.emptyList();
    }

    /**
     * Children of group 58 that are not CashBalance are dropped. An absent group falls back to
     * CollectionsKt.emptyList().
     */
    public final List<CashBalance> getTrades() {
        List<Record> children = getGroup(58);
        List result;
        if (children == null) {
            result = null;
        } else {
            Collection collection = new ArrayList<>();
            for (Object child : children) {
                if (child instanceof CashBalance) {
                    collection.add(child);
                }
            }
            result = (List) collection;
        }
        // As in getOrders, only a present group yields a mutable ArrayList; an absent one yields
        // the read-only empty list, so callers that need to modify the result should copy it
        // first.
        return result != null ? result : CollectionsKt.emptyList();
    }

    public final Double getCommission() {
        return getUnnecessaryFieldValue(FixField.COMMISSION, null);
    }

    public final int getAccountId() {
        // The only mandatory field read in this class: the null check throws if ACCOUNT_ID is
        // missing, rather than returning a default.
        Object fieldValue = getFieldValue(FixField.ACCOUNT_ID);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_ACCOUNT_ID)");
        // Any Number subtype is accepted and narrowed: an Integer 42 gives 42, while a Long above
        // Integer.MAX_VALUE keeps only its low 32 bits, so 4294967297L becomes 1.
        return ((Number) fieldValue).intValue();
    }

    public final String getName() {
        return getUnnecessaryFieldValue(FixField.NAME, null);
    }

    public final Byte getCurrencyRate() {
        return getUnnecessaryFieldValue(FixField.STOP_OUT_LEVEL, null);
    }

    public final Double getMarginCall() {
        return getUnnecessaryFieldValue(FixField.MARGIN_CALL, null);
    }

    public final Double getMarginLevel() {
        return getUnnecessaryFieldValue(FixField.MARGIN_LEVEL, null);
    }

    public final Double getMarginUsed() {
        return getUnnecessaryFieldValue(FixField.MARGIN_USED, null);
    }

    public final Double getFreeBalance() {
        return getUnnecessaryFieldValue(FixField.FREE_BALANCE, null);
    }

    public final String getAccountCode() {
        return getUnnecessaryFieldValue(FixField.ACCOUNT_CODE, null);
    }

    public final Integer getTimeout() {
        return getUnnecessaryFieldValue(FixField.TIMEOUT, null);
    }

    public final Integer getRetries() {
        return getUnnecessaryFieldValue(FixField.RETRIES, null);
    }

    /**
     * Returned as the raw Long that is stored; no unit or time-zone conversion happens here,
     * whereas getExpirationDate further down returns a Date.
     */
    public final Long getLoginTime() {
        return getUnnecessaryFieldValue(FixField.LOGIN_TIME, null);
    }

    public final Long getLastLoginTime() {
        return getUnnecessaryFieldValue(FixField.LAST_LOGIN_TIME, null);
    }

    public final Byte getServerFlag() {
        return getUnnecessaryFieldValue(FixField.SERVER_FLAG, null);
    }

    public final Integer getDepth() {
        return getUnnecessaryFieldValue(FixField.DEPTH, null);
    }

    public final Integer getSubAccountCount() {
        return getUnnecessaryFieldValue(FixField.SUB_ACCOUNT_COUNT, null);
    }

    public final Byte getPriority() {
        return getUnnecessaryFieldValue(FixField.PRIORITY, null);
    }

    public final String getDescription() {
        return getUnnecessaryFieldValue(FixField.TEXT, null);
    }

    public final Integer getStatusCode() {
        return getUnnecessaryFieldValue(FixField.STATUS_CODE, null);
    }

    /**
     * From here on the keys come from PFixField instead of FixField; both kinds go to the same
     * getUnnecessaryFieldValue, so these getters behave like the ones above apart from the key
     * set.
     */
    public final Byte getAccountMode() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_ACCOUNT_MODE, null);
    }

    public final Integer getAssetAccountGroups() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_ASSET_ACCOUNT_GROUPS, null);
    }

    public final Double getAssetBalanceGroups() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_ASSET_BALANCE_GROUPS, null);
    }

    public final String getComment() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_COMMENT, null);
    }

    public final Double getDailyLossLimit() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_DAILY_LOSS_LIMIT, null);
    }

    /**
     * The stored value must already be a java.util.Date; nothing is parsed from a number or string
     * here, and any other type fails with ClassCastException on return.
     */
    public final Date getExpirationDate() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_EXPIRATION_DATE, null);
    }

    public final Double getMaxDailyLoss() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_MAX_DAILY_LOSS, null);
    }

    public final Double getMaxDailyProfit() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_MAX_DAILY_PROFIT, null);
    }

    public final Double getMaxOrderAmount() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_MAX_ORDER_AMOUNT, null);
    }

    public final Double getMaxOrderCapital() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_MAX_ORDER_CAPITAL, null);
    }

    public final Integer getMaxOrdersPerDay() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_MAX_ORDERS_PER_DAY, null);
    }

    public final Integer getMaxPendingOrders() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_MAX_PENDING_ORDERS, null);
    }

    public final Double getMaxPositionAmount() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_MAX_POSITION_AMOUNT, null);
    }

    public final Double getMaxTotalOrderAmount() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_MAX_TOTAL_ORDER_AMOUNT, null);
    }

    public final Double getMaxWeeklyLoss() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_MAX_WEEKLY_LOSS, null);
    }

    /**
     * Byte is signed, so a stored byte with its high bit set reads as negative, for example 0xC8
     * as -56; Byte.toUnsignedInt recovers 200.
     */
    public final Byte getTradingStatus() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_TRADING_STATUS, null);
    }
}
