/*
 * Supplies the fragment's TradingIdeasPresenter on first lazy access by asking the fragment's
 * scope for that class. The result is cast, so a scope entry of another type throws
 * ClassCastException.
 */
package com.lorrerel.investing.ui.ideas.ideasList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import com.lorrerel.investing.ui.tradingideas.TradingIdeasPresenter;

final class TradingIdeasPresenterInitializer extends Lambda implements Function0 {
    final TradingIdeasFragment fragment;

    TradingIdeasPresenterInitializer(TradingIdeasFragment tradingIdeasFragment) {
        super(0);
        this.fragment = tradingIdeasFragment;
    }

    public final TradingIdeasPresenter create() {
        return (TradingIdeasPresenter) this.fragment.getScope()
                .get(Reflection.getOrCreateKotlinClass(TradingIdeasPresenter.class), null, null);
    }

    @Override
    public Object invoke() {
        return create();
    }
}
