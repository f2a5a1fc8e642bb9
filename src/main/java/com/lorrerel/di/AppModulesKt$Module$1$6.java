package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.portfolioreturns.PortfolioReturnsPresenter;

final class AppModulesKt$Module$1$6 extends Lambda implements Function2 {

    public static final AppModulesKt$Module$1$6 INSTANCE = new AppModulesKt$Module$1$6();

    AppModulesKt$Module$1$6() {
        super( 2 );
    }

    /**
     * Needs nothing from the scope; both parameters are only null-checked.
     * PortfolioManagerPresenter receives the instance created here as its second constructor
     * argument.
     */
    public final PortfolioReturnsPresenter create( org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params ) {
        Intrinsics.checkNotNullParameter( scope, "scope" );
        Intrinsics.checkNotNullParameter( params, "params" );

        return new PortfolioReturnsPresenter();
    }

    @Override
    public Object invoke( Object input1, Object input2) {
        return create( (org.koin.core.scope.Scope) input1, (org.koin.core.parameter.ParametersHolder) input2 );
    }
}
