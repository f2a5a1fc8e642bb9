/*
 * Maps each trade report column to its name text, which equalsName compares and toString returns;
 * SYMBOL, for instance, matches "instrumentname", not "SYMBOL".
 */
package com.lorrerel.profinanceapi.protocol.reports;

import kotlin.jvm.internal.Intrinsics;

public enum TradeColumn {
    ACCOUNT("account"),
    SYMBOL("instrumentname"),
    CREATE_DATE("createdat"),
    OPERATION_TYPE("operationtype"),
    ACCOUNT_OPERATION_ID("accountoperationid"),
    OPEN_PRICE("openprice"),
    CLOSE_PRICE("closeprice"),
    OPEN_DATE("opentime"),
    AMOUNT("amount"),
    QUANTITY("quantity"),
    CURRENCY("currency"),
    CROSS_PRICE("crossprice"),
    CURRENCY_ID("currencyid"),
    VALUE_DATE("valuedate"),
    TRADABLE_ID("tradableinstrumentid"),
    ACCOUNT_ID("accountid"),
    POSITION_ID("positionid"),
    TRADE_ID("tradeid");

    public final boolean equalsName(String other) {
        return Intrinsics.areEqual(this.nameValue, other);
    }

    /**
     * Starts at 0 because the constructor leaves it unset. setId changes it on the shared
     * constant, so the value is visible wherever that constant is used.
     */
    private int id;
    private final String nameValue;

    private TradeColumn(String nameValue) {
        this.nameValue = nameValue;
    }

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return this.nameValue;
    }
}
