/*
 * Returns the first list of the symbol's order-type options pair, cast to ArrayList.
 * NonEmptyListChecker tests this list for emptiness, and IntListGetter reads the second list of
 * the same pair.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.extension.TradeExtensionsKt;

import java.util.ArrayList;

final class ValueListGetter extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    ValueListGetter(PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final ArrayList<String> names() {
        return (ArrayList) TradeExtensionsKt.getOrderTypeOptions(viewModel.getSymbolInfo()).getFirst();
    }

    @Override
    public Object invoke() {
        return names();
    }
}
