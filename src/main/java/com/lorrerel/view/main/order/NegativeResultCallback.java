/*
 * Forwards a false boolean result to the view model's input-changed listener and ignores a true
 * one, behaving the same as FalseResultCallback. The listener is fetched on each call and skipped
 * when it is absent.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NegativeResultCallback extends Lambda implements Function1 {

    final PositionSizeViewModel viewModel;

    NegativeResultCallback(PositionSizeViewModel positionSizeViewModel) {
        super(1);
        this.viewModel = positionSizeViewModel;
    }

    public final void onNegativeResult(boolean value) {
        if (!value) {
            Function0<Unit> onInputChanged = this.viewModel.getOnInputChanged();
            if (onInputChanged != null) {
                onInputChanged.invoke();
            }
        }
    }

    @Override
    public Object invoke(Object value) {
        // A null or non-Boolean argument fails at this cast or unboxing, before the check runs.
        onNegativeResult(((Boolean) value).booleanValue());
        return Unit.INSTANCE;
    }
}
