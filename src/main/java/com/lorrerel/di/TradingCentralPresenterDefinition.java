/*
 * Koin definition building the presenter that the fields presenter definition looks up, from the
 * Android context and the scope's MainRouter.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.tradingcentral.TradingCentralPresenter;

final class TradingCentralPresenterDefinition extends Lambda<TradingCentralPresenter> implements Function2<Scope, ParametersHolder, TradingCentralPresenter> {
    public static final TradingCentralPresenterDefinition INSTANCE = new TradingCentralPresenterDefinition();

    TradingCentralPresenterDefinition() {
        super(2);
    }

    @Override
    public final TradingCentralPresenter invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Intrinsics.checkNotNullParameter(it, "it");
        // The context comes first in both the constructor and the evaluation order, so a missing
        // Android context is reported before any MainRouter lookup. The router is resolved by type
        // with no qualifier.
        return new TradingCentralPresenter(ModuleExtKt.androidContext(scope), (MainRouter) scope.get(Reflection.getOrCreateKotlinClass(MainRouter.class), null, null));
    }
}
