/*
 * Callback that stores entered text as the market operation's amount and then notifies the
 * input-changed listener if one is set.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TicketQuantityTextSetter extends Lambda implements Function1 {
    final PositionSizeViewModel viewModel;

    TicketQuantityTextSetter(final PositionSizeViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public final void applyQuantityText(final String value) {
        this.viewModel.getMarketOperation().setAmount(value);

        // The listener runs after setAmount, so it sees the new amount; a non-String argument
        // fails the cast in invoke.
        final Function0<Unit> onInputChanged = this.viewModel.getOnInputChanged();
        if (onInputChanged != null) {
            onInputChanged.invoke();
        }
    }

    @Override
    public Object invoke(final Object arg) {
        applyQuantityText((String) arg);
        return Unit.INSTANCE;
    }
}
