package com.lorrerel.view.main.order;

import c.f.a.Function0;
import c.f.b.Lambda;

final class ValueEditableSupplier extends Lambda implements Function0 {

    final PositionSizeViewModel viewModel;

    ValueEditableSupplier(PositionSizeViewModel positionSizeViewModel) {
        this.viewModel = positionSizeViewModel;
        super(0);
    }

    /**
     * Read from the model on each invocation. The Boolean is boxed to fit the Function0 return
     * type.
     */
    public final Boolean isValueEditable() {
        return this.viewModel.getModel().isValueEditable();
    }

    @Override
    public Object invoke() {
        return isValueEditable();
    }
}
