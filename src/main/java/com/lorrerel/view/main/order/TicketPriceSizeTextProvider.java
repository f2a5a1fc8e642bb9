/*
 * Provider that builds the size text from the SL stop level and position info when offset mode is
 * off, and returns null in offset mode.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.utils.panel.StopLevelKind;

final class TicketPriceSizeTextProvider extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    TicketPriceSizeTextProvider(final PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final SingleKeyItem buildPriceSizeText() {
        // x ^ true is the negation of x, so offset mode true gives null and false builds the text.
        return viewModel.getMarketOperation().isOffsetMode() ^ true ? PositionSizeViewModel.buildSizeText(viewModel, viewModel.getMarketOperation().getStopLevel(StopLevelKind.SL), viewModel.getMarketOperation().getPositionInfo()) : null;
    }

    @Override
    public Object invoke() {
        return buildPriceSizeText();
    }
}
