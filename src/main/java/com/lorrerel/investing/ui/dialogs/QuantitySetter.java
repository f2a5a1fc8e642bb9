/*
 * Passes a quantity chosen in the dialog to the presenter as its selected quantity.
 */
package com.lorrerel.investing.ui.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class QuantitySetter extends Lambda<Unit> implements Function1<Short, Unit> {
    final TradingIdeaPresenter presenter;

    QuantitySetter(TradingIdeaPresenter tradingIdeaPresenter) {
        super(1);
        this.presenter = tradingIdeaPresenter;
    }

    public final Unit invoke(Short s) {
        // A null argument throws NullPointerException at unboxing, before the presenter is called.
        TradingIdeaPresenter.setSelectedQuantity(this.presenter, Short.valueOf(s.shortValue()));
        return Unit.INSTANCE;
    }
}
