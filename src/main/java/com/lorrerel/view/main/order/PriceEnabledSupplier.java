/*
 * Returns the market operation's enabled-for-side flag boxed as a Boolean, evaluated fresh on each
 * call.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PriceEnabledSupplier extends Lambda<Boolean> implements Function0<Boolean> {
    final PositionSizeViewModel viewModel;

    /**
     * Holds only the view model, so the flag is never stale between calls.
     */
    PriceEnabledSupplier(PositionSizeViewModel positionSizeViewModel) {
        super(0);
        this.viewModel = positionSizeViewModel;
    }

    @Override
    public final Boolean invoke() {
        return Boolean.valueOf(this.viewModel.getMarketOperation().isEnabledForSide());
    }
}
