/*
 * One-argument Kotlin function object for ChartPresenter.createAlert: given a watchlist item, it
 * asks the item for an update built from the captured instrument and shows the result through the
 * dialog manager.
 */
package com.lorrerel.investing.ui.chart;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.lorrerel.core.data.watchlist.model.WatchlistItem;
import com.lorrerel.investing.dialog.DialogManager;
import com.lorrerel.profinanceapi.model2.SymbolInfo;

final class CreateAlertAction extends Lambda implements kotlin.jvm.functions.Function1 {
    final SymbolInfo symbolInfo;

    CreateAlertAction(SymbolInfo symbolInfo) {
        super(1);
        this.symbolInfo = symbolInfo;
    }

    public final void onItem(WatchlistItem it) {
        DialogManager.INSTANCE.show(it.update(symbolInfo));
    }

    @Override
    public Object invoke(Object watchlistItem) {
        onItem((WatchlistItem) watchlistItem);
        return Unit.INSTANCE;
    }
}
