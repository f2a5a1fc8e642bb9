/*
 * Builds a MetricsAssetsPresenter for the MainActivity scope. After null checks on both arguments,
 * create resolves PortfolioMetricsPresenter from the same scope and hands it to the constructor.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.view.main.metrics.PortfolioMetricsPresenter;
import com.lorrerel.view.main.metrics.assets.MetricsAssetsPresenter;

final class MetricsAssetsPresenterDefinition extends Lambda implements Function2 {


    public static final MetricsAssetsPresenterDefinition INSTANCE = new MetricsAssetsPresenterDefinition();

    MetricsAssetsPresenterDefinition() {
        super( 2 );
    }

    public final MetricsAssetsPresenter create( org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params ) {
        Intrinsics.checkNotNullParameter( scope, "scope" );
        Intrinsics.checkNotNullParameter( params, "params" );

        // PortfolioMetricsPresenter is Scoped. If it does not exist yet, this lookup builds it
        // first, which in turn needs MainRouter and PortfolioMetricsProvider. Otherwise the
        // instance already shared with PortfolioMetricsLookupPresenter comes back.
        return new MetricsAssetsPresenter(
                (PortfolioMetricsPresenter) scope.get(
                        Reflection.getOrCreateKotlinClass( PortfolioMetricsPresenter.class ),
                        null, null
                )
        );
    }

    @Override
    public Object invoke( Object input1, Object input2 ) {
        return create( (org.koin.core.scope.Scope) input1, (org.koin.core.parameter.ParametersHolder) input2 );
    }
}
