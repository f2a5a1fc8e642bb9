/*
 * Reads the stop-loss/take-profit text from the market operation for display. TpSlTextSetter
 * writes the same property.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SlTpTextGetter extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    SlTpTextGetter(PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final String text() {
        return viewModel.getMarketOperation().getSlTpText();
    }

    @Override
    public Object invoke() {
        return text();
    }
}
