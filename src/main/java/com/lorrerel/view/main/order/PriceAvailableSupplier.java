package com.lorrerel.view.main.order;

import c.f.a.Function0;
import c.f.b.Lambda;

final class PriceAvailableSupplier extends Lambda implements Function0<Boolean> {
    final PositionSizeViewModel viewModel;

    PriceAvailableSupplier(PositionSizeViewModel positionSizeViewModel) {
        super(0);
        this.viewModel = positionSizeViewModel;
    }

    @Override
    public final Boolean invoke() {
        // Availability comes from the market operation alone, whereas visibility also consults the
        // route.
        return Boolean.valueOf(this.viewModel.getMarketOperation().isPriceAvailable());
    }
}
