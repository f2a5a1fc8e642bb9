/*
 * Wraps one non-null Order; only the type tells it apart from the other single-Order wrappers,
 * since their fields are the same.
 */
package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.model2.Order;

public final class OrderCancel {

    private final Order order;

    public OrderCancel(Order order) {
        super();

        Intrinsics.checkNotNullParameter(order, "order");
        this.order = order;
    }

    public final Order getOrder() {
        return this.order;
    }
}
