/*
 * Supplies, as a no-argument function, whether the quantity input can be edited, reading live
 * state from the view model's market operation and symbol account on each call.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EnabledGetter extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    EnabledGetter(PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final Boolean isEnabled() {
        // The result is true when the quantity mode is editable or the account allows cash
        // quantity, and position sizing is off. The bitwise operators evaluate all three getters.
        // For example, editable false, cash true and sizing false gives true.
        return Boolean.valueOf((viewModel.getMarketOperation().isQuantityModeEditable() | viewModel.getSymbolInfo().getAccount().isCashQuantityAllowed()) & (true ^ viewModel.getMarketOperation().isPositionSizeEnabled()));
    }

    @Override
    public Object invoke() {
        return isEnabled();
    }
}
