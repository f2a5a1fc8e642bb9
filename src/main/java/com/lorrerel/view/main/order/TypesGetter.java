/*
 * Returns the market operation's quantity modes list itself, with no copy. Its order matches
 * TypeNamesGetter's labels, and its size drives QuantityOffsetGetter's color choice.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.QuantityMode;

import java.util.List;

final class TypesGetter extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    TypesGetter(PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final List<QuantityMode> types() {
        return viewModel.getMarketOperation().getQuantityModes();
    }

    @Override
    public Object invoke() {
        return types();
    }
}
