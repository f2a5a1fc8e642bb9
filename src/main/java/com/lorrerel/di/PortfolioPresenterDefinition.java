/*
 * Builds a PortfolioPresenter for the MainActivity scope. create null-checks its two arguments,
 * resolves three collaborators from the scope in constructor order and builds the presenter. The
 * parameters are not passed on.
 */
package com.lorrerel.di;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.portfolio.performance.PortfolioAssetRowsBuilder;
import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.portfolio.PortfolioPresenter;

final class PortfolioPresenterDefinition extends Lambda implements Function2 {

    public static final PortfolioPresenterDefinition INSTANCE = new PortfolioPresenterDefinition();

    PortfolioPresenterDefinition() {
        // Arity 2 matches the scope and parameters that invoke receives.
        super(2);
    }

    /**
     * Constructor order is MainRouter, Context, PortfolioAssetRowsBuilder, and none of them is a
     * presenter registered in MainActivityScopeDefinitions. PortfolioPerformancePresenter is built with
     * the instance this returns.
     */
    public final PortfolioPresenter create( org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(params, "params");

        // Lookups run left to right: MainRouter, Context, then PortfolioAssetRowsBuilder, and a
        // failed lookup stops the later ones. The result is cached per scope, so this runs once
        // even though PortfolioPerformancePresenter also asks for it.
        return new PortfolioPresenter(
                (MainRouter) scope.get(
                        Reflection.getOrCreateKotlinClass(MainRouter.class),
                        null,
                        null ) ,
                (Context) scope.get(
                        Reflection.getOrCreateKotlinClass(Context.class),
                        null,
                        null ),
                (PortfolioAssetRowsBuilder) scope.get(
                        Reflection.getOrCreateKotlinClass(PortfolioAssetRowsBuilder.class),
                        null,
                        null ) );
    }

    @Override
    public Object invoke( Object input1, Object input2) {
        return create( (org.koin.core.scope.Scope) input1, (org.koin.core.parameter.ParametersHolder) input2);
    }
}
