/*
 * Gives the leverage picker its preselected value, taken from the presenter's current leverage
 * each time the dialog asks.
 */
package com.lorrerel.view.main.tradingideas;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.dialogs.DialogHost;

final class ShortDefaultProvider extends Lambda implements Function1 {
        ShortDefaultProvider(TradingIdeaPresenter tradingIdeaPresenter) {
        super(1);
        this.presenter = tradingIdeaPresenter;
    }

    public final Short defaultItem (DialogHost itemDefault) {
        Intrinsics.checkNotNullParameter((Object) itemDefault, "$this$itemDefault");
        Short leverage = TradingIdeaPresenter.getLeverage(this.presenter);
        // A null leverage is replaced by -1 so the picker always gets a Short: with no leverage
        // set the default is -1, while a set value of 50 is returned as 50.
        return leverage == null ? Short.valueOf((short) -1) : leverage;
    }

    @Override
    public Object invoke(Object dialogHost) {
        return defaultItem((DialogHost) dialogHost);
    }

    final TradingIdeaPresenter presenter;
}
