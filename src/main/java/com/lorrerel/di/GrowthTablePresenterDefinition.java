package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.portfolio.performance.PortfolioGrowthMaker;
import com.lorrerel.view.main.growth.table.GrowthTablePresenter;
import com.lorrerel.view.main.growth.chart.GrowthChartPresenter;

final class GrowthTablePresenterDefinition extends Lambda implements Function2 {

    public static final GrowthTablePresenterDefinition INSTANCE = new GrowthTablePresenterDefinition();

    GrowthTablePresenterDefinition() {
        super( 2 );
    }

    /**
     * Constructor order is GrowthChartPresenter, then PortfolioGrowthMaker. GrowthChartPresenter is a
     * Scoped definition of this scope, while PortfolioGrowthMaker is not among the presenters
     * registered in MainActivityScopeDefinitions.
     */
    public final GrowthTablePresenter create( org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params ) {
        Intrinsics.checkNotNullParameter( scope, "scope" );
        Intrinsics.checkNotNullParameter( params, "params" );

        // Lookups run left to right, so GrowthChartPresenter is requested before PortfolioGrowthMaker.
        return new GrowthTablePresenter(
                (GrowthChartPresenter) scope.get(
                        Reflection.getOrCreateKotlinClass(GrowthChartPresenter.class), null, null ),
                (PortfolioGrowthMaker) scope.get(
                        Reflection.getOrCreateKotlinClass(PortfolioGrowthMaker.class), null, null ) );
    }

    @Override
    public Object invoke( Object input1, Object input2) {
        return create( (org.koin.core.scope.Scope) input1, (org.koin.core.parameter.ParametersHolder) input2 );
    }
}
