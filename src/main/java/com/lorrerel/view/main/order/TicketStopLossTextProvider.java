/*
 * Provider that returns the current stop-loss text held by the market operation, read fresh on
 * each call.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TicketStopLossTextProvider extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    TicketStopLossTextProvider(final PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final String getStopLossText() {
        return viewModel.getMarketOperation().getStopLossText();
    }

    @Override
    public Object invoke() {
        return getStopLossText();
    }
}
