/*
 * Builds the label list for the quantity mode selector from the presenter's quantity modes, one
 * label per mode in the same order, so the titles line up index by index with the values list that
 * is read from the same presenter modes.
 */
package com.lorrerel.investing.ui.dialogs;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.QuantityMode;
import com.lorrerel.utils.extension.EnumLabelsKt;
import com.lorrerel.view.dialogs.DialogHost;

import java.util.ArrayList;
import java.util.List;

final class ItemsTitleMapper extends Lambda<List<? extends String>> implements Function1<DialogHost, List<? extends String>> {
    final TradingIdeaPresenter presenter;

    ItemsTitleMapper(TradingIdeaPresenter tradingIdeaPresenter) {
        super(1);
        this.presenter = tradingIdeaPresenter;
    }

    public final List<String> invoke(DialogHost dialogHost) {
        Intrinsics.checkNotNullParameter(dialogHost, "$this$itemsTitle");
        Iterable<QuantityMode> modes = TradingIdeaPresenter.getQuantityModes(this.presenter);
        List<String> titles = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(modes, 10));
        for (QuantityMode mode : modes) {
            // Each mode's label comes from the shared quantity-or-cash naming helper; an empty
            // mode list gives an empty label list.
            titles.add(EnumLabelsKt.toQuantityOrCashName(mode));
        }
        return titles;
    }
}
