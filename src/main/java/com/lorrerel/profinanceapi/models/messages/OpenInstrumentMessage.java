package com.lorrerel.profinanceapi.models.messages;

import com.lorrerel.profinanceapi.model2.Order;

import kotlin.jvm.internal.Intrinsics;

/**
 * Event bus message asking the investing screen to open the ticket of an order
 * (InvestingPresenter passes the order to InvestingView.showQuote).
 */
public final class OpenInstrumentMessage {
    private final Order order;

    public OpenInstrumentMessage(Order order) {
        Intrinsics.checkNotNullParameter(order, "order");
        this.order = order;
    }

    public final Order getOrder() {
        return this.order;
    }
}
