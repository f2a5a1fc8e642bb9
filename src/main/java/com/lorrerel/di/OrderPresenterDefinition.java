/*
 * Koin definition returning a new OrderPresenter built from the Android context alone.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import com.lorrerel.view.main.order.OrderPresenter;

final class OrderPresenterDefinition extends Lambda<OrderPresenter> implements Function2<Scope, ParametersHolder, OrderPresenter> {
    public static final OrderPresenterDefinition INSTANCE = new OrderPresenterDefinition();

    OrderPresenterDefinition() {
        super(2);
    }

    @Override
    public final OrderPresenter invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // The constructor receives the context Koin was started with and nothing else from the
        // scope; a missing context makes androidContext throw before the presenter exists.
        return new OrderPresenter(ModuleExtKt.androidContext(scope));
    }
}
