/*
 * Provider that returns the market operation's primary flag, the same flag the boolean setter
 * writes, read fresh on each call.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TicketPrimaryFlagProvider extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    TicketPrimaryFlagProvider(final PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final Boolean isPrimaryFlag() {
        return viewModel.getMarketOperation().isPrimaryFlag();
    }

    @Override
    public Object invoke() {
        return isPrimaryFlag();
    }
}
