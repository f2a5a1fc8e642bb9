/*
 * Callback that writes entered text into the market operation's stop-loss text and then, if a
 * listener is set, fires input-changed.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TicketTextUpdater extends Lambda implements Function1 {
    final PositionSizeViewModel viewModel;

    TicketTextUpdater(final PositionSizeViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public final void applyText(final String value) {
        this.viewModel.getMarketOperation().setStopLossText(value);

        final Function0<Unit> onInputChanged = this.viewModel.getOnInputChanged();
        if (onInputChanged != null) {
            onInputChanged.invoke();
        }
    }

    @Override
    public Object invoke(final Object arg) {
        // null passes the String cast and reaches setStopLossText; a non-String argument throws
        // ClassCastException.
        applyText((String) arg);
        return Unit.INSTANCE;
    }
}
