/*
 * Handles a choice in the quantity-mode picker: the chosen QuantityMode is null-checked and passed
 * to the presenter's setQuantityTypeFrom.
 */
package com.lorrerel.view.main.tradingideas;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.QuantityMode;

final class ValueSelectAction extends Lambda implements Function1 {
        ValueSelectAction(TradingIdeaPresenter tradingIdeaPresenter) {
        super(1);
        this.presenter = tradingIdeaPresenter;
    }

    public final void onItemSelected(QuantityMode it) {
            Intrinsics.checkNotNullParameter(it, "it");
            TradingIdeaPresenter.setQuantityTypeFrom(this.presenter, it);
    }

    @Override
    public Object invoke(Object quantityMode) {
        // The Object from the generic call is cast to QuantityMode, so a value of another type
        // fails here with ClassCastException before the presenter is touched.
        onItemSelected((QuantityMode) quantityMode);
        return Unit.INSTANCE;
    }

    final TradingIdeaPresenter presenter;
}
