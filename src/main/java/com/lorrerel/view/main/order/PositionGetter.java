/*
 * Returns the market operation's currently selected trade category, the same value PositionSetter
 * writes. It is read again on every call, so it reflects the latest selection.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.TradeType;

final class PositionGetter extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    PositionGetter(PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final TradeType position() {
        return viewModel.getMarketOperation().getCategory();
    }

    @Override
    public Object invoke() {
        return position();
    }
}
