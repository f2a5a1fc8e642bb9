package com.lorrerel.profinanceapi.model;

import c.f.b.n;

import com.lorrerel.profinanceapi.domain.entity.Order;

/**
 * Same shape as OrderHolder; only the class tells them apart.
 */
public final class OrderMessage {

    private final Order order;

    public OrderMessage(Order order) {
        super();

        n.e(order, "order");
        this.order = order;
    }
}
