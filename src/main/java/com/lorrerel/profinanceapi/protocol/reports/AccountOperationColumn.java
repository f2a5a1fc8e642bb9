/*
 * Maps each account-operation report column to the name text it carries. equalsName matches
 * incoming names against that text, and toString returns it, so printing CREATE_DATE gives "date".
 */
package com.lorrerel.profinanceapi.protocol.reports;

import kotlin.jvm.internal.Intrinsics;

public enum AccountOperationColumn {
    ACCOUNT_ID("accountid"),
    ACCOUNT_NAME("account_name"),
    TRADABLE_ID("tradableinstrumentid"),
    INSTRUMENT_NAME("tradableinstrument_name"),
    CREATE_DATE("date"),
    OPERATION_TYPE_ID("operationtypeid"),
    OPERATION_TYPE_NAME("operationtype_name"),
    ACCOUNT_OPERATION_ID("accountoperationid"),
    OPEN_PRICE("open_price"),
    CLOSE_PRICE("close_price"),
    AMOUNT("amount"),
    QUANTITY("quantity"),
    CURRENCY_ID("currency_id"),
    CURRENCY_NAME("currency_name"),
    SIDE("side");

    /**
     * Matches the wire name, not the constant name: equalsName("date") is true for CREATE_DATE,
     * equalsName("CREATE_DATE") is false, and null gives false.
     */
    public final boolean equalsName(String other) {
        return Intrinsics.areEqual(this.nameValue, other);
    }

    private int id;
    private final String nameValue;

    private AccountOperationColumn(String nameValue) {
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
