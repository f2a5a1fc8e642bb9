/*
 * Returns one of two color values from the view model on each call, chosen by the model's position
 * flag.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ConditionalIntSupplier extends Lambda implements Function0 {

    final PositionSizeViewModel viewModel;

    ConditionalIntSupplier(PositionSizeViewModel positionSizeViewModel) {
        super(0);
        this.viewModel = positionSizeViewModel;
    }

    public final Integer getSelectedValue() {
        // A set flag gives the position-enabled color and a clear flag gives the primary text
        // color; only the chosen color is fetched.
        return this.viewModel.getModel().isPositionEnabled() ? PositionSizeViewModel.getPositionEnabledColor(this.viewModel) : PositionSizeViewModel.getPrimaryTextColor(this.viewModel);
    }

    @Override
    public Object invoke() {
        return getSelectedValue();
    }
}
