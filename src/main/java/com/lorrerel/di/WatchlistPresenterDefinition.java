/*
 * Builds a WatchlistPresenter for a Koin scope from four collaborators resolved by type, with no
 * qualifier or parameters: the main router, a quote info provider, a watchlist item builder and
 * the watchlist dialogs.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.symbolinfo.QuoteInfoProvider;
import com.lorrerel.core.symbolinfo.WatchlistItemBuilder;
import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.watchlist.WatchlistDialogs;
import com.lorrerel.view.main.watchlist.WatchlistPresenter;

final class WatchlistPresenterDefinition extends Lambda<WatchlistPresenter>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, WatchlistPresenter> {
    public static final WatchlistPresenterDefinition INSTANCE = new WatchlistPresenterDefinition();

    WatchlistPresenterDefinition() {
        // Arity 2 matches invoke's scope and parameters arguments.
        super(2);
    }

    @Override
    public final WatchlistPresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The lookups run in this order, so a missing definition surfaces for the first absent
        // type and the later lookups are not attempted.
        MainRouter mainRouter = (MainRouter) scope.get(Reflection.getOrCreateKotlinClass(MainRouter.class), null, null);
        QuoteInfoProvider quoteInfoProvider = (QuoteInfoProvider) scope.get(Reflection.getOrCreateKotlinClass(QuoteInfoProvider.class), null, null);
        WatchlistItemBuilder watchlistItemBuilder = (WatchlistItemBuilder) scope.get(Reflection.getOrCreateKotlinClass(WatchlistItemBuilder.class), null, null);
        WatchlistDialogs watchlistDialogs = (WatchlistDialogs) scope.get(Reflection.getOrCreateKotlinClass(WatchlistDialogs.class), null, null);
        // The constructor takes the dialogs second and the quote provider third, unlike the lookup
        // order. The named locals keep each value bound to its type, so reordering the lookups is
        // harmless.
        return new WatchlistPresenter(mainRouter, watchlistDialogs, quoteInfoProvider, watchlistItemBuilder);
    }
}
