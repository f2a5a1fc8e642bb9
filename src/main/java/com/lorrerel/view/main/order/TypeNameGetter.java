/*
 * Converts the market operation's current quantity mode into its display name with
 * toQuantityOrCashName. TypeNamesGetter applies the same conversion to every available mode, so
 * the names agree.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.extension.EnumLabelsKt;

final class TypeNameGetter extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    TypeNameGetter(PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final String typeName() {
        return EnumLabelsKt.toQuantityOrCashName(viewModel.getMarketOperation().getQuantityType());
    }

    @Override
    public Object invoke() {
        return typeName();
    }
}
