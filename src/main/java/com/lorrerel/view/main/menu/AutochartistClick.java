/*
 * Action run when an Autochartist tile in the trading-tools grid is pressed: it opens the router's
 * browser screen, titled with the trading_tools_autochartist_title string and pointed at the
 * link's web URL.
 */
package com.lorrerel.view.main.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.profinanceapi.chart.link.AutochartistLink;
import com.lorrerel.utils.extension.WebRequestUrlKt;
import com.lorrerel.view.main.MainRouter;

final class AutochartistClick extends Lambda<Unit> implements Function0<Unit> {
    final MenuPresenter presenter;
    final AutochartistLink link;

    AutochartistClick(MenuPresenter menuPresenter, AutochartistLink autochartistLink) {
        super(0);
        presenter = menuPresenter;
        link = autochartistLink;
    }

    public final void run() {
        // The router is reached through MenuPresenter.getRouter because the field is private;
        // WebRequestUrlKt.getWebUrl turns the link into the address to load.
        MainRouter.openBrowser$default(MenuPresenter.getRouter(presenter), StringResources.INSTANCE.getString(R.string.trading_tools_autochartist_title), WebRequestUrlKt.getWebUrl(link), null, null, true, null, 44, null);
    }

    @Override
    public Unit invoke() {
        run();
        return Unit.INSTANCE;
    }
}
