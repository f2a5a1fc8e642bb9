/*
 * Maps each transaction report column to its name text, which equalsName compares and toString
 * returns. Lookups must use that text: TR_QUANTITY matches "amount" and TR_EXPOSURE matches
 * "purchaseprice".
 */
package com.lorrerel.profinanceapi.protocol.reports;

import kotlin.jvm.internal.Intrinsics;

public enum TransactionColumn {
    TR_ACCOUNT("account"),
    TR_SENDER("sender"),
    TR_SYMBOL("instrumentname"),
    TR_ORDER_ID("orderid"),
    TR_TRADE_ID("tradeid"),
    TR_EXTERNAL_ID("externalid"),
    TR_ROUTE("routename"),
    TR_OPERATION("operation"),
    TR_TIME("time"),
    TR_PRICE("price"),
    TR_QUANTITY("amount"),
    TR_CROSS_PRICE("crossprice"),
    TR_PROFIT("profit"),
    TR_EXEC_FEE("executionfee"),
    TR_EXTERNAL_PRICE("extprice"),
    TR_TRADE_VOLUME("tradevolume"),
    TR_EXPOSURE("purchaseprice"),
    TR_EXCHANGE("exchange"),
    TR_TYPE("type"),
    TR_VALUATION_DATE("valuedate"),
    TR_AUTO_TRADE("autotrade"),
    TR_TERMINAL_TYPE("terminaltype"),
    TR_REBATES("rebates"),
    TR_EXP_YEAR("expyear"),
    TR_EXP_MONTH("expmonth"),
    TR_EXP_DAY("expday"),
    TR_DERIVATIVE_TYPE("derivativetype"),
    TR_STRIKE_PRICE("strikeprice"),
    TR_EXTERNAL_ORDER_ID("external_order_id"),
    TR_PRODUCT_TYPE("tradingmode"),
    /**
     * Unlike the other columns, these names carry a "trades_" prefix, so "bought" alone matches
     * nothing here.
     */
    TR_BOUGHT("trades_bought"),
    TR_SOLD("trades_sold"),
    TR_TRADABLE_ID("tradableinstrumentid"),
    TR_EXECUTION_VENUE("execvenue"),
    TR_SYMBOL_TYPE("symbol_type"),
    TR_LEVERAGE("leverage");

    /**
     * Null-safe comparison: a null argument returns false, since every constant has a non-null
     * name.
     */
    public final boolean equalsName(String other) {
        return Intrinsics.areEqual(this.nameValue, other);
    }

    /**
     * Reads 0 until setId is called. The value lives on the shared constant, so it is visible to
     * all code using it.
     */
    private int id;
    private final String nameValue;

    private TransactionColumn(String nameValue) {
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
