/*
 * Provider that returns the inverse of the market operation's read-only flag, so true means the
 * operation is not read-only.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TicketUnlockedProvider extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    TicketUnlockedProvider(final PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final Boolean isUnlocked() {
        return !this.viewModel.getMarketOperation().getReadOnly();
    }

    @Override
    public Object invoke() {
        return isUnlocked();
    }
}
