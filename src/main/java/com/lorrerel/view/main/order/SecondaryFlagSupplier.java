/*
 * Returns the model's isPrimaryFlag value on each call, read through the view model. For the same
 * model state it therefore always matches PrimaryFlagSupplier.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SecondaryFlagSupplier extends Lambda implements Function0 {

    final PositionSizeViewModel viewModel;

    SecondaryFlagSupplier(PositionSizeViewModel positionSizeViewModel) {
        super(0);
        this.viewModel = positionSizeViewModel;
    }

    public final Boolean isSecondaryFlag() {
        return this.viewModel.getModel().isPrimaryFlag();
    }

    @Override
    public Object invoke() {
        return isSecondaryFlag();
    }
}
