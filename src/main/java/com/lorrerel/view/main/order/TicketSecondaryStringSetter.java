/*
 * Callback that stores entered text as the market operation's take-profit text and then notifies
 * the input-changed listener if one is set.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TicketSecondaryStringSetter extends Lambda implements Function1 {
    final PositionSizeViewModel viewModel;

    TicketSecondaryStringSetter(final PositionSizeViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public final void applySecondaryText(final String value) {
        this.viewModel.getMarketOperation().setTakeProfitText(value);
        // Notification follows the write so the listener reads the new text; with no listener set
        // the text is still stored.
        final Function0<Unit> onInputChanged = this.viewModel.getOnInputChanged();
        if (onInputChanged != null) {
            onInputChanged.invoke();
        }
    }

    @Override
    public Object invoke(final Object arg) {
        applySecondaryText((String) arg);
        return Unit.INSTANCE;
    }
}
