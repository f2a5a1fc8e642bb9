/*
 * Provider that picks between two view-model values by the operation's enabled-for-side state: the
 * radio value when enabled, the checkbox value otherwise.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TicketIndexProvider extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    TicketIndexProvider(final PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final Integer getIndexOrFallback() {
        // Only the accessor on the chosen branch is called, each time the provider is invoked.
        return this.viewModel.getMarketOperation().isEnabledForSide() ? PositionSizeViewModel.getRadioRes(this.viewModel) : PositionSizeViewModel.getCheckboxRes(this.viewModel);
    }

    @Override
    public Object invoke() {
        return getIndexOrFallback();
    }
}
