/*
 * Callback taking a boolean that notifies the input-changed listener for false and ignores true,
 * changing no state itself.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TicketFlagCallback extends Lambda implements Function1 {
    final PositionSizeViewModel viewModel;

    TicketFlagCallback(final PositionSizeViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public final void notifyIfFalse(final boolean flag) {
        if (!flag) {
            final Function0<Unit> onInputChanged = this.viewModel.getOnInputChanged();
            if (onInputChanged != null) {
                onInputChanged.invoke();
            }
        }
    }

    @Override
    public Object invoke(final Object arg) {
        // The argument is cast to Boolean and unboxed, so null or a non-Boolean value throws
        // before any check.
        notifyIfFalse((Boolean) arg);
        return Unit.INSTANCE;
    }
}
