/*
 * Picks the quantity colour as an Integer. It returns the position-enabled colour when the market
 * operation is enabled for its side, else the primary text colour.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class QuantityValueSupplier extends Lambda<Integer> implements Function0<Integer> {
    final PositionSizeViewModel viewModel;

    QuantityValueSupplier(PositionSizeViewModel positionSizeViewModel) {
        super(0);
        this.viewModel = positionSizeViewModel;
    }

    @Override
    public final Integer invoke() {
        boolean isPositionEnabled = this.viewModel.getMarketOperation().isEnabledForSide();
        PositionSizeViewModel positionSizeViewModel = this.viewModel;
        // Both colours are read through static view-model accessors on every call, so the choice
        // tracks the side flag.
        return isPositionEnabled ? PositionSizeViewModel.getPositionEnabledColor(positionSizeViewModel) : PositionSizeViewModel.getPrimaryTextColor(positionSizeViewModel);
    }
}
