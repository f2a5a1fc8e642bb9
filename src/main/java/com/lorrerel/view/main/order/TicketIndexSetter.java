/*
 * Callback that takes an integer, applies it as an option through the view model, and then
 * notifies the quantity-changed listener if one is set.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TicketIndexSetter extends Lambda implements Function1 {
    final PositionSizeViewModel viewModel;

    TicketIndexSetter(final PositionSizeViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public final void applyIndex(final int n) {
        PositionSizeViewModel.invokeApplyOption(this.viewModel, n);

        // The listener runs after the option is applied, so it observes the updated state; invoke
        // accepts any Number and intValue truncates it, e.g. 2.7 becomes 2.
        final Function0<Unit> onQuantityChanged = this.viewModel.getOnQuantityChanged();
        if (onQuantityChanged != null) {
            onQuantityChanged.invoke();
        }
    }

    @Override
    public Object invoke(final Object arg) {
        applyIndex(((Number) arg).intValue());
        return Unit.INSTANCE;
    }
}
