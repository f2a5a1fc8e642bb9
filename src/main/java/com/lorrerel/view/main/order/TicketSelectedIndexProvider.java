/*
 * Provider that returns the market operation's selected index, the same value the operation-type
 * callback passes to the percent-selected listener.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TicketSelectedIndexProvider extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    TicketSelectedIndexProvider(final PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final Integer getSelectedIndex() {
        return viewModel.getMarketOperation().getSelectedIndex();
    }

    @Override
    public Object invoke() {
        return getSelectedIndex();
    }
}
