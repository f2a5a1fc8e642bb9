/*
 * Picks a color value for the UI. It uses the position-enabled color while position sizing is on
 * and the active text color otherwise, both obtained through static accessors on the view model.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OffsetGetter extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    OffsetGetter(PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final Integer offset() {
        return viewModel.getMarketOperation().isPositionSizeEnabled() ? PositionSizeViewModel.getPositionEnabledColor(viewModel) : PositionSizeViewModel.getActiveTextColor(viewModel);
    }

    @Override
    public Object invoke() {
        return offset();
    }
}
