/*
 * Picks the color for the stop-loss/take-profit area. It uses the position-enabled color while
 * position sizing is on and the primary text color otherwise. Unlike OffsetGetter, it never uses
 * the active text color.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TpSlOffsetGetter extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    TpSlOffsetGetter(PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final Integer offset() {
        return viewModel.getMarketOperation().isPositionSizeEnabled() ? PositionSizeViewModel.getPositionEnabledColor(viewModel) : PositionSizeViewModel.getPrimaryTextColor(viewModel);
    }

    @Override
    public Object invoke() {
        return offset();
    }
}
