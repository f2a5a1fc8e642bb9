/*
 * Picks the color for the quantity-mode control by testing position sizing first and then the
 * number of quantity modes.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class QuantityOffsetGetter extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    QuantityOffsetGetter(PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final Integer quantityOffset() {
        // With position sizing on, the result is the position-enabled color. Otherwise, more than
        // one quantity mode gives the active text color, and zero or one mode gives the primary
        // text color. For example, two modes with sizing off gives the active color.
        return viewModel.getMarketOperation().isPositionSizeEnabled() ? PositionSizeViewModel.getPositionEnabledColor(viewModel) : viewModel.getMarketOperation().getQuantityModes().size() > 1 ? PositionSizeViewModel.getActiveTextColor(viewModel) : PositionSizeViewModel.getPrimaryTextColor(viewModel);
    }

    @Override
    public Object invoke() {
        return quantityOffset();
    }
}
