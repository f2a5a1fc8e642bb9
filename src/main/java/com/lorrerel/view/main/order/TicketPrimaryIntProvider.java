/*
 * Provider that returns the position-enabled colour when the market operation is enabled for its
 * side and the primary text colour otherwise, both taken from the view model.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TicketPrimaryIntProvider extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    TicketPrimaryIntProvider(final PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final Integer getPrimaryIndex() {
        return this.viewModel.getMarketOperation().isEnabledForSide() ? PositionSizeViewModel.getPositionEnabledColor(this.viewModel) : PositionSizeViewModel.getPrimaryTextColor(this.viewModel);
    }

    @Override
    public Object invoke() {
        return getPrimaryIndex();
    }
}
