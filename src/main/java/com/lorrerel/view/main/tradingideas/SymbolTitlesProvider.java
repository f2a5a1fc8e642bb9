/*
 * Builds display labels for the product-type picker: for each TradeType from the presenter,
 * TradeLabels produces a label that also depends on the instrument type of the presenter's symbol
 * info. Labels keep the order of getProductTypes, the same list SymbolValuesProvider returns as
 * values.
 */
package com.lorrerel.view.main.tradingideas;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.utils.TradeLabels;
import com.lorrerel.view.dialogs.DialogHost;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class SymbolTitlesProvider extends Lambda implements Function1 {
        SymbolTitlesProvider(TradingIdeaPresenter tradingIdeaPresenter) {
        super(1);
        this.presenter = tradingIdeaPresenter;
    }

    public final List<String> itemTitles (DialogHost itemsTitle) {
        Intrinsics.checkNotNullParameter((Object) itemsTitle, "$this$itemsTitle");
        Iterable productTypes = (Iterable) TradingIdeaPresenter.getProductTypes(this.presenter);
        TradingIdeaPresenter tradingIdeaPresenter = this.presenter;
        Collection titles = new ArrayList(CollectionsKt.collectionSizeOrDefault(productTypes, 10));
        // Symbol info is fetched again for every entry rather than once before the loop.
        for (Object item : productTypes) {
            TradeType it = (TradeType) item;
            TradeLabels.Companion companion = TradeLabels.Companion;
            SymbolInfo symbolInfo = TradingIdeaPresenter.getSymbolInfo(tradingIdeaPresenter);
            // A null symbol info makes this call throw UninitializedPropertyAccessException naming
            // mSymbolInfo; because the check sits inside the loop, an empty product-type list
            // returns an empty list without touching symbol info.
            if (symbolInfo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSymbolInfo");
                symbolInfo = null;
            }
            titles.add(companion.getProductTypeLabel(it, symbolInfo.getInstrument().getInstrumentType()));
        }
        return (List) titles;
    }

    @Override
    public Object invoke(Object dialogHost) {
        return itemTitles((DialogHost) dialogHost);
    }

    final TradingIdeaPresenter presenter;
}
