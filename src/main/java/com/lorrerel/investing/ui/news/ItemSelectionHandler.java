/*
 * Receives (index, item) pairs from the news list adapter and forwards the item to the fragment's
 * presenter when the index is zero.
 */
package com.lorrerel.investing.ui.news;

import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import kotlin.Unit;

import com.lorrerel.profinanceapi.model2.NewsItem;

final class ItemSelectionHandler extends Lambda implements kotlin.jvm.functions.Function1 {
    final NewsFragment fragment;
    ItemSelectionHandler(NewsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void handle(Pair<Integer, NewsItem> pair) {
        int idx = pair.getFirst();
        // Any nonzero first value does nothing; invoke still returns Unit.
        if (idx == 0) {
            this.fragment.getPresenter().onItemSelected(pair.getSecond());
        }
    }

    @Override
    public Object invoke(Object o1) {
        handle((Pair) o1);
        return Unit.INSTANCE;
    }
}
