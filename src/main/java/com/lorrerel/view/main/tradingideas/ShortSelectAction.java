/*
 * Handles a choice in the leverage picker by boxing the chosen short and passing it to the
 * presenter's setLeverageFrom.
 */
package com.lorrerel.view.main.tradingideas;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ShortSelectAction extends Lambda implements Function1 {
        ShortSelectAction(TradingIdeaPresenter tradingIdeaPresenter) {
        super(1);
        this.presenter = tradingIdeaPresenter;
    }

    public final void onItemSelected (short it) {
        TradingIdeaPresenter.setLeverageFrom(this.presenter, Short.valueOf(it));
    }

    @Override
    public Object invoke(Object p1) {
        // The argument is accepted as any Number and narrowed with shortValue, so an Integer 100
        // arrives as the short 100.
        onItemSelected(((Number) p1).shortValue());
        return Unit.INSTANCE;
    }

    final TradingIdeaPresenter presenter;
}
