/*
 * A singleton no-op function taking a position/idea pair; invoke passes the pair to the empty
 * accept and returns Unit.
 */
package com.lorrerel.investing.ui.tradingideas;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.model.TradingIdea;

// Click handler used when none is supplied; it ignores the click.
final class DefaultClickHandler extends Lambda<Unit> implements Function1<Pair<Integer, TradingIdea>, Unit> {
    public static final DefaultClickHandler INSTANCE = new DefaultClickHandler();

    DefaultClickHandler() {
        // Arity 1, matching Function1.
        super(1);
    }

    public final void accept(Pair<Integer, TradingIdea> it) {
    }

    @Override
    public Unit invoke(Pair<Integer, TradingIdea> it) {
        accept(it);
        return Unit.INSTANCE;
    }
}
