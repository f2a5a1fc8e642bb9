/*
 * Provider that returns the market operation's offset-mode flag, read fresh on every call so it
 * reflects later changes.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TicketOffsetModeProvider extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    TicketOffsetModeProvider(final PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final Boolean isOffsetMode() {
        // The primitive result is autoboxed to Boolean.
        return viewModel.getMarketOperation().isOffsetMode();
    }

    @Override
    public Object invoke() {
        return isOffsetMode();
    }
}
