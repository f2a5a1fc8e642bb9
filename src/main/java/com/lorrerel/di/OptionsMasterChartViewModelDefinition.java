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

/**
 * Builds OptionsMasterChartViewModel from a Context, the papers presenter, QuoteInfoProvider and
 * OptionMetricRowBuilder.
 */
final class OptionsMasterChartViewModelDefinition extends Lambda<OptionsMasterChartViewModel>
        implements Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, OptionsMasterChartViewModel> {
    public static final OptionsMasterChartViewModelDefinition INSTANCE = new OptionsMasterChartViewModelDefinition();

    OptionsMasterChartViewModelDefinition() {
        super(2);
    }

    @Override
    public final OptionsMasterChartViewModel invoke(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
        Intrinsics.e(scope, "$this$viewModel");
        Intrinsics.e(parameters, "it");
        // The presenter is looked up before Context is fetched, though Context is the first
        // constructor argument.
        OptionsMasterPapersPresenter optionsMasterPapersPresenter = (OptionsMasterPapersPresenter) scope.b(Reflection.b(OptionsMasterPapersPresenter.class), null, null);
        Context context = org.koin.android.b.b.b_2.a(scope);
        QuoteInfoProvider quoteInfoProvider = (QuoteInfoProvider) scope.b(Reflection.b(QuoteInfoProvider.class), null, null);
        // The shared OptionsMasterNullParamsProvider goes in as the third lookup argument, where
        // the other lookups pass null.
        OptionsMasterNullParamsProvider optionsMasterNullParamsProvider = OptionsMasterNullParamsProvider.INSTANCE;
        return new OptionsMasterChartViewModel(context, optionsMasterPapersPresenter, quoteInfoProvider, (OptionMetricRowBuilder) scope.b(Reflection.b(OptionMetricRowBuilder.class), null, optionsMasterNullParamsProvider));
    }
}
