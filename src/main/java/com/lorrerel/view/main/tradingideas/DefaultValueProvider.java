/*
 * Supplies the default selection for a QuantityMode picker by reading the quantity mode of the
 * presenter's current order each time the dialog asks, so the preselection reflects the order as
 * it is at that moment.
 */
package com.lorrerel.view.main.tradingideas;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.types.QuantityMode;
import com.lorrerel.view.dialogs.DialogHost;

final class DefaultValueProvider extends Lambda implements Function1 {
        DefaultValueProvider(TradingIdeaPresenter tradingIdeaPresenter) {
        super(1);
        this.presenter = tradingIdeaPresenter;
    }

    public final QuantityMode defaultItem (DialogHost itemDefault) {
        Intrinsics.checkNotNullParameter((Object) itemDefault, "$this$itemDefault");
        Order mOrder = TradingIdeaPresenter.getOrder(this.presenter);
        // A null order makes this call throw an UninitializedPropertyAccessException naming
        // mOrder, so the return below only runs with an order that is set.
        if (mOrder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mOrder");
            mOrder = null;
        }
        return mOrder.getQuantityMode();
    }

    @Override
    public Object invoke(Object dialogHost) {
        return defaultItem((DialogHost) dialogHost);
    }

    final TradingIdeaPresenter presenter;
}
