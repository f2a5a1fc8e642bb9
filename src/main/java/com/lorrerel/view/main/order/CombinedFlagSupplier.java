package com.lorrerel.view.main.order;

import c.f.a.Function0;
import c.f.b.Lambda;

final class CombinedFlagSupplier extends Lambda implements Function0 {

    final PositionSizeViewModel viewModel;

    CombinedFlagSupplier(PositionSizeViewModel positionSizeViewModel) {
        this.viewModel = positionSizeViewModel;
        super(0);
    }

    public final Boolean isCombinedFlag() {
        // True only when side selection is both enabled and allowed. The second check is skipped
        // once the first is false.
        return this.viewModel.getModel().isSideSelectionEnabled() && this.viewModel.getModel().isSideSelectionAllowed();
    }

    @Override
    public Object invoke() {
        return isCombinedFlag();
    }
}
