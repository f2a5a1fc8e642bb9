/*
 * Callback that stores entered text as the market operation's stop-loss text and then notifies the
 * input-changed listener if one is set.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TicketStringSetter extends Lambda implements Function1 {
    final PositionSizeViewModel viewModel;

    TicketStringSetter(final PositionSizeViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public final void applyName(final String value) {
        this.viewModel.getMarketOperation().setStopLossText(value);

        // The listener runs after the write, so it sees the new text.
        final Function0<Unit> onInputChanged = this.viewModel.getOnInputChanged();
        if (onInputChanged != null) {
            onInputChanged.invoke();
        }
    }

    @Override
    public Object invoke(final Object arg) {
        applyName((String) arg);
        return Unit.INSTANCE;
    }
}
