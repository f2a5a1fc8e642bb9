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
        super( 2 );
    }

    /**
     * Constructor order is PortfolioMetricsProvider, then PortfolioMetricsPresenter.
     * PortfolioMetricsPresenter is a Scoped definition of the same scope as this presenter.
     */
    public final PortfolioMetricsLookupPresenter create(org.koin.core.scope.Scope $this$single, org.koin.core.parameter.ParametersHolder it ) {
        // Both arguments are checked before any lookup, so a null fails before either dependency
        // is requested.
        Intrinsics.checkNotNullParameter( $this$single, "$this$single");
        Intrinsics.checkNotNullParameter( it, "it" );

        return new PortfolioMetricsLookupPresenter(
                (PortfolioMetricsProvider) $this$single.get(Reflection.getOrCreateKotlinClass(PortfolioMetricsProvider.class),
                null, null),
                (PortfolioMetricsPresenter) $this$single.get(
                        Reflection.getOrCreateKotlinClass( PortfolioMetricsPresenter.class ),
                        null, null ) );
    }

    @Override
    public Object invoke( Object input1, Object input2 ) {
        return create( (org.koin.core.scope.Scope) input1, (org.koin.core.parameter.ParametersHolder) input2 );
    }
}
