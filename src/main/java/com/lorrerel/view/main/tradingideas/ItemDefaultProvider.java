/*
 * Returns the presenter's current Position, read at each call rather than stored, as the default
 * item of a picker dialog; the DialogHost argument is only null-checked.
 */
package com.lorrerel.view.main.tradingideas;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.view.dialogs.DialogHost;

final class ItemDefaultProvider extends Lambda implements Function1 {
        ItemDefaultProvider(TradingIdeaPresenter tradingIdeaPresenter) {
        super(1);
        this.presenter = tradingIdeaPresenter;
    }

    public final Position defaultItem (DialogHost itemDefault) {
        Intrinsics.checkNotNullParameter((Object) itemDefault, "$this$itemDefault");
        // No fallback is applied here, so the dialog receives exactly what getAccount returns.
        return TradingIdeaPresenter.getAccount(this.presenter);
    }

    @Override
    public Object invoke(Object dialogHost) {
        return defaultItem((DialogHost) dialogHost);
    }

    final TradingIdeaPresenter presenter;
}
