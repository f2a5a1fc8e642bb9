/*
 * Koin definition that assembles an adapter AlertPresenter from three objects resolved in the
 * calling scope, plus the Android context. Each invoke call constructs a new presenter around
 * whatever the scope's own definitions return.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import com.lorrerel.core.symbolinfo.QuoteInfoProvider;
import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.adapter.AlertPresenter;
import com.lorrerel.view.main.adapter.TicketViewModel;

final class AlertAdapterPresenterDefinition extends Lambda<AlertPresenter> implements Function2<Scope, ParametersHolder, AlertPresenter> {
    public static final AlertAdapterPresenterDefinition INSTANCE = new AlertAdapterPresenterDefinition();

    AlertAdapterPresenterDefinition() {
        super(2);
    }

    @Override
    public final AlertPresenter invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // Dependencies are resolved in argument order: router, ticket view model, quote provider,
        // then context. Each lookup uses no qualifier and no parameters, and a missing definition
        // makes Koin throw before the presenter is built.
        return new AlertPresenter((MainRouter) scope.get(Reflection.getOrCreateKotlinClass(MainRouter.class), null, null),
                (TicketViewModel) scope.get(Reflection.getOrCreateKotlinClass(TicketViewModel.class), null, null),
                (QuoteInfoProvider) scope.get(Reflection.getOrCreateKotlinClass(QuoteInfoProvider.class), null, null),
                ModuleExtKt.androidContext(scope));
    }
}
