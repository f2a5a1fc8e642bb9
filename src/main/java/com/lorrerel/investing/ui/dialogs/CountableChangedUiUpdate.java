/*
 * Runs two static TradingIdeaPresenter calls on one presenter, openAttachment and then
 * getPrecisionFromPrice, as a no-argument Kotlin function whose invoke returns Unit.
 */
package com.lorrerel.investing.ui.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CountableChangedUiUpdate extends Lambda implements Function0 {
    final TradingIdeaPresenter presenter;

    CountableChangedUiUpdate(TradingIdeaPresenter tradingIdeaPresenter) {
        super(0);
        this.presenter = tradingIdeaPresenter;
    }

    public final void run() {
        // Both calls run in this order on each invoke.
        TradingIdeaPresenter.openAttachment(this.presenter);
        TradingIdeaPresenter.getPrecisionFromPrice(this.presenter);
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }
}
