/*
 * Builds a ChartPresenter from the scope's Router and a QuoteFieldFormatter. The formatter lookup
 * is given ChartParametersSupplier, so the formatter's definition receives a holder containing the
 * single value true.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.symbolinfo.QuoteFieldFormatter;
import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.chart.ChartPresenter;

final class ChartDefinition extends Lambda<ChartPresenter> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ChartPresenter> {
    public static final ChartDefinition INSTANCE = new ChartDefinition();

    ChartDefinition() {
        super(2);
    }

    @Override
    public final ChartPresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Intrinsics.checkNotNullParameter(it, "it");
        Router arg0 = (Router) scope.get(Reflection.getOrCreateKotlinClass(Router.class), null, null);
        // The supplier captures nothing, so its shared singleton is passed. MainActivityDefinition
        // resolves the same type with a supplier that yields false, so the two lookups hand the
        // formatter different flags.
        QuoteFieldFormatter arg1 = (QuoteFieldFormatter) scope.get(Reflection.getOrCreateKotlinClass(QuoteFieldFormatter.class), null, (Function0) ChartParametersSupplier.INSTANCE);
        return new ChartPresenter(arg0, arg1);
    }
}
