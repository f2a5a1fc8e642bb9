/*
 * Supplies the selectable positions for a lot selector by asking the presenter for its lot options
 * on every call, so the list reflects the presenter's state at the moment the dialog requests it
 * rather than when this object was created.
 */
package com.lorrerel.investing.ui.dialogs;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.view.dialogs.DialogHost;

import java.util.List;

final class ItemsValueProvider extends Lambda<List<? extends Position>> implements Function1<DialogHost, List<? extends Position>> {
    final TradingIdeaPresenter presenter;

    ItemsValueProvider(TradingIdeaPresenter tradingIdeaPresenter) {
        super(1);
        this.presenter = tradingIdeaPresenter;
    }

    public final List<Position> invoke(DialogHost dialogHost) {
        Intrinsics.checkNotNullParameter(dialogHost, "$this$itemsValue");
        return TradingIdeaPresenter.getLotOptions(this.presenter);
    }
}
