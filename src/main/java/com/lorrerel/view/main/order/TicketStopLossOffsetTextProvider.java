/*
 * Provider that returns the market operation's stop-loss text, the value both stop-loss text
 * setters write.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TicketStopLossOffsetTextProvider extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    TicketStopLossOffsetTextProvider(final PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final String getStopLossOffsetText() {
        return viewModel.getMarketOperation().getStopLossText();
    }

    @Override
    public Object invoke() {
        return getStopLossOffsetText();
    }
}
