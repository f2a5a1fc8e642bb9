/*
 * Builds a MarketDepthPresenter for a Koin scope and passes it the MainRouter that the scope
 * resolves by type, with no qualifier.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.marketdepth.MarketDepthPresenter;

final class MarketDepthPresenterDefinition extends Lambda<MarketDepthPresenter>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, MarketDepthPresenter> {
    public static final MarketDepthPresenterDefinition INSTANCE = new MarketDepthPresenterDefinition();

    MarketDepthPresenterDefinition() {
        super(2);
    }

    @Override
    public final MarketDepthPresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The router is looked up on every invoke, so the presenter receives whichever MainRouter
        // the scope resolves at that moment. If none can be resolved, get throws before the
        // constructor runs.
        return new MarketDepthPresenter((MainRouter) scope.get(Reflection.getOrCreateKotlinClass(MainRouter.class), null, null));
    }
}
