/*
 * Forwards a boolean result to the view model's input-changed listener, but only when the result
 * is false; a true result does nothing. The listener is looked up at call time, so one registered
 * later is still used.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FalseResultCallback extends Lambda implements Function1 {

    final PositionSizeViewModel viewModel;

    FalseResultCallback(PositionSizeViewModel positionSizeViewModel) {
        super(1);
        this.viewModel = positionSizeViewModel;
    }

    public final void onResult(boolean value) {
        if (!value) {
            Function0<Unit> onInputChanged = this.viewModel.getOnInputChanged();
            // If no listener is registered, the false result is dropped without effect.
            if (onInputChanged != null) {
                onInputChanged.invoke();
            }
        }
    }

    @Override
    public Object invoke(Object value) {
        // A null or non-Boolean argument fails at this cast or unboxing.
        onResult(((Boolean) value).booleanValue());
        return Unit.INSTANCE;
    }
}
