/*
 * Returns the enum ordinal of the first trade type in the model's list, reading the list afresh on
 * each call.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.TradeType;

final class FirstOrdinalSupplier extends Lambda implements Function0 {

    final PositionSizeViewModel viewModel;

    FirstOrdinalSupplier(PositionSizeViewModel positionSizeViewModel) {
        super(0);
        this.viewModel = positionSizeViewModel;
    }

    public final Integer getFirstOrdinal() {
        // This expects at least one trade type. Whatever sits first in the list decides the value,
        // so reordering the list changes the result.
        return ((TradeType) this.viewModel.getModel().getTradeTypes().get(0)).ordinal();
    }

    @Override
    public Object invoke() {
        return getFirstOrdinal();
    }
}
