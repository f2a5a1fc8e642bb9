/*
 * Reports on each call whether side selection is both enabled and allowed in the view model's
 * current model. Nothing is cached, so later model changes show up.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CombinedFlagSupplier extends Lambda implements Function0 {

    final PositionSizeViewModel viewModel;

    CombinedFlagSupplier(PositionSizeViewModel positionSizeViewModel) {
        super(0);
        this.viewModel = positionSizeViewModel;
    }

    public final Boolean isCombinedFlag() {
        // Because && short-circuits, isSideSelectionAllowed is not read when the enabled check is
        // false.
        return this.viewModel.getModel().isSideSelectionEnabled() && this.viewModel.getModel().isSideSelectionAllowed();
    }

    @Override
    public Object invoke() {
        return isCombinedFlag();
    }
}
