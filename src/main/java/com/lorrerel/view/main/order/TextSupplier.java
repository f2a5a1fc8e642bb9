package com.lorrerel.view.main.order;

import c.f.a.Function0;
import c.f.b.Lambda;

final class TextSupplier extends Lambda implements Function0 {

    final PositionSizeViewModel viewModel;

    TextSupplier(PositionSizeViewModel positionSizeViewModel) {
        this.viewModel = positionSizeViewModel;
        super(0);
    }

    public final String getText() {
        // Reads the offset text that StringSelectHandler writes into the model.
        return this.viewModel.getModel().getOffsetText();
    }

    @Override
    public Object invoke() {
        return getText();
    }
}
