/*
 * Returns the cash amount text for the amount field in CASH mode and an empty string in any other
 * mode.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.QuantityMode;

final class TextGetter extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    TextGetter(PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final String text() {
        String it = viewModel.getMarketOperation().getCashAmount();
        String str = "";
        // Clearing it sends non-cash modes to the empty-string fallback. A null cash amount in
        // CASH mode also gives "".
        if (!(viewModel.getMarketOperation().getQuantityType() == QuantityMode.CASH)) {
            it = null;
        }
        return it != null ? it : str;
    }

    @Override
    public Object invoke() {
        return text();
    }
}
