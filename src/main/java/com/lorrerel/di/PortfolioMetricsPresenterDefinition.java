/*
 * Builds a PortfolioMetricsPresenter for the MainActivity scope. create null-checks the scope and
 * parameters, then resolves MainRouter and PortfolioMetricsProvider from the scope and passes them
 * to the constructor. The definition is Scoped, so the first lookup in a scope runs this lambda.
 * Later lookups, such as those made by the two presenters built on it, reuse that result.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.portfolio.performance.PortfolioMetricsProvider;
import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.metrics.PortfolioMetricsPresenter;

final class PortfolioMetricsPresenterDefinition extends Lambda implements Function2 {

    public static final PortfolioMetricsPresenterDefinition INSTANCE = new PortfolioMetricsPresenterDefinition();

    PortfolioMetricsPresenterDefinition() {
        // Arity 2 matches the scope and parameters that invoke receives.
        super(2);
    }

    /**
     * Constructor order is MainRouter, then PortfolioMetricsProvider; neither is a presenter registered
     * in MainActivityScopeDefinitions. MetricsAssetsPresenter and PortfolioMetricsLookupPresenter are
     * both built with the instance this returns.
     */
    public final PortfolioMetricsPresenter create( org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params) {
        // Both checks run before any lookup, so a null argument fails without touching the scope.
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
