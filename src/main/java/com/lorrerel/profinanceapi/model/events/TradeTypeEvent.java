package com.lorrerel.profinanceapi.model.events;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.model2.Order;

/**
 * Posted when the server reports placed an order sent from the trading ideas page
 * (OrderUpdateHandler.applyOrderStatus), with the order as the server reports it; the idea page
 * closes on it. Updates of any other order are OrderHolder events only.
 */
public final class TradeTypeEvent {

    private final Order order;

    public TradeTypeEvent(Order order) {
        super();

        Intrinsics.checkNotNullParameter(order, "order");
        this.order = order;
    }

    public final Order getOrder() {
        return this.order;
    }
}
