/*
 * Provider that reports whether the symbol's route allows validity and the validity options for
 * the operation's type filter have a non-empty first list.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.extension.TradeExtensionsKt;

import java.util.Collection;

final class TicketNonEmptyFlagProvider extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    TicketNonEmptyFlagProvider(final PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final Boolean isNonEmptyFlag() {
        // & does not short-circuit, so the options are computed even when validity is disabled;
        // e.g. a disabled route with options still gives false.
        return viewModel.getSymbolInfo().getRoute().isValidityEnabled() & !((Collection) TradeExtensionsKt.getValidityOptions(viewModel.getSymbolInfo(), viewModel.getMarketOperation().getTypeFilter()).getFirst()).isEmpty();
    }

    @Override
    public Object invoke() {
        return isNonEmptyFlag();
    }
}
