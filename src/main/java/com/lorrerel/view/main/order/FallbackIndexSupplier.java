/*
 * Picks between two resource values from the view model on each call, depending on the model's
 * position flag.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FallbackIndexSupplier extends Lambda implements Function0 {

    final PositionSizeViewModel viewModel;

    FallbackIndexSupplier(PositionSizeViewModel positionSizeViewModel) {
        super(0);
        this.viewModel = positionSizeViewModel;
    }

    public final Integer getFallbackIndex() {
        // The flag becomes 1 or 0 and is compared with 0. A set flag therefore selects getRadioRes
        // and a clear flag selects getCheckboxRes.
        return (this.viewModel.getModel().isPositionEnabled() ? 1 : 0) != 0 ? PositionSizeViewModel.getRadioRes(this.viewModel) : PositionSizeViewModel.getCheckboxRes(this.viewModel);
    }

    @Override
    public Object invoke() {
        return getFallbackIndex();
    }
}
