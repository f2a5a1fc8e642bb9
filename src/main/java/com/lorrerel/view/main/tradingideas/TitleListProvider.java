/*
 * Builds labels for the quantity-mode picker, turning each QuantityMode from the presenter into a
 * name with toQuantityOrCashName, one label per mode.
 */
package com.lorrerel.view.main.tradingideas;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.QuantityMode;
import com.lorrerel.utils.extension.EnumLabelsKt;
import com.lorrerel.view.dialogs.DialogHost;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class TitleListProvider extends Lambda implements Function1 {
        TitleListProvider(TradingIdeaPresenter tradingIdeaPresenter) {
        super(1);
        this.presenter = tradingIdeaPresenter;
    }

    public final List<String> titleList (DialogHost itemsTitle) {
        Intrinsics.checkNotNullParameter((Object) itemsTitle, "$this$itemsTitle");
        // ValueListProvider returns this same getQuantityTypes list as the values, so label i
        // belongs to value i as long as both calls give the same order.
        Iterable quantityTypes = TradingIdeaPresenter.getQuantityTypes(this.presenter);
        Collection titles = new ArrayList(CollectionsKt.collectionSizeOrDefault(quantityTypes, 10));
        for (Object item : quantityTypes) {
            QuantityMode it = (QuantityMode) item;
            // Labels follow the source order; an empty mode list yields an empty label list.
            titles.add(EnumLabelsKt.toQuantityOrCashName(it));
        }
        return (List) titles;
    }

    @Override
    public Object invoke(Object dialogHost) {
        return titleList((DialogHost) dialogHost);
    }

    final TradingIdeaPresenter presenter;
}
