/*
 * Returns one of two color values from the view model on each call: the position-enabled color
 * when the model's position flag is set, and the primary text color otherwise.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SelectedIndexSupplier extends Lambda implements Function0 {

    final PositionSizeViewModel viewModel;

    SelectedIndexSupplier(PositionSizeViewModel positionSizeViewModel) {
        super(0);
        this.viewModel = positionSizeViewModel;
    }

    public final Integer getSelectedIndex() {
        // Only the chosen color accessor is called. The flag is reread each time, so toggling it
        // changes the next result.
        return this.viewModel.getModel().isPositionEnabled() ? PositionSizeViewModel.getPositionEnabledColor(this.viewModel) : PositionSizeViewModel.getPrimaryTextColor(this.viewModel);
    }

    @Override
    public Object invoke() {
        return getSelectedIndex();
    }
}
