/*
 * Reports the market operation's stop-loss/take-profit checked flag, the same flag
 * TpSlToggleListener sets, reading it again on every call.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SlTpEnabledGetter extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    SlTpEnabledGetter(PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final Boolean isEnabled() {
        return viewModel.getMarketOperation().isSlTpChecked();
    }

    @Override
    public Object invoke() {
        return isEnabled();
    }
}
