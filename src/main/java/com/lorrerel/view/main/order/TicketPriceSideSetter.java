/*
 * Callback that stores a PriceSide as the market operation's open side and then notifies the
 * input-changed listener if one is set.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.PriceSide;

final class TicketPriceSideSetter extends Lambda implements Function1 {
    final PositionSizeViewModel viewModel;

    TicketPriceSideSetter(final PositionSizeViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public final void applyPriceSide(final PriceSide priceSide) {
        this.viewModel.getMarketOperation().setOpenSide(priceSide);

        // Notifying after the write lets the listener read the new side; the side is passed
        // through without any check here.
        final Function0<Unit> onInputChanged = this.viewModel.getOnInputChanged();
        if (onInputChanged != null) {
            onInputChanged.invoke();
        }
    }

    @Override
    public Object invoke(final Object arg) {
        applyPriceSide((PriceSide) arg);
        return Unit.INSTANCE;
    }
}
