package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.portfolio.performance.PortfolioMetricsProvider;
import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.metrics.PortfolioMetricsPresenter;

final class AppModulesKt$Module$1$9 extends Lambda implements Function2 {

    public static final AppModulesKt$Module$1$9 INSTANCE = new AppModulesKt$Module$1$9();

    AppModulesKt$Module$1$9() {
        super(2);
    }

    /**
     * Constructor order is MainRouter, then PortfolioMetricsProvider; neither is a presenter registered
     * in AppModulesKt$Module$1. MetricsAssetsPresenter and PortfolioMetricsLookupPresenter are
     * both built with the instance this returns.
     */
    public final PortfolioMetricsPresenter create( org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(params, "params");

        // A failed MainRouter lookup stops creation before PortfolioMetricsProvider is requested.
        return new PortfolioMetricsPresenter(
                (MainRouter) scope.get(
                        Reflection.getOrCreateKotlinClass( MainRouter.class ),
                        null,
                        null ),
                (PortfolioMetricsProvider) scope.get(
                        Reflection.getOrCreateKotlinClass( PortfolioMetricsProvider.class ),
                        null,
                        null
                )
        );
    }

    @Override
    public Object invoke( Object input1, Object input2 ) {
        return create( (org.koin.core.scope.Scope) input1, (org.koin.core.parameter.ParametersHolder) input2 );
    }
}
