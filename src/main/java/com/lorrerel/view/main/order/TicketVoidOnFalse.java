/*
 * Callback that fires the input-changed listener when given false and does nothing for true; it
 * writes no state.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TicketVoidOnFalse extends Lambda implements Function1 {
    final PositionSizeViewModel viewModel;

    TicketVoidOnFalse(final PositionSizeViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public final void notifyIfFalse(final boolean flag) {
        if (!flag) {
            // With no listener set, false is ignored too.
            final Function0<Unit> onInputChanged = this.viewModel.getOnInputChanged();
            if (onInputChanged != null) {
                onInputChanged.invoke();
            }
        }
    }

    @Override
    public Object invoke(final Object arg) {
        // Unboxing a null argument throws NullPointerException.
        notifyIfFalse((Boolean) arg);
        return Unit.INSTANCE;
    }
}
