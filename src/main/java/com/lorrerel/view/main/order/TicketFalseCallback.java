/*
 * Callback that fires the view model's input-changed listener only when it receives false; true
 * does nothing.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TicketFalseCallback extends Lambda implements Function1 {
    final PositionSizeViewModel viewModel;

    TicketFalseCallback(final PositionSizeViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public final void notifyIfFalse(final boolean flag) {
        if (!flag) {
            // The listener is read at call time, so one set or cleared later is honoured; null
            // means no notification.
            final Function0<Unit> onInputChanged = this.viewModel.getOnInputChanged();
            if (onInputChanged != null) {
                onInputChanged.invoke();
            }
        }
    }

    @Override
    public Object invoke(final Object arg) {
        notifyIfFalse((Boolean) arg);
        return Unit.INSTANCE;
    }
}
