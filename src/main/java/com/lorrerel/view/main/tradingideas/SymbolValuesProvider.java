/*
 * Supplies the TradeType values for the product-type picker by returning the presenter's
 * getProductTypes result cast to List, read at each call.
 */
package com.lorrerel.view.main.tradingideas;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.view.dialogs.DialogHost;

import java.util.List;

final class SymbolValuesProvider extends Lambda implements Function1 {
        SymbolValuesProvider(TradingIdeaPresenter tradingIdeaPresenter) {
        super(1);
        this.presenter = tradingIdeaPresenter;
    }

    public final List<TradeType> itemValues (DialogHost itemsValue) {
        Intrinsics.checkNotNullParameter((Object) itemsValue, "$this$itemsValue");
        // No copy is made, so the dialog gets the list object the presenter returned, in the same
        // order SymbolTitlesProvider labels.
        return (List) TradingIdeaPresenter.getProductTypes(this.presenter);
    }

    @Override
    public Object invoke(Object dialogHost) {
        return itemValues((DialogHost) dialogHost);
    }

    final TradingIdeaPresenter presenter;
}
