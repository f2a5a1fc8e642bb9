/*
 * Chooses the hint for the amount field. It returns the quantity hint when the market operation is
 * in QUANTITY mode and the cash hint in any other mode, reading them again on each call.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.QuantityMode;

final class HintGetter extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    HintGetter(PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final String hint() {
        return viewModel.getMarketOperation().getQuantityType() == QuantityMode.QUANTITY ? viewModel.getMarketOperation().getQuantityHint() : viewModel.getMarketOperation().getCashHint();
    }

    @Override
    public Object invoke() {
        return hint();
    }
}
