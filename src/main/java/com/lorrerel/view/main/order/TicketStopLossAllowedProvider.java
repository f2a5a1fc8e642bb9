/*
 * Provider that returns the market operation's stop-loss enabled flag, read on every call and
 * boxed to Boolean.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TicketStopLossAllowedProvider extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    TicketStopLossAllowedProvider(final PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final Boolean isStopLossAllowed() {
        return viewModel.getMarketOperation().isSlEnabledFlag();
    }

    @Override
    public Object invoke() {
        return isStopLossAllowed();
    }
}
