/*
 * Supplies the default quantity mode for a selector by reading the unit of the presenter's current
 * order.
 */
package com.lorrerel.investing.ui.dialogs;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.types.QuantityMode;
import com.lorrerel.view.dialogs.DialogHost;

final class ItemDefaultProvider extends Lambda<QuantityMode> implements Function1<DialogHost, QuantityMode> {
    final TradingIdeaPresenter presenter;

    ItemDefaultProvider(TradingIdeaPresenter tradingIdeaPresenter) {
        super(1);
        this.presenter = tradingIdeaPresenter;
    }

    public final QuantityMode invoke(DialogHost dialogHost) {
        Intrinsics.checkNotNullParameter(dialogHost, "$this$itemDefault");
        Order order = TradingIdeaPresenter.getOrder(this.presenter);
        // An order that was never set makes this throw an uninitialized-property exception naming
        // mOrder, so the null assignment is never reached and no null is dereferenced below.
        if (order == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mOrder");
            order = null;
        }
        return order.getUnit();
    }
}
