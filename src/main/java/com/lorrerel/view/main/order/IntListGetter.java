/*
 * Returns the second list of the order-type options pair computed from the symbol info.
 * ValueListGetter returns the first list of the same pair.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.extension.TradeExtensionsKt;

import java.util.ArrayList;

final class IntListGetter extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    IntListGetter(PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final ArrayList<Integer> values() {
        // The pair is computed again on each call, and its second element is cast to ArrayList.
        return (ArrayList) TradeExtensionsKt.getOrderTypeOptions(viewModel.getSymbolInfo()).getSecond();
    }

    @Override
    public Object invoke() {
        return values();
    }
}
