/*
 * Creates a new TotalOrderAdapter on each invoke; it holds no state, so its single INSTANCE is the
 * lazy initializer OrdersAdapter uses for TOTAL_ORDERS rows, which show DetailItem values.
 */
package com.lorrerel.view.main.orders;

import kotlin.jvm.functions.Function0;

import com.lorrerel.view.orderlist.TotalOrderAdapter;

final class TotalOrdersViewProvider implements Function0<TotalOrderAdapter> {
    public static final TotalOrdersViewProvider INSTANCE = new TotalOrdersViewProvider();

    TotalOrdersViewProvider() {}

    public final TotalOrderAdapter getWorkingOrdersAdapter() {
        return new TotalOrderAdapter();
    }

    @Override
    public TotalOrderAdapter invoke() {
        return getWorkingOrdersAdapter();
    }
}
