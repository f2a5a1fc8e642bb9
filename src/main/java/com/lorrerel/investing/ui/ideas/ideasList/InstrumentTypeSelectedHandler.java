package com.lorrerel.investing.ui.ideas.ideasList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.panel.InstrumentType;

/**
 * Tab callback: each InstrumentType picked in the tab list goes straight to the presenter's
 * setInstrumentType. A null type fails the check first.
 */
final class InstrumentTypeSelectedHandler extends Lambda implements Function1 {
    final TradingIdeasFragment fragment;

    InstrumentTypeSelectedHandler(TradingIdeasFragment tradingIdeasFragment) {
        super(1);
        this.fragment = tradingIdeasFragment;
    }

    public final void invoke(InstrumentType it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.fragment.getPresenter().setInstrumentType(it);
    }

    @Override
    public Object invoke(Object o) {
        invoke((InstrumentType) o);
        return Unit.INSTANCE;
    }
}
