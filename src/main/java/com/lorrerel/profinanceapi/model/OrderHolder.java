/*
 * Holds one Order reference, checked for null once and exposed unchanged; there is no equals
 * override, so holders compare by identity.
 */
package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.model2.Order;

public final class OrderHolder {

    private final Order order;

    public OrderHolder(Order order) {
        super();

        Intrinsics.checkNotNullParameter(order, "order");
        this.order = order;
    }

    public final Order getOrder() {
        return this.order;
    }
}
