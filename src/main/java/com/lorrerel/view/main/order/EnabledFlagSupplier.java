package com.lorrerel.view.main.order;

import c.f.a.Function0;
import c.f.b.Lambda;

final class EnabledFlagSupplier extends Lambda implements Function0 {

    final PositionSizeViewModel viewModel;

    EnabledFlagSupplier(PositionSizeViewModel positionSizeViewModel) {
        this.viewModel = positionSizeViewModel;
        super(0);
    }

    /**
     * Reads the model on each call. The result is boxed because Function0 returns an Object.
     */
    public final Boolean getEnabledFlag() {
        return this.viewModel.getModel().isEnabledFlag();
    }

    @Override
    public Object invoke() {
        return getEnabledFlag();
    }
}
