/*
 * Builds a PortfolioMetricsLookupPresenter for the MainActivity scope. create null-checks both
 * arguments and builds the presenter from two lookups in the same scope, while the parameters are
 * passed on to nothing.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.portfolio.performance.PortfolioMetricsProvider;
import com.lorrerel.view.main.metrics.PortfolioMetricsPresenter;
import com.lorrerel.view.main.portfoliometrics.lookup.PortfolioMetricsLookupPresenter;

final class PortfolioMetricsLookupPresenterDefinition extends Lambda implements Function2 {

    public static final PortfolioMetricsLookupPresenterDefinition INSTANCE = new PortfolioMetricsLookupPresenterDefinition();

    PortfolioMetricsLookupPresenterDefinition() {
        // Arity 2 matches the scope and parameters that invoke receives.
        super( 2 );
    }

    /**
     * Constructor order is PortfolioMetricsProvider, then PortfolioMetricsPresenter.
     * PortfolioMetricsPresenter is a Scoped definition of the same scope as this presenter.
     */
    public final PortfolioMetricsLookupPresenter create(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params ) {
        Intrinsics.checkNotNullParameter( scope, "$this$single");
        Intrinsics.checkNotNullParameter( params, "it" );

        // PortfolioMetricsProvider is requested first, and a failure there leaves the scoped
        // PortfolioMetricsPresenter untouched. When both lookups succeed, the presenter shares its
        // PortfolioMetricsPresenter with MetricsAssetsPresenter, since that instance is cached per
        // scope.
        return new PortfolioMetricsLookupPresenter(
                (PortfolioMetricsProvider) scope.get(Reflection.getOrCreateKotlinClass(PortfolioMetricsProvider.class),
                null, null),
                (PortfolioMetricsPresenter) scope.get(
                        Reflection.getOrCreateKotlinClass( PortfolioMetricsPresenter.class ),
                        null, null ) );
    }

    @Override
    public Object invoke( Object input1, Object input2 ) {
        return create( (org.koin.core.scope.Scope) input1, (org.koin.core.parameter.ParametersHolder) input2 );
    }
}
