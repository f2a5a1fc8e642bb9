/*
 * Koin definition that creates an AlertsPresenter from the scope's MainRouter and the
 * application's Android context.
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
import com.lorrerel.view.main.alerts2.AlertsPresenter;

final class AlertsPresenterDefinition extends Lambda<AlertsPresenter> implements Function2<Scope, ParametersHolder, AlertsPresenter> {

    public static final AlertsPresenterDefinition INSTANCE = new AlertsPresenterDefinition();

    AlertsPresenterDefinition() {
        super(2);
    }

    @Override
    public final AlertsPresenter invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Intrinsics.checkNotNullParameter(it, "it");
        // MainRouter is looked up by type alone, and androidContext fails if Koin was started
        // without an Android context, so both must be set up before this definition is first
        // resolved.
        return new AlertsPresenter((MainRouter) scope.get(Reflection.getOrCreateKotlinClass(MainRouter.class), null, null), ModuleExtKt.androidContext(scope));
    }
}
