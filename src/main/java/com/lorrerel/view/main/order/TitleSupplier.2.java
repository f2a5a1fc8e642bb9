package com.lorrerel.view.main.order;

import c.f.a.Function0;
import c.f.b.Lambda;

final class TitleSupplier extends Lambda implements Function0 {

    final PositionSizeViewModel viewModel;

    TitleSupplier(PositionSizeViewModel positionSizeViewModel) {
        this.viewModel = positionSizeViewModel;
        super(0);
    }

    public final String getTitle() {
        // Returns the value text stored by StringValueHandler, not a separate title field.
        return this.viewModel.getModel().getValueText();
    }

    @Override
    public Object invoke() {
        return getTitle();
    }
}
