/*
 * Reports whether a price is available on the view model's market operation, reading the flag anew
 * on every invocation.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PriceAvailableSupplier extends Lambda<Boolean> implements Function0<Boolean> {
    final PositionSizeViewModel viewModel;

    PriceAvailableSupplier(PositionSizeViewModel positionSizeViewModel) {
        super(0);
        // Kept by reference only; nothing is cached, so the answer tracks the market operation.
        this.viewModel = positionSizeViewModel;
    }

    @Override
    public final Boolean invoke() {
        return Boolean.valueOf(this.viewModel.getMarketOperation().isPriceAvailable());
    }
}
