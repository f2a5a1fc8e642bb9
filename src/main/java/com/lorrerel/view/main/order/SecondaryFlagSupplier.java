package com.lorrerel.view.main.order;

import c.f.a.Function0;
import c.f.b.Lambda;

final class SecondaryFlagSupplier extends Lambda implements Function0 {

    final PositionSizeViewModel viewModel;

    SecondaryFlagSupplier(PositionSizeViewModel positionSizeViewModel) {
        this.viewModel = positionSizeViewModel;
        super(0);
    }

    /**
     * Reads the model on each invocation and boxes the result for the Function0 return type.
     */
    public final Boolean isSecondaryFlag() {
        return this.viewModel.getModel().isPrimaryFlag();
    }

    @Override
    public Object invoke() {
        return isSecondaryFlag();
    }
}
