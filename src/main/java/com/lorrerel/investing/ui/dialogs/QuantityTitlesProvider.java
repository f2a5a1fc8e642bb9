/*
 * Builds the labels for the quantity selector from the presenter's quantity options, copied into a
 * list first so labels follow the same order as the values provider's copy of the same options.
 */
package com.lorrerel.investing.ui.dialogs;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.dialogs.DialogHost;

import java.util.ArrayList;
import java.util.List;

final class QuantityTitlesProvider extends Lambda<List<? extends String>> implements Function1<DialogHost, List<? extends String>> {
    final TradingIdeaPresenter presenter;

    QuantityTitlesProvider(TradingIdeaPresenter tradingIdeaPresenter) {
        super(1);
        this.presenter = tradingIdeaPresenter;
    }

    public final List<String> invoke(DialogHost dialogHost) {
        Intrinsics.checkNotNullParameter(dialogHost, "$this$itemsTitle");
        Iterable<Short> options = CollectionsKt.toList(TradingIdeaPresenter.getQuantityOptions(this.presenter));
        List<String> titles = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(options, 10));
        for (Short option : options) {
            // The short is widened to int so it concatenates as a number: an option of 5 becomes
            // the label "5 x".
            titles.add(((int) option.shortValue()) + " x");
        }
        return titles;
    }
}
