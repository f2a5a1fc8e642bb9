package com.lorrerel.view.main.order;

import c.f.a.Function0;
import c.f.b.Lambda;

final class TitleSupplier extends Lambda implements Function0<String> {
    final PositionSizeViewModel viewModel;

    TitleSupplier(PositionSizeViewModel positionSizeViewModel) {
        super(0);
        this.viewModel = positionSizeViewModel;
    }

    @Override
    public final String invoke() {
        // Read on every call rather than cached, so it follows the current market operation.
        return this.viewModel.getMarketOperation().getTitle();
    }
}
