package com.lorrerel.investing.ui.chart;

import c.f.b.o;
import c.z;

import com.lorrerel.core.app.watchlist.model.WatchlistItem;
import com.lorrerel.investing.dialog.DialogManager;
import com.lorrerel.profinanceapi.model2.SymbolInfo;

/**
 * Watchlist callback: creates an alert for the stored instrument on each item it is given, and
 * shows the result as a dialog message.
 */
final class CreateAlertAction extends o implements c.f.a.b_2 {
    final SymbolInfo symbolInfo;

    CreateAlertAction(SymbolInfo symbolInfo) {
        super(1);
        this.symbolInfo = symbolInfo;
    }

    public final void onItem(WatchlistItem it) {
        DialogManager.INSTANCE.showMessage(it.createAlert(symbolInfo));
    }

    @Override
    public Object invoke(Object watchlistItem) {
        onItem((WatchlistItem) watchlistItem);
        return z.a;
    }
}
