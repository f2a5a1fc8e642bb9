/*
 * Forwards a quantity mode picked in the dialog to the presenter. A null mode fails the parameter
 * check before the presenter is touched, so the presenter never receives null from this path.
 */
package com.lorrerel.investing.ui.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.QuantityMode;

final class ItemSelectionSetter extends Lambda<Unit> implements Function1<QuantityMode, Unit> {
    final TradingIdeaPresenter presenter;

    ItemSelectionSetter(TradingIdeaPresenter tradingIdeaPresenter) {
        super(1);
        this.presenter = tradingIdeaPresenter;
    }

    public final Unit invoke(QuantityMode quantityMode) {
        Intrinsics.checkNotNullParameter(quantityMode, "it");
        TradingIdeaPresenter.setQuantityMode(this.presenter, quantityMode);
        return Unit.INSTANCE;
    }
}
