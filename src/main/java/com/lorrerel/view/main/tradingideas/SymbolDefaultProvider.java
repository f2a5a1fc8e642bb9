/*
 * Provides the product-type picker's preselected TradeType by reading the presenter's current
 * product type at each call, after null-checking the DialogHost.
 */
package com.lorrerel.view.main.tradingideas;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.view.dialogs.DialogHost;

final class SymbolDefaultProvider extends Lambda implements Function1 {
        SymbolDefaultProvider(TradingIdeaPresenter tradingIdeaPresenter) {
        super(1);
        this.presenter = tradingIdeaPresenter;
    }

    public final TradeType defaultItem (DialogHost itemDefault) {
        Intrinsics.checkNotNullParameter((Object) itemDefault, "$this$itemDefault");
        // No fallback is applied, so whatever getProductType returns is what the dialog
        // preselects, and changes made through the presenter show up the next time the dialog
        // asks.
        return TradingIdeaPresenter.getProductType(this.presenter);
    }

    @Override
    public Object invoke(Object dialogHost) {
        return defaultItem((DialogHost) dialogHost);
    }

    final TradingIdeaPresenter presenter;
}
