/*
 * Supplies the quantity options as a list by copying the presenter's options on each call; the
 * copy follows the source's iteration order, the same order the title provider uses, so the label
 * at each index matches the value at that index.
 */
package com.lorrerel.investing.ui.dialogs;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.dialogs.DialogHost;

import java.util.List;

final class QuantityValuesProvider extends Lambda<List<? extends Short>> implements Function1<DialogHost, List<? extends Short>> {
    final TradingIdeaPresenter presenter;

    QuantityValuesProvider(TradingIdeaPresenter tradingIdeaPresenter) {
        super(1);
        this.presenter = tradingIdeaPresenter;
    }

    public final List<Short> invoke(DialogHost dialogHost) {
        Intrinsics.checkNotNullParameter(dialogHost, "$this$itemsValue");
        return CollectionsKt.toList(TradingIdeaPresenter.getQuantityOptions(this.presenter));
    }
}
