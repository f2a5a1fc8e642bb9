/*
 * Exposes whether stop loss and take profit are available for the market operation. It returns the
 * boxed Boolean unchanged and reads it again on every call.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SlTpAvailableGetter extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    SlTpAvailableGetter(PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final Boolean isAvailable() {
        return viewModel.getMarketOperation().isSlTpAvailable();
    }

    @Override
    public Object invoke() {
        return isAvailable();
    }
}
