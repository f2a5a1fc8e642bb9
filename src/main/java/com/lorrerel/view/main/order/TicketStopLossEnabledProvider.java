/*
 * Provider that reports the market operation's stop-loss enabled flag at the time of each call.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TicketStopLossEnabledProvider extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    TicketStopLossEnabledProvider(final PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final Boolean isStopLossEnabled() {
        return viewModel.getMarketOperation().isSlEnabledFlag();
    }

    @Override
    public Object invoke() {
        return isStopLossEnabled();
    }
}
