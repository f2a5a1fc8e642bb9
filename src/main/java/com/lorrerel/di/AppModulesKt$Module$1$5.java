package com.lorrerel.di;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.portfolio.performance.PortfolioReturnsMaker;
import com.lorrerel.view.main.portfolio2.PortfolioManagerPresenter;
import com.lorrerel.view.main.portfolioreturns.PortfolioReturnsPresenter;

final class AppModulesKt$Module$1$5 extends Lambda implements Function2 {

    public static final AppModulesKt$Module$1$5 INSTANCE = new AppModulesKt$Module$1$5();

    AppModulesKt$Module$1$5() {
        super(2);
    }

    /**
     * Constructor order is Context, PortfolioReturnsPresenter, PortfolioReturnsMaker.
     * PortfolioReturnsPresenter is a Scoped definition of the same scope, registered after this
     * one in AppModulesKt$Module$1.
     */
    public final PortfolioManagerPresenter create( org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params ) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(params, "params");

        // Lookups run left to right, so a failure on Context means neither of the later two is
        // requested.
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
