/*
 * Provider that returns one of two view-model colour values: the position-enabled colour when the
 * operation is enabled for its side, the primary text colour otherwise.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TicketPriceOrBoundProvider extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    TicketPriceOrBoundProvider(final PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final Integer getPriceOrBound() {
        // Only the selected accessor is called.
        return this.viewModel.getMarketOperation().isEnabledForSide() ? PositionSizeViewModel.getPositionEnabledColor(this.viewModel) : PositionSizeViewModel.getPrimaryTextColor(this.viewModel);
    }

    @Override
    public Object invoke() {
        return getPriceOrBound();
    }
}
