/*
 * Keeps one non-null Order by reference in a final field, and getOrder returns it as it is.
 */
package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.model2.Order;

public final class OrderUpdate {

    private final Order order;


    public OrderUpdate(Order order) {
        super();

        Intrinsics.checkNotNullParameter(order, "order");
        this.order = order;
    }

    public final Order getOrder() {
        return this.order;
    }
}
