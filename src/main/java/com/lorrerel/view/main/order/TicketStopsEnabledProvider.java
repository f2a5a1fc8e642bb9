/*
 * Provider that reports whether stop loss or take profit is enabled on the market operation.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TicketStopsEnabledProvider extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    TicketStopsEnabledProvider(final PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final Boolean isAnyStopEnabled() {
        // Non-short-circuit | reads both flags; e.g. SL false and TP true gives true.
        return (viewModel.getMarketOperation().isSlEnabledFlag() | viewModel.getMarketOperation().isTpEnabledFlag());
    }

    @Override
    public Object invoke() {
        return isAnyStopEnabled();
    }
}
