/*
 * Builds a PortfolioManagerPresenter for the MainActivity scope. Koin calls invoke with the scope
 * and the parameters. create null-checks both and resolves three dependencies from the scope, in
 * constructor order, before building the presenter. The parameters are otherwise unused.
 */
package com.lorrerel.di;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.portfolio.performance.PortfolioReturnsMaker;
import com.lorrerel.view.main.portfolio2.PortfolioManagerPresenter;
import com.lorrerel.view.main.portfolioreturns.PortfolioReturnsPresenter;

final class PortfolioManagerPresenterDefinition extends Lambda implements Function2 {

    public static final PortfolioManagerPresenterDefinition INSTANCE = new PortfolioManagerPresenterDefinition();

    PortfolioManagerPresenterDefinition() {
        // Arity 2 matches the scope and parameters that invoke receives.
        super(2);
    }

    /**
     * Constructor order is Context, PortfolioReturnsPresenter, PortfolioReturnsMaker.
     * PortfolioReturnsPresenter is a Scoped definition of the same scope, registered after this
     * one in MainActivityScopeDefinitions.
     */
    public final PortfolioManagerPresenter create( org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params ) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(params, "params");

        // Lookups run in argument order, with Context first. If any lookup fails, the later ones
        // are never made and no presenter is built. PortfolioReturnsPresenter comes back as the
        // scope's single cached instance, built on demand if this is its first use.
        return new PortfolioManagerPresenter(
                (Context) scope.get(
                        Reflection.getOrCreateKotlinClass(Context.class),
                        null,
                        null
                ),
                (PortfolioReturnsPresenter) scope.get(
                        Reflection.getOrCreateKotlinClass( PortfolioReturnsPresenter.class ),
                        null, null
                ),
                (PortfolioReturnsMaker) scope.get(
                        Reflection.getOrCreateKotlinClass( PortfolioReturnsMaker.class ),
                        null, null
                )
        );
    }

    @Override
    public Object invoke( Object input1, Object input2) {
        return create( (org.koin.core.scope.Scope) input1, (org.koin.core.parameter.ParametersHolder) input2);
    }
}
