package com.lorrerel.view.main.order;

import c.f.a.Function0;
import c.f.b.Lambda;

/**
 * Reads the flag from the model on every call, so the view sees its current value.
 */
final class PrimaryFlagSupplier extends Lambda implements Function0 {

    final PositionSizeViewModel viewModel;

    PrimaryFlagSupplier(PositionSizeViewModel positionSizeViewModel) {
        this.viewModel = positionSizeViewModel;
        super(0);
    }

    public final Boolean isPrimaryFlag() {
        return this.viewModel.getModel().isPrimaryFlag();
    }

    @Override
    public Object invoke() {
        return isPrimaryFlag();
    }
}
