/*
 * Maps each order book report column to its name text, which equalsName compares and toString
 * returns. Most names carry the "order_book_" prefix. The expiry, derivative, strike, order time,
 * product type, instrument, exchange, leverage and external order columns use bare names such as
 * "expyear".
 */
package com.lorrerel.profinanceapi.protocol.reports;

import kotlin.jvm.internal.Intrinsics;

public enum OrderBookColumn {
    OB_ACCOUNT("order_book_account"),
    OB_SYMBOL("order_book_symbol"),
    OB_SIDE("order_book_side"),
    OB_EVENT("order_book_event"),
    OB_ORDER_ID("order_book_orderid"),
    OB_TYPE("order_book_type"),
    OB_PRICE("order_book_price"),
    OB_STOP_PRICE("order_book_stop_price"),
    OB_QUANTITY("order_book_quantity"),
    OB_DISCLOSED_QTY("order_book_disclosed_qty"),
    OB_ROUTE("order_book_route"),
    OB_DATETIME("order_book_datetime"),
    OB_TIF("order_book_tif"),
    OB_MODIFIED_BY("order_book_modified_by"),
    OB_LOGIN("order_book_login"),
    OB_SYMBOL_TYPE("order_book_symbol_type"),
    OB_EXP_YEAR("expyear"),
    OB_EXP_MONTH("expmonth"),
    OB_EXP_DAY("expday"),
    OB_DERIVATIVE_TYPE("derivativetype"),
    OB_STRIKE_PRICE("strikeprice"),
    OB_BOUGHT("order_book_bought"),
    OB_SOLD("order_book_sold"),
    OB_ORDERTIME("ordertime"),
    /**
     * The name differs from the constant, so matching "tradingmode" finds OB_PRODUCT_TYPE.
     */
    OB_PRODUCT_TYPE("tradingmode"),
    OB_TRADABLE_ID("tradableinstrumentid"),
    OB_EXCHANGE("exchange"),
    OB_LEVERAGE("leverage"),
    OB_EXTERNAL_ORDER_ID("external_order_id");

    public final boolean equalsName(String other) {
        return Intrinsics.areEqual(this.nameValue, other);
    }

    /**
     * Reads 0 until setId runs, because the constructor leaves it unset. Each constant is one
     * shared instance, so a value set here is seen by every user.
     */
    private int id;
    private final String nameValue;

    private OrderBookColumn(String nameValue) {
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
