/*
 * Supplies the leverage picker's values as a list copied from the presenter's leverages at the
 * moment the dialog asks.
 */
package com.lorrerel.view.main.tradingideas;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.dialogs.DialogHost;

import java.util.List;

final class ShortValuesProvider extends Lambda implements Function1 {
        ShortValuesProvider(TradingIdeaPresenter tradingIdeaPresenter) {
        super(1);
        this.presenter = tradingIdeaPresenter;
    }

    public final List<Short> itemValues (DialogHost itemsValue) {
        Intrinsics.checkNotNullParameter((Object) itemsValue, "$this$itemsValue");
        // toList returns a new list, so later changes to the presenter's collection do not alter
        // what the picker holds; it keeps the source's iteration order, which ShortTitlesProvider
        // also walks.
        return CollectionsKt.toList((Iterable) TradingIdeaPresenter.getLeverages(this.presenter));
    }

    @Override
    public Object invoke(Object dialogHost) {
        return itemValues((DialogHost) dialogHost);
    }

    final TradingIdeaPresenter presenter;
}
