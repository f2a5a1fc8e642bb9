/*
 * Stores one non-null Order in a final field set by the constructor.
 */
package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.model2.Order;

public final class OrderMessage {

    private final Order order;

    public OrderMessage(Order order) {
        super();

        Intrinsics.checkNotNullParameter(order, "order");
        this.order = order;
    }
}
