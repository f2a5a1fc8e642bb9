package com.lorrerel.view.main.order;

import c.f.a.Function0;
import c.f.b.Lambda;

final class StringValueSupplier extends Lambda implements Function0 {

    final PositionSizeViewModel viewModel;

    StringValueSupplier(PositionSizeViewModel positionSizeViewModel) {
        this.viewModel = positionSizeViewModel;
        super(0);
    }

    /**
     * Delegates to the model on each invocation. No value is cached in this supplier.
     */
    public final String getStringValue() {
        return this.viewModel.getModel().getStringValue();
    }

    @Override
    public Object invoke() {
        return getStringValue();
    }
}
