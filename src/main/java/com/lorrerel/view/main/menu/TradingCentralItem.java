/*
 * Builds one tile of the trading-tools grid for a Trading Central link. The tile has the
 * trading_tools_tcrp_title string and the ic_trading_central icon, and a TradingCentralClick for
 * the same presenter and link as its action.
 */
package com.lorrerel.view.main.menu;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.chart.link.TradingCentralLink;
import com.lorrerel.view.dialogs.DialogHost;
import com.lorrerel.view.dialogs.GridDialog;

final class TradingCentralItem extends Lambda<GridDialog.ListItem> implements Function1<DialogHost, GridDialog.ListItem> {
    final MenuPresenter presenter;
    final TradingCentralLink link;

    TradingCentralItem(MenuPresenter menuPresenter, TradingCentralLink tradingCentralLink) {
        super(1);
        presenter = menuPresenter;
        link = tradingCentralLink;
    }

    public final GridDialog.ListItem get(DialogHost item) {
        Intrinsics.checkNotNullParameter(item, "$this$item");
        // A new click action per call keeps each tile bound to its own link. With several Trading
        // Central links, every tile shares title and icon and differs only in the URL it opens.
        return new GridDialog.ListItem(R.string.trading_tools_tcrp_title, R.drawable.ic_trading_central, new TradingCentralClick(presenter, link));
    }

    @Override
    public GridDialog.ListItem invoke(DialogHost dialogHost) {
        return get(dialogHost);
    }
}
