/*
 * Handles a choice in the product-type picker by null-checking the chosen TradeType and passing it
 * to the presenter's changeProductTypeFrom.
 */
package com.lorrerel.view.main.tradingideas;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.TradeType;

final class SymbolSelectAction extends Lambda implements Function1 {
        SymbolSelectAction(TradingIdeaPresenter tradingIdeaPresenter) {
        super(1);
        this.presenter = tradingIdeaPresenter;
    }

    public final void onItemSelected (TradeType it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // This goes through changeProductTypeFrom, not the setProductTypeFrom that
        // ConfirmationAction calls after a confirmation.
        TradingIdeaPresenter.changeProductTypeFrom(this.presenter, it);
    }

    @Override
    public Object invoke(Object tradeType) {
        onItemSelected((TradeType) tradeType);
        return Unit.INSTANCE;
    }

    final TradingIdeaPresenter presenter;
}
