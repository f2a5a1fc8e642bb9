package com.lorrerel.view.main.menu;

import c.f.a.Function1;
import c.f.b.Intrinsics;
import c.f.b.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.chart.link.AutochartistLink;
import com.lorrerel.view.dialogs.DialogHost;
import com.lorrerel.view.dialogs.GridDialog;

/**
 * Grid cell for one Autochartist link. Each cell gets its own click handler bound to that link.
 */
final class AutochartistItem extends Lambda implements Function1<DialogHost, GridDialog.GridItem> {
    final MenuPresenter presenter;
    final AutochartistLink link;

    AutochartistItem(MenuPresenter menuPresenter, AutochartistLink autochartistLink) {
        super(1);
        presenter = menuPresenter;
        link = autochartistLink;
    }

    public final GridDialog.GridItem get(DialogHost $this$item) {
        Intrinsics.e($this$item, "$this$item");
        return new GridDialog.GridItem(R.string.trading_tools_autochartist_title, R.drawable.ic_autochartist, new AutochartistClick(presenter, link));
    }

    @Override
    public GridDialog.GridItem invoke(DialogHost obj) {
        return get(obj);
    }
}
