/*
 * Supplies the quantity-mode picker's values by returning the presenter's getQuantityTypes list at
 * each call, after null-checking the DialogHost.
 */
package com.lorrerel.view.main.tradingideas;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.QuantityMode;
import com.lorrerel.view.dialogs.DialogHost;

import java.util.List;

final class ValueListProvider extends Lambda implements Function1 {
        ValueListProvider(TradingIdeaPresenter tradingIdeaPresenter) {
        super(1);
        this.presenter = tradingIdeaPresenter;
    }

    public final List<QuantityMode> itemValues (DialogHost itemsValue) {
        Intrinsics.checkNotNullParameter((Object) itemsValue, "$this$itemsValue");
        // The list is passed on without copying, and TitleListProvider labels the same source, so
        // label and value indices line up when both see the same order.
        return TradingIdeaPresenter.getQuantityTypes(this.presenter);
    }

    @Override
    public Object invoke(Object dialogHost) {
        return itemValues((DialogHost) dialogHost);
    }

    final TradingIdeaPresenter presenter;
}
