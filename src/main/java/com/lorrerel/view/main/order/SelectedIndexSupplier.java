package com.lorrerel.view.main.order;

import c.f.a.Function0;
import c.f.b.Lambda;

final class SelectedIndexSupplier extends Lambda implements Function0 {

    final PositionSizeViewModel viewModel;

    SelectedIndexSupplier(PositionSizeViewModel positionSizeViewModel) {
        this.viewModel = positionSizeViewModel;
        super(0);
    }

    public final Integer getSelectedIndex() {
        // Chooses between two view-model values by the position-enabled flag. The choice is
        // evaluated anew each time the supplier is invoked.
        return this.viewModel.getModel().isPositionEnabled() ? PositionSizeViewModel.getPositionEnabledColor(this.viewModel) : PositionSizeViewModel.getPrimaryTextColor(this.viewModel);
    }

    @Override
    public Object invoke() {
        return getSelectedIndex();
    }
}
