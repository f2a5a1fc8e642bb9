/*
 * Koin definition building a TradingIdeasPresenter from the scope's MainRouter and the Android
 * context.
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
import com.lorrerel.view.main.tradingideas2.TradingIdeasPresenter;

final class TradingIdeasPresenterDefinition extends Lambda<TradingIdeasPresenter> implements Function2<Scope, ParametersHolder, TradingIdeasPresenter> {
    public static final TradingIdeasPresenterDefinition INSTANCE = new TradingIdeasPresenterDefinition();

    TradingIdeasPresenterDefinition() {
        super(2);
    }

    @Override
    public final TradingIdeasPresenter invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        // The parameters holder is checked but never read, so values passed at resolution are
        // dropped.
        Intrinsics.checkNotNullParameter(it, "it");
        // Arguments are evaluated left to right. MainRouter is matched by type with no qualifier
        // or parameters, and androidContext throws if Koin has no Android context; either failure
        // leaves no presenter built.
        return new TradingIdeasPresenter((MainRouter) scope.get(Reflection.getOrCreateKotlinClass(MainRouter.class), null, null), ModuleExtKt.androidContext(scope));
    }
}
