package com.lorrerel.investing.ui.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CountableChangedUiUpdate extends Lambda implements Function0 {
    final TradingIdeaPresenter this$0;

    CountableChangedUiUpdate(TradingIdeaPresenter tradingIdeaPresenter) {
        super(0);
        this.this$0 = tradingIdeaPresenter;
    }

    /**
     * Posted to the UI thread by the change listener, so both presenter calls run there,
     * openAttachment first.
     */
    public final void run() {
        TradingIdeaPresenter.openAttachment(this.this$0);
        TradingIdeaPresenter.getPrecisionFromPrice(this.this$0);
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }
}
