package com.lorrerel.view.main.order;

import c.f.a.Function0;
import c.f.b.Lambda;

final class ConditionalIntSupplier extends Lambda implements Function0 {

    final PositionSizeViewModel viewModel;

    ConditionalIntSupplier(PositionSizeViewModel positionSizeViewModel) {
        this.viewModel = positionSizeViewModel;
        super(0);
    }

    /**
     * Picks between the two view-model values by the model's position-enabled flag. The choice is
     * made again on each invocation.
     */
    public final Integer getSelectedValue() {
        return this.viewModel.getModel().isPositionEnabled() ? PositionSizeViewModel.getPositionEnabledColor(this.viewModel) : PositionSizeViewModel.getPrimaryTextColor(this.viewModel);
    }

    @Override
    public Object invoke() {
        return getSelectedValue();
    }
}
