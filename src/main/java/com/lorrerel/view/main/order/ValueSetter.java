/*
 * Writes edited amount text to the market operation field that matches the current quantity mode,
 * then fires the input-changed callback when one is set.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.QuantityMode;

final class ValueSetter extends Lambda implements Function1 {
    final PositionSizeViewModel viewModel;

    ValueSetter(PositionSizeViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public final void applyValue(String value) {
        // Null text throws before any field is written.
        Intrinsics.checkNotNullParameter(value, "value");
        // In QUANTITY mode the same text goes to both the amount and the disclosed amount, so "5"
        // sets both to "5". Every other mode writes only the cash amount and leaves the quantity
        // amounts unchanged.
        if (viewModel.getMarketOperation().getQuantityType() == QuantityMode.QUANTITY) {
            viewModel.getMarketOperation().setAmount(value);
            viewModel.getMarketOperation().setDisclosedAmount(value);
        } else {
            viewModel.getMarketOperation().setCashAmount(value);
        }
        // The callback runs after the write in either branch, so listeners see the stored value.
        Function0<Unit> onInputChanged2 = viewModel.getOnInputChanged();
        if (onInputChanged2 != null) {
            onInputChanged2.invoke();
        }
    }

    @Override
    public Object invoke(Object obj) {
        applyValue((String) obj);
        return Unit.INSTANCE;
    }
}
