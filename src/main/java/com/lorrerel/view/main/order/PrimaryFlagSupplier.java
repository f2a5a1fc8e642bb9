/*
 * Returns the model's primary flag on each call. It reads through the view model rather than
 * caching, so it tracks later model updates.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PrimaryFlagSupplier extends Lambda implements Function0 {

    final PositionSizeViewModel viewModel;

    PrimaryFlagSupplier(PositionSizeViewModel positionSizeViewModel) {
        super(0);
        this.viewModel = positionSizeViewModel;
    }

    public final Boolean isPrimaryFlag() {
        return this.viewModel.getModel().isPrimaryFlag();
    }

    @Override
    public Object invoke() {
        return isPrimaryFlag();
    }
}
