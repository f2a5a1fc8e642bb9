/*
 * Supplies the preselected quantity from the presenter, falling back to a sentinel when none is
 * chosen.
 */
package com.lorrerel.investing.ui.dialogs;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.dialogs.DialogHost;

final class QuantityDefaultProvider extends Lambda<Short> implements Function1<DialogHost, Short> {
    final TradingIdeaPresenter presenter;

    QuantityDefaultProvider(TradingIdeaPresenter tradingIdeaPresenter) {
        super(1);
        this.presenter = tradingIdeaPresenter;
    }

    public final Short invoke(DialogHost dialogHost) {
        Intrinsics.checkNotNullParameter(dialogHost, "$this$itemDefault");
        Short selectedQuantity = TradingIdeaPresenter.getSelectedQuantity(this.presenter);
        // Example: a selected quantity of 3 returns 3; with no selection the result is -1 rather
        // than null, since the result type is a non-null Short.
        return Short.valueOf(selectedQuantity != null ? selectedQuantity.shortValue() : -1);
    }
}
