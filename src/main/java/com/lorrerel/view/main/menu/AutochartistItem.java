/*
 * Builds one tile of the trading-tools grid for an Autochartist link. The tile has a fixed title
 * string and the ic_autochartist icon, and its press action is an AutochartistClick bound to the
 * same presenter and link.
 */
package com.lorrerel.view.main.menu;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.chart.link.AutochartistLink;
import com.lorrerel.view.dialogs.DialogHost;
import com.lorrerel.view.dialogs.GridDialog;

final class AutochartistItem extends Lambda<GridDialog.ListItem> implements Function1<DialogHost, GridDialog.ListItem> {
    final MenuPresenter presenter;
    final AutochartistLink link;

    AutochartistItem(MenuPresenter menuPresenter, AutochartistLink autochartistLink) {
        super(1);
        presenter = menuPresenter;
        link = autochartistLink;
    }

    public final GridDialog.ListItem get(DialogHost item) {
        Intrinsics.checkNotNullParameter(item, "$this$item");
        // A new AutochartistClick is made on every call, so each tile opens the link it was built
        // for; the host argument only passes the null check.
        return new GridDialog.ListItem(R.string.trading_tools_autochartist_title, R.drawable.ic_autochartist, new AutochartistClick(presenter, link));
    }

    @Override
    public GridDialog.ListItem invoke(DialogHost dialogHost) {
        return get(dialogHost);
    }
}
