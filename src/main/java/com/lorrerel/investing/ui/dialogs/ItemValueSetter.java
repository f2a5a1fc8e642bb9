/*
 * Forwards a position chosen in the dialog to the presenter's lot selection. A null position fails
 * the parameter check first, so the presenter is only called with a non-null value.
 */
package com.lorrerel.investing.ui.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.model2.Position;

final class ItemValueSetter extends Lambda<Unit> implements Function1<Position, Unit> {
    final TradingIdeaPresenter presenter;

    ItemValueSetter(TradingIdeaPresenter tradingIdeaPresenter) {
        super(1);
        this.presenter = tradingIdeaPresenter;
    }

    public final Unit invoke(Position position) {
        Intrinsics.checkNotNullParameter(position, "value");
        TradingIdeaPresenter.selectLot(this.presenter, position);
        return Unit.INSTANCE;
    }
}
