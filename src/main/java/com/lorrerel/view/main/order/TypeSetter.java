/*
 * Applies a chosen quantity mode to the market operation, then notifies the quantity-changed
 * listener if one is set.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.QuantityMode;

final class TypeSetter extends Lambda implements Function1 {
    final PositionSizeViewModel viewModel;

    TypeSetter(PositionSizeViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public final void setType(QuantityMode it) {
        // A null mode throws before anything is written.
        Intrinsics.checkNotNullParameter(it, "it");
        viewModel.getMarketOperation().setQuantityType(it);
        // Switching to CASH resets the quantity multiplier to 1. Other modes keep whatever
        // multiplier is stored.
        if (it == QuantityMode.CASH) {
            viewModel.getMarketOperation().setQuantityMultiplier(1);
        }
        // Notification follows both writes, so listeners see the new mode and multiplier together.
        Function0<Unit> onQuantityChanged = viewModel.getOnQuantityChanged();
        if (onQuantityChanged != null) {
            onQuantityChanged.invoke();
        }
    }

    @Override
    public Object invoke(Object obj) {
        setType((QuantityMode) obj);
        return Unit.INSTANCE;
    }
}
