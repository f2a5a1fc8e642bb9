package com.lorrerel.view.main.order;

import c.f.a.Function0;
import c.f.b.Lambda;

final class OffsetVisibleSupplier extends Lambda implements Function0 {

    final PositionSizeViewModel viewModel;

    OffsetVisibleSupplier(PositionSizeViewModel positionSizeViewModel) {
        this.viewModel = positionSizeViewModel;
        super(0);
    }

    public final Boolean isOffsetVisible() {
        // Reads visibility from the model on each call. Nothing is cached in this supplier.
        return this.viewModel.getModel().isOffsetVisible();
    }

    @Override
    public Object invoke() {
        return isOffsetVisible();
    }
}
