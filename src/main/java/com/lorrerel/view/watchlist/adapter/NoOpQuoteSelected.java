/*
 * Default quote-selection callback, shared through INSTANCE: invoke casts its argument to a
 * (symbol, key item) Pair, throws on null, and returns Unit without reading the pair's contents.
 */
package com.lorrerel.view.watchlist.adapter;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.profinanceapi.model2.SymbolInfo;

final class NoOpQuoteSelected extends Lambda implements Function1 {
    public static final NoOpQuoteSelected INSTANCE = new NoOpQuoteSelected();

    NoOpQuoteSelected() {
        super(1);
    }

    public final void onQuoteSelected(Pair<? extends SymbolInfo, SingleKeyItem> it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public Object invoke(Object pair) {
        onQuoteSelected((Pair) pair);
        return Unit.INSTANCE;
    }
}
