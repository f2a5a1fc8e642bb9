/*
 * Builds a GrowthChartPresenter for the MainActivity scope. create rejects null arguments and then
 * builds the presenter with no dependencies, ignoring both the scope and the parameters.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.growth.chart.GrowthChartPresenter;

final class GrowthChartPresenterDefinition extends Lambda implements Function2 {

    public static final GrowthChartPresenterDefinition INSTANCE = new GrowthChartPresenterDefinition();

    GrowthChartPresenterDefinition() {
        super( 2 );
    }

    public final GrowthChartPresenter create( org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params ) {
        Intrinsics.checkNotNullParameter( scope, "scope" );
        Intrinsics.checkNotNullParameter( params, "params" );

        // The definition is Scoped, so later lookups in the same scope reuse this result, and
        // GrowthTablePresenter gets this same instance.
        return new GrowthChartPresenter();
    }

    @Override
    public Object invoke( Object input1, Object input2) {
        return create( (org.koin.core.scope.Scope) input1, (org.koin.core.parameter.ParametersHolder) input2 );
    }
}
