/*
 * Reports whether the symbol has any order-type options. It checks that the first element of the
 * options pair, the list ValueListGetter returns, is not empty.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.extension.TradeExtensionsKt;

import java.util.Collection;

final class NonEmptyListChecker extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    NonEmptyListChecker(PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final Boolean hasValues() {
        // The first element is cast and dereferenced without a null check, so a null there would
        // throw.
        Collection collection = (Collection) TradeExtensionsKt.getOrderTypeOptions(viewModel.getSymbolInfo()).getFirst();
        return Boolean.valueOf(!collection.isEmpty());
    }

    @Override
    public Object invoke() {
        return hasValues();
    }
}
