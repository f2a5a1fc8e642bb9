/*
 * Click callback for the ideas list adapter. It receives a pair of an action code and the idea,
 * and forwards only code 0 to the presenter's openIdea.
 */
package com.lorrerel.investing.ui.ideas.ideasList;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.model.TradingIdea;

final class TradingIdeaClickHandler extends Lambda implements Function1 {
    final TradingIdeasFragment fragment;

    TradingIdeaClickHandler(TradingIdeasFragment tradingIdeasFragment) {
        super(1);
        this.fragment = tradingIdeasFragment;
    }

    public final void invoke(Pair<Integer, TradingIdea> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Only action 0 opens the idea.
        if (it.getFirst().intValue() == 0) {
            // For example, Pair(0, idea) opens that idea, while Pair(1, idea) or any other code
            // does nothing.
            this.fragment.getPresenter().openIdea(it.getSecond());
        }
    }

    @Override
    public Object invoke(Object o) {
        invoke((Pair) o);
        return Unit.INSTANCE;
    }
}
