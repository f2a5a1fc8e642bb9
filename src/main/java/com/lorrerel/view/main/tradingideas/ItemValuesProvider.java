/*
 * Supplies the selectable Position values for the picker by returning the presenter's sorted
 * account list unchanged; it pairs by index with the labels ItemTitlesProvider builds from the
 * same accessor.
 */
package com.lorrerel.view.main.tradingideas;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.view.dialogs.DialogHost;

import java.util.List;

final class ItemValuesProvider extends Lambda implements Function1 {
        ItemValuesProvider(TradingIdeaPresenter tradingIdeaPresenter) {
        super(1);
        this.presenter = tradingIdeaPresenter;
    }

    public final List<Position> itemValues (DialogHost itemsValue) {
        Intrinsics.checkNotNullParameter((Object) itemsValue, "$this$itemsValue");
        // Read at each call, so the picker gets the list as it stands when the dialog asks, not as
        // it was when this object was made.
        return TradingIdeaPresenter.getSortedAccounts(this.presenter);
    }

    @Override
    public Object invoke(Object dialogHost) {
        return itemValues((DialogHost) dialogHost);
    }

    final TradingIdeaPresenter presenter;
}
