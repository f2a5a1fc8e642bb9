/*
 * Builds a PortfolioReturnsPresenter for the MainActivity scope. create checks both arguments for
 * null and builds the presenter with no dependencies.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.portfolioreturns.PortfolioReturnsPresenter;

final class PortfolioReturnsPresenterDefinition extends Lambda implements Function2 {

    public static final PortfolioReturnsPresenterDefinition INSTANCE = new PortfolioReturnsPresenterDefinition();

    PortfolioReturnsPresenterDefinition() {
        super( 2 );
    }

    public final PortfolioReturnsPresenter create( org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params ) {
        Intrinsics.checkNotNullParameter( scope, "scope" );
        Intrinsics.checkNotNullParameter( params, "params" );

        // The Scoped definition caches this object, so PortfolioManagerPresenter gets the same one
        // the scope hands to any other caller.
        return new PortfolioReturnsPresenter();
    }

    @Override
    public Object invoke( Object input1, Object input2) {
        return create( (org.koin.core.scope.Scope) input1, (org.koin.core.parameter.ParametersHolder) input2 );
    }
}
