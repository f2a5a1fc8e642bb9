/*
 * Provider that returns the position-enabled colour when the operation is enabled for its side,
 * and falls back to the primary text colour otherwise.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TicketValueOrFallbackProvider extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    TicketValueOrFallbackProvider(final PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final Integer getValueOrFallback() {
        // Only the chosen accessor runs, reading the view model at call time.
        return this.viewModel.getMarketOperation().isEnabledForSide() ? PositionSizeViewModel.getPositionEnabledColor(this.viewModel) : PositionSizeViewModel.getPrimaryTextColor(this.viewModel);
    }

    @Override
    public Object invoke() {
        return getValueOrFallback();
    }
}
