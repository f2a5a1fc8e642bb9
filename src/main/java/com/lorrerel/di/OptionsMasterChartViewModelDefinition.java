/*
 * Creates an OptionsMasterChartViewModel for a Koin scope from the Android context, the scope's
 * OptionsMasterPapersPresenter, a QuoteInfoProvider and an OptionMetricRowBuilder. Only the row
 * builder lookup carries parameters. They come from the stateless OptionsMasterNullParamsProvider,
 * whose holder contains the single value false.
 */
package com.lorrerel.di;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.symbolinfo.OptionMetricRowBuilder;
import com.lorrerel.core.symbolinfo.QuoteInfoProvider;
import com.lorrerel.view.main.optionMaster.OptionsMasterPapersPresenter;
import com.lorrerel.view.main.optionMaster.adapter.OptionsMasterChartViewModel;

final class OptionsMasterChartViewModelDefinition extends Lambda<OptionsMasterChartViewModel>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, OptionsMasterChartViewModel> {
    public static final OptionsMasterChartViewModelDefinition INSTANCE = new OptionsMasterChartViewModelDefinition();

    OptionsMasterChartViewModelDefinition() {
        // Arity 2 covers invoke's scope and parameters arguments.
        super(2);
    }

    @Override
    public final OptionsMasterChartViewModel invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The papers presenter is resolved first. As a scoped definition, it is the same instance
        // the other options master view models in this scope receive.
        OptionsMasterPapersPresenter optionsMasterPapersPresenter = (OptionsMasterPapersPresenter) scope.get(Reflection.getOrCreateKotlinClass(OptionsMasterPapersPresenter.class), null, null);
        Context context = org.koin.android.ext.koin.ModuleExtKt.androidContext(scope);
        QuoteInfoProvider quoteInfoProvider = (QuoteInfoProvider) scope.get(Reflection.getOrCreateKotlinClass(QuoteInfoProvider.class), null, null);
        OptionsMasterNullParamsProvider optionsMasterNullParamsProvider = OptionsMasterNullParamsProvider.INSTANCE;
        // The parameters lambda runs when the row builder is resolved, so the builder's definition
        // gets a holder whose only value is false.
        return new OptionsMasterChartViewModel(context, optionsMasterPapersPresenter, quoteInfoProvider, (OptionMetricRowBuilder) scope.get(Reflection.getOrCreateKotlinClass(OptionMetricRowBuilder.class), null, optionsMasterNullParamsProvider));
    }
}
