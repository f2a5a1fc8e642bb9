package com.lorrerel.view.main.order;

import c.Unit;
import c.f.a.Function1;
import c.f.b.Lambda;
import c.f.b.Ref;

import com.lorrerel.utils.extension.NumberFormatter;

final class RoundedValueHandler extends Lambda implements Function1 {

    final Ref.c_2 roundedValue;
    final PositionSizeViewModel viewModel;

    RoundedValueHandler(Ref.c_2 roundedValueRef, PositionSizeViewModel positionSizeViewModel) {
        this.roundedValue = roundedValueRef;
        this.viewModel = positionSizeViewModel;
        super(1);
    }

    /**
     * Stores the result of NumberFormatter.truncate into the shared reference, and the enclosing
     * code reads it after the callback. The scale is fetched from the view model on each call.
     */
    public final void onRoundedValueChanged(double value) {
        this.roundedValue.a = NumberFormatter.truncate(value, PositionSizeViewModel.getRoundingScale(this.viewModel));
    }

    @Override
    public Object invoke(Object obj) {
        onRoundedValueChanged(((Number) obj).doubleValue());
        return Unit.INSTANCE;
    }
}
