/*
 * Zero-argument callback that, when run, applies a stored TradeType to a stored presenter through
 * setProductTypeFrom and returns Unit; TradingIdeaConfirmDialog registers it as the confirm
 * action, so the change happens only after the user confirms.
 */
package com.lorrerel.view.main.tradingideas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.TradeType;

final class ConfirmationAction extends Lambda implements Function0 {
        ConfirmationAction(TradingIdeaPresenter tradingIdeaPresenter, TradeType tradeType) {
        super(0);
        this.presenter = tradingIdeaPresenter;
        this.productType = tradeType;
    }

    public final void onConfirm () {
        TradingIdeaPresenter.setProductTypeFrom(this.presenter, this.productType);
    }

    @Override
    public Object invoke() {
        onConfirm();
        return Unit.INSTANCE;
    }

    final TradingIdeaPresenter presenter;
    final TradeType productType;
}
