/*
 * Reports whether the market operation is enabled for its current side, reading the flag fresh on
 * each invocation.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class IsEnabledSupplier extends Lambda<Boolean> implements Function0<Boolean> {
    final PositionSizeViewModel viewModel;

    IsEnabledSupplier(PositionSizeViewModel positionSizeViewModel) {
        super(0);
        // Only this reference is kept and no result is cached, so state changes show on the next
        // call.
        this.viewModel = positionSizeViewModel;
    }

    @Override
    public final Boolean invoke() {
        return Boolean.valueOf(this.viewModel.getMarketOperation().isEnabledForSide());
    }
}
