/*
 * Provider that refreshes the view model's quantity and then returns the market operation's int
 * value, boxed as an Integer.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TicketIntValueProvider extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    TicketIntValueProvider(final PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final Integer getIntValue() {
        // Refreshing first means any change it makes to the operation is in place before the value
        // is read.
        PositionSizeViewModel.invokeRefreshQuantity(this.viewModel);
        return this.viewModel.getMarketOperation().getIntValue();
    }

    @Override
    public Object invoke() {
        return getIntValue();
    }
}
