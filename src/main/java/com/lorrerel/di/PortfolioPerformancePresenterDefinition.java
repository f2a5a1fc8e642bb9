/*
 * Builds a PortfolioPerformancePresenter for the MainActivity scope. create fetches
 * PortfolioAssetRowsBuilder and the scoped PortfolioPresenter from the scope and passes them to
 * the constructor in swapped order. Koin reaches create through invoke, and the parameters are
 * only null-checked.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.portfolio.performance.PortfolioAssetRowsBuilder;
import com.lorrerel.view.main.portfolio.PortfolioPresenter;
import com.lorrerel.view.main.portfolio.performance.PortfolioPerformancePresenter;

final class PortfolioPerformancePresenterDefinition extends Lambda implements Function2 {

    public static final PortfolioPerformancePresenterDefinition INSTANCE = new PortfolioPerformancePresenterDefinition();

    PortfolioPerformancePresenterDefinition() {
        // Arity 2 matches the scope and parameters that invoke receives.
        super( 2 );
    }

    /**
     * The interactor is fetched first, but the constructor takes the two the other way round:
     * PortfolioPresenter first, then PortfolioAssetRowsBuilder.
     */
    public final PortfolioPerformancePresenter create( org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params ) {
        Intrinsics.checkNotNullParameter(params, "it");

        // Fetching into locals fixes the lookup order. If the PortfolioAssetRowsBuilder lookup throws,
        // PortfolioPresenter is never requested.
        PortfolioAssetRowsBuilder portfolioInteractor = (PortfolioAssetRowsBuilder) scope.get(
                        Reflection.getOrCreateKotlinClass( PortfolioAssetRowsBuilder.class ),
                        null, null);
        // PortfolioPresenter is Scoped, so this returns the scope's cached instance or builds it
        // now. Building it requests PortfolioAssetRowsBuilder again for its own constructor.
        PortfolioPresenter portfolioPresenter = (PortfolioPresenter) scope.get(
                        Reflection.getOrCreateKotlinClass(PortfolioPresenter.class),
                        null,
                        null);
        return new PortfolioPerformancePresenter(portfolioPresenter, portfolioInteractor);
    }

    @Override
    public Object invoke( Object input1, Object input2 ) {
        return create( (org.koin.core.scope.Scope) input1, (org.koin.core.parameter.ParametersHolder) input2 );
    }
}
