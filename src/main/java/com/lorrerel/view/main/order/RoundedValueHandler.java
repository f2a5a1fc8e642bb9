/*
 * Receives a number, truncates it to the view model's rounding scale and stores the result in a
 * shared Ref.ObjectRef instead of returning it. Code holding the same reference reads the value
 * after invoking this handler.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import com.lorrerel.utils.extension.NumberFormatter;

final class RoundedValueHandler extends Lambda implements Function1 {

    /**
     * The holder is shared with the creating code. Each call overwrites its element, so only the
     * most recent value remains.
     */
    final Ref.ObjectRef roundedValue;
    final PositionSizeViewModel viewModel;

    RoundedValueHandler(Ref.ObjectRef roundedValueRef, PositionSizeViewModel positionSizeViewModel) {
        super(1);
        this.roundedValue = roundedValueRef;
        this.viewModel = positionSizeViewModel;
    }

    public final void onRoundedValueChanged(double value) {
        // The scale is read at each call, so a change of scale applies to the next value.
        this.roundedValue.element = NumberFormatter.truncate(value, PositionSizeViewModel.getRoundingScale(this.viewModel));
    }

    @Override
    public Object invoke(Object obj) {
        onRoundedValueChanged(((Number) obj).doubleValue());
        return Unit.INSTANCE;
    }
}
