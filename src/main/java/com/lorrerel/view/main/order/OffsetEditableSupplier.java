package com.lorrerel.view.main.order;

import c.f.a.Function0;
import c.f.b.Lambda;

final class OffsetEditableSupplier extends Lambda implements Function0 {

    final PositionSizeViewModel viewModel;

    OffsetEditableSupplier(PositionSizeViewModel positionSizeViewModel) {
        this.viewModel = positionSizeViewModel;
        super(0);
    }

    /**
     * Editability is read from the model each time, so it tracks model changes immediately.
     */
    public final Boolean isOffsetEditable() {
        return this.viewModel.getModel().isOffsetEditable();
    }

    @Override
    public Object invoke() {
        return isOffsetEditable();
    }
}
