package com.lorrerel.view.main.order;

import c.f.a.Function0;
import c.f.b.Lambda;

final class PriceEnabledSupplier extends Lambda implements Function0<Boolean> {
    final PositionSizeViewModel viewModel;

    PriceEnabledSupplier(PositionSizeViewModel positionSizeViewModel) {
        super(0);
        this.viewModel = positionSizeViewModel;
    }

    @Override
    public final Boolean invoke() {
        // The price field's enabled state tracks the same position flag as the quantity field.
        return Boolean.valueOf(this.viewModel.getMarketOperation().isPositionEnabled());
    }
}
