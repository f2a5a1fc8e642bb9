/*
 * Callback that ignores its Unit argument and fires the view model's reset listener if one is set.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TicketResetCallback extends Lambda implements Function1 {
    final PositionSizeViewModel viewModel;

    TicketResetCallback(final PositionSizeViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public final void invokeReset(final Unit unit) {
        final Function0<Unit> onReset = this.viewModel.getOnReset();
        if (onReset != null) {
            onReset.invoke();
        }
    }

    @Override
    public Object invoke(final Object arg) {
        // The argument is cast to Unit only to match the signature and is never read, though a
        // non-Unit argument still fails the cast.
        invokeReset((Unit) arg);
        return Unit.INSTANCE;
    }
}
