/*
 * Handles a selection in the Position picker: the chosen Position is null-checked and then handed
 * to the presenter's setAccountFrom.
 */
package com.lorrerel.view.main.tradingideas;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.model2.Position;

final class ItemSelectAction extends Lambda implements Function1 {
        ItemSelectAction(TradingIdeaPresenter tradingIdeaPresenter) {
        super(1);
        this.presenter = tradingIdeaPresenter;
    }

    public final void onItemSelected (Position it) {
        Intrinsics.checkNotNullParameter(it, "it");
        TradingIdeaPresenter.setAccountFrom(this.presenter, it);
    }

    @Override
    public Object invoke(Object position) {
        // The Object from the generic Function1 call is cast to Position, so a value of any other
        // type fails here with ClassCastException before the presenter is reached.
        onItemSelected((Position) position);
        return Unit.INSTANCE;
    }

    final TradingIdeaPresenter presenter;
}
