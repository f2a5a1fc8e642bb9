/*
 * Builds a ChartPresenter for a Koin scope from the Android context and seven collaborators, each
 * resolved from that scope by type with no qualifier. Only the position value formatter lookup
 * gets parameters. A ChartLazyParamsProvider bound to the same scope supplies them, so the
 * formatter's definition receives the color provider and false.
 */
package com.lorrerel.di;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.symbolinfo.AssetInfoProvider;
import com.lorrerel.core.symbolinfo.ChartCrosshairFormatter;
import com.lorrerel.core.symbolinfo.OrderPanelInfoMaker;
import com.lorrerel.core.symbolinfo.PositionInfoProvider;
import com.lorrerel.core.symbolinfo.PositionValueFormatter;
import com.lorrerel.core.symbolinfo.QuoteInfoProvider;
import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.chart.ChartPresenter;

final class ChartViewModelDefinition extends Lambda<ChartPresenter>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ChartPresenter> {
    public static final ChartViewModelDefinition INSTANCE = new ChartViewModelDefinition();

    ChartViewModelDefinition() {
        // Arity 2 matches invoke's scope and parameters arguments.
        super(2);
    }

    @Override
    public final ChartPresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
        // A null scope or parameters holder throws NullPointerException with the given name in the
        // message. Beyond that check, the parameters holder is not used.
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Intrinsics.checkNotNullParameter(parameters, "it");
        Context context = org.koin.android.ext.koin.ModuleExtKt.androidContext(scope);
        MainRouter mainRouter = (MainRouter) scope.get(Reflection.getOrCreateKotlinClass(MainRouter.class), null, null);
        QuoteInfoProvider quoteInfoProvider = (QuoteInfoProvider) scope.get(Reflection.getOrCreateKotlinClass(QuoteInfoProvider.class), null, null);
        OrderPanelInfoMaker orderPanelInfoMaker = (OrderPanelInfoMaker) scope.get(Reflection.getOrCreateKotlinClass(OrderPanelInfoMaker.class), null, null);
        // The constructor's argument order differs from the lookup order above: the position and
        // asset providers sit between the quote provider and the order panel maker. The formatter
        // lookup sits last and is the only one given the lazy parameters provider.
        return new ChartPresenter(context, mainRouter, quoteInfoProvider, (PositionInfoProvider) scope.get(Reflection.getOrCreateKotlinClass(PositionInfoProvider.class), null, null), (AssetInfoProvider) scope.get(Reflection.getOrCreateKotlinClass(AssetInfoProvider.class), null, null), orderPanelInfoMaker, (ChartCrosshairFormatter) scope.get(Reflection.getOrCreateKotlinClass(ChartCrosshairFormatter.class), null, null), (PositionValueFormatter) scope.get(Reflection.getOrCreateKotlinClass(PositionValueFormatter.class), null, new ChartLazyParamsProvider(scope)));
    }
}
