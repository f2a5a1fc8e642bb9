/*
 * Callback that writes a boolean into the market operation's secondary flag, clears the other flag
 * when the value is true, and then notifies the input-changed listener if one is set.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TicketFlagSetter extends Lambda implements Function1 {
    final PositionSizeViewModel viewModel;

    TicketFlagSetter(final PositionSizeViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public final void applySecondaryFlag(final boolean flag) {
        this.viewModel.getMarketOperation().setSecondaryFlag(flag);
        if (flag) {
            this.viewModel.getMarketOperation().setOtherFlag(false);
        }

        // The listener runs after both flag writes, so it sees the final state, and it runs for
        // true and false alike.
        final Function0<Unit> onInputChanged = this.viewModel.getOnInputChanged();
        if (onInputChanged != null) {
            onInputChanged.invoke();
        }
    }

    @Override
    public Object invoke(final Object arg) {
        applySecondaryFlag((Boolean) arg);
        return Unit.INSTANCE;
    }
}
