/*
 * Provider that returns the market operation's current open side, read on every call so it
 * reflects changes made through the side setter.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.PriceSide;

final class TicketPriceSideProvider extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    TicketPriceSideProvider(final PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final PriceSide getPriceSide() {
        return viewModel.getMarketOperation().getOpenSide();
    }

    @Override
    public Object invoke() {
        return getPriceSide();
    }
}
