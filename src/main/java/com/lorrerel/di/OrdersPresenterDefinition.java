/*
 * Koin definition building an OrdersPresenter from two scope lookups, the MainRouter and an
 * OrderPanelInfoMaker, with no Android context.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import com.lorrerel.core.symbolinfo.OrderPanelInfoMaker;
import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.orders.OrdersPresenter;

final class OrdersPresenterDefinition extends Lambda<OrdersPresenter> implements Function2<Scope, ParametersHolder, OrdersPresenter> {
    public static final OrdersPresenterDefinition INSTANCE = new OrdersPresenterDefinition();

    OrdersPresenterDefinition() {
        super(2);
    }

    @Override
    public final OrdersPresenter invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Intrinsics.checkNotNullParameter(it, "it");
        // Lookups run in argument order, router then info maker, and both use a null qualifier and
        // null parameters, so they resolve the plain type bindings. If the router lookup throws,
        // the info maker is never resolved.
        return new OrdersPresenter((MainRouter) scope.get(Reflection.getOrCreateKotlinClass(MainRouter.class), null, null), (OrderPanelInfoMaker) scope.get(Reflection.getOrCreateKotlinClass(OrderPanelInfoMaker.class), null, null));
    }
}
