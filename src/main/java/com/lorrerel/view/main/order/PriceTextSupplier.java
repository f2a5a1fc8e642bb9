/*
 * Returns the market operation's stop-loss text, read anew each time the function is invoked.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PriceTextSupplier extends Lambda<String> implements Function0<String> {
    /**
     * Only the view model reference is held; the text is never cached.
     */
    final PositionSizeViewModel viewModel;

    PriceTextSupplier(PositionSizeViewModel positionSizeViewModel) {
        super(0);
        this.viewModel = positionSizeViewModel;
    }

    @Override
    public final String invoke() {
        return this.viewModel.getMarketOperation().getStopLossText();
    }
}
