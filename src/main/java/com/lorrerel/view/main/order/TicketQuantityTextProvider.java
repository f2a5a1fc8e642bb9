/*
 * Provider that returns the market operation's formatted amount as the quantity text, read on
 * every call.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TicketQuantityTextProvider extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    TicketQuantityTextProvider(final PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final String getQuantityText() {
        return viewModel.getMarketOperation().getFormattedAmount();
    }

    @Override
    public Object invoke() {
        return getQuantityText();
    }
}
