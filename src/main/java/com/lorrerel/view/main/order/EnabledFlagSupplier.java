/*
 * Returns the model's enabled flag on each call. It reads through the view model rather than
 * caching, so the answer follows later changes to the model.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EnabledFlagSupplier extends Lambda implements Function0 {

    final PositionSizeViewModel viewModel;

    EnabledFlagSupplier(PositionSizeViewModel positionSizeViewModel) {
        super(0);
        this.viewModel = positionSizeViewModel;
    }

    public final Boolean getEnabledFlag() {
        return this.viewModel.getModel().isEnabledFlag();
    }

    @Override
    public Object invoke() {
        return getEnabledFlag();
    }
}
