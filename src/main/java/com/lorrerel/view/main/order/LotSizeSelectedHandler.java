/*
 * Stores a lot size the user chose on the market operation, then fires the optional
 * quantity-changed callback.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LotSizeSelectedHandler extends Lambda<Unit> implements Function1<Number, Unit> {
    final PositionSizeViewModel viewModel;

    LotSizeSelectedHandler(PositionSizeViewModel positionSizeViewModel) {
        super(1);
        this.viewModel = positionSizeViewModel;
    }

    public final void onLotSizeSelected(short s) {
        // The value is boxed into a nullable Short selection. The callback runs only after the
        // store, so it reads the new lot size.
        this.viewModel.getMarketOperation().setLotSizeSelection(Short.valueOf(s));
        Function0<Unit> onQuantityChanged = this.viewModel.getOnQuantityChanged();
        if (onQuantityChanged != null) {
            onQuantityChanged.invoke();
        }
    }

    @Override
    public Unit invoke(Number value) {
        // Any Number is narrowed to a short. For example, 300 stays 300, while 70000 becomes 4464
        // because narrowing keeps the low 16 bits.
        onLotSizeSelected(value.shortValue());
        return Unit.INSTANCE;
    }
}
