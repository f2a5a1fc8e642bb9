/*
 * Provider that builds the size text from the operation's SL stop level and position info, but
 * only in offset mode; otherwise it returns null.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.utils.panel.StopLevelKind;

final class TicketOffsetSizeTextProvider extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    TicketOffsetSizeTextProvider(final PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final SingleKeyItem buildOffsetSizeText() {
        // The stop level and position info are read only when offset mode is on, since the ternary
        // skips the unused branch.
        return viewModel.getMarketOperation().isOffsetMode() ? PositionSizeViewModel.buildSizeText(viewModel, viewModel.getMarketOperation().getStopLevel(StopLevelKind.SL), viewModel.getMarketOperation().getPositionInfo()) : null;
    }

    @Override
    public Object invoke() {
        return buildOffsetSizeText();
    }
}
