/*
 * Provider that returns whether the market operation is enabled for its side, boxed explicitly
 * with Boolean.valueOf.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TicketPositionEnabledProvider extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    TicketPositionEnabledProvider(final PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final Boolean isPositionEnabled() {
        // Read on every call, so the result follows any later change to the operation.
        return Boolean.valueOf(viewModel.getMarketOperation().isEnabledForSide());
    }

    @Override
    public Object invoke() {
        return isPositionEnabled();
    }
}
