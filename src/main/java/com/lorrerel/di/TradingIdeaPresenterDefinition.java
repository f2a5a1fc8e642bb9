/*
 * Koin definition that creates a TradingIdeaPresenter, passing the router first and the context
 * second to match its constructor.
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
import com.lorrerel.view.main.tradingideas.TradingIdeaPresenter;

final class TradingIdeaPresenterDefinition extends Lambda<TradingIdeaPresenter> implements Function2<Scope, ParametersHolder, TradingIdeaPresenter> {
    public static final TradingIdeaPresenterDefinition INSTANCE = new TradingIdeaPresenterDefinition();

    TradingIdeaPresenterDefinition() {
        super(2);
    }

    @Override
    public final TradingIdeaPresenter invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // TradingIdeaPresenter is a different type from the TradingIdeasPresenter built in the
        // neighbouring definition, though both take the same two dependencies in the same order. A
        // missing MainRouter throws before the context is read.
        return new TradingIdeaPresenter((MainRouter) scope.get(Reflection.getOrCreateKotlinClass(MainRouter.class), null, null), ModuleExtKt.androidContext(scope));
    }
}
