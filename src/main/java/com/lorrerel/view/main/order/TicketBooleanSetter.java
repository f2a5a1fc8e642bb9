/*
 * Callback taking one boolean that stores it as the market operation's primary flag and then
 * notifies the view model's input-changed listener, if one is set.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TicketBooleanSetter extends Lambda implements Function1 {
    final PositionSizeViewModel viewModel;

    TicketBooleanSetter(final PositionSizeViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public final void applyBoolean(final boolean flag) {
        this.viewModel.getMarketOperation().setPrimaryFlag(flag);
        // Only a true value clears the other flag, so this call never leaves both set; false
        // leaves the other flag as it was, e.g. applyBoolean(false) with other true keeps other
        // true.
        if (flag) {
            this.viewModel.getMarketOperation().setOtherFlag(false);
        }

        final Function0<Unit> onInputChanged = this.viewModel.getOnInputChanged();
        if (onInputChanged != null) {
            onInputChanged.invoke();
        }
    }

    @Override
    public Object invoke(final Object arg) {
        applyBoolean((Boolean) arg);
        return Unit.INSTANCE;
    }
}
