/*
 * Provider that reports a quantity error when the amount is below the minimum, above the maximum,
 * or off the step.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TicketQuantityErrorProvider extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    TicketQuantityErrorProvider(final PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final Boolean hasQuantityError() {
        // Non-short-circuit | calls all three checks every time; any one true gives true.
        return viewModel.getMarketOperation().hasQuantityBelowMin() | viewModel.getMarketOperation().hasQuantityAboveMax() | viewModel.getMarketOperation().hasQuantityStepError();
    }

    @Override
    public Object invoke() {
        return hasQuantityError();
    }
}
