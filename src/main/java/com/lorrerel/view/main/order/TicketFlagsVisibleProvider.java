/*
 * Provider that reports whether the flag controls should show, based on three flags of the market
 * operation.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TicketFlagsVisibleProvider extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    TicketFlagsVisibleProvider(final PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final Boolean isFlagsVisible() {
        // | binds tighter than &&, so this is (primary or other) and supported; e.g. primary true
        // with supported false gives false.
        return viewModel.getMarketOperation().isPrimaryFlag() | viewModel.getMarketOperation().isOtherFlag() && viewModel.getMarketOperation().isFlagsSupported();
    }

    @Override
    public Object invoke() {
        return isFlagsVisible();
    }
}
