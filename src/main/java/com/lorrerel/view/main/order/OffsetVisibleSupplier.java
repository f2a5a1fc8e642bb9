/*
 * Returns whether the model currently shows the offset. It reads through the view model on every
 * call rather than storing the value, so it follows later changes.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OffsetVisibleSupplier extends Lambda implements Function0 {

    final PositionSizeViewModel viewModel;

    OffsetVisibleSupplier(PositionSizeViewModel positionSizeViewModel) {
        super(0);
        this.viewModel = positionSizeViewModel;
    }

    public final Boolean isOffsetVisible() {
        return this.viewModel.getModel().isOffsetVisible();
    }

    @Override
    public Object invoke() {
        return isOffsetVisible();
    }
}
