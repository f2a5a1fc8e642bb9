/*
 * Provider that reports whether quantity is available, or the symbol's route is enabled while the
 * operation is not read-only.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TicketCombinedFlagProvider extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    TicketCombinedFlagProvider(final PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final Boolean isCombinedFlag() {
        // Non-short-circuit | evaluates both sides; e.g. quantity unavailable, route enabled and
        // read-only true gives false.
        return viewModel.getMarketOperation().isQuantityAvailable() | (viewModel.getSymbolInfo().getRoute().isRouteEnabled() && !viewModel.getMarketOperation().getReadOnly());
    }

    @Override
    public Object invoke() {
        return isCombinedFlag();
    }
}
