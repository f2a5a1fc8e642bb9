/*
 * Reports the effective quantity mode: QUANTITY whenever position sizing is enabled, whatever mode
 * is stored, and otherwise the stored mode. For example, stored CASH with sizing on yields
 * QUANTITY.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.QuantityMode;

final class TypeGetter extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    TypeGetter(PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final QuantityMode type() {
        return viewModel.getMarketOperation().isPositionSizeEnabled() ? QuantityMode.QUANTITY : viewModel.getMarketOperation().getQuantityType();
    }

    @Override
    public Object invoke() {
        return type();
    }
}
