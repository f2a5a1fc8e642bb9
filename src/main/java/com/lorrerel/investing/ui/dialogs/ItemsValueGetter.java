/*
 * Supplies the selectable quantity modes straight from the presenter on each call; since the title
 * mapper reads the same presenter list in the same order, the label at each index describes the
 * mode at that index.
 */
package com.lorrerel.investing.ui.dialogs;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.QuantityMode;
import com.lorrerel.view.dialogs.DialogHost;

import java.util.List;

final class ItemsValueGetter extends Lambda<List<? extends QuantityMode>> implements Function1<DialogHost, List<? extends QuantityMode>> {
    final TradingIdeaPresenter presenter;

    ItemsValueGetter(TradingIdeaPresenter tradingIdeaPresenter) {
        super(1);
        this.presenter = tradingIdeaPresenter;
    }

    public final List<QuantityMode> invoke(DialogHost dialogHost) {
        Intrinsics.checkNotNullParameter(dialogHost, "$this$itemsValue");
        return TradingIdeaPresenter.getQuantityModes(this.presenter);
    }
}
