/*
 * Builds the leverage picker's labels from the presenter's leverages, one label per value, in the
 * same source order that ShortValuesProvider copies for the values.
 */
package com.lorrerel.view.main.tradingideas;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.dialogs.DialogHost;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class ShortTitlesProvider extends Lambda implements Function1 {
        ShortTitlesProvider(TradingIdeaPresenter tradingIdeaPresenter) {
        super(1);
        this.presenter = tradingIdeaPresenter;
    }

    public final List<String> itemTitles (DialogHost itemsTitle) {
        Intrinsics.checkNotNullParameter((Object) itemsTitle, "$this$itemsTitle");
        // toList copies the leverages first, so the loop walks a separate list rather than the
        // presenter's collection itself.
        Iterable leverages = (Iterable) CollectionsKt.toList((Iterable) TradingIdeaPresenter.getLeverages(this.presenter));
        Collection titles = new ArrayList(CollectionsKt.collectionSizeOrDefault(leverages, 10));
        for (Object item : leverages) {
            short it = ((Number) item).shortValue();
            // Each label is the number followed by " x": 100 becomes "100 x" and -1 becomes "-1
            // x".
            titles.add(it + " x");
        }
        return (List) titles;
    }

    @Override
    public Object invoke(Object dialogHost) {
        return itemTitles((DialogHost) dialogHost);
    }

    final TradingIdeaPresenter presenter;
}
