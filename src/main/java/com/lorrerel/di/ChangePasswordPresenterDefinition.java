/*
 * Koin definition building a ChangePasswordPresenter from the Android context and a router taken
 * from the scope's MainRouter definition.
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
import com.lorrerel.view.main.changepassword.ChangePasswordPresenter;
import com.lorrerel.view.main.changepassword.ChangePasswordRouter;

final class ChangePasswordPresenterDefinition extends Lambda<ChangePasswordPresenter> implements Function2<Scope, ParametersHolder, ChangePasswordPresenter> {
    public static final ChangePasswordPresenterDefinition INSTANCE = new ChangePasswordPresenterDefinition();

    ChangePasswordPresenterDefinition() {
        super(2);
    }

    /**
     * Koin is asked for MainRouter, not ChangePasswordRouter, and the result is then cast. If the
     * registered MainRouter object does not implement ChangePasswordRouter, the call fails with
     * ClassCastException at resolution time rather than at compile time.
     */
    @Override
    public final ChangePasswordPresenter invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // The main router is resolved and used as the change-password router.
        return new ChangePasswordPresenter(ModuleExtKt.androidContext(scope), (ChangePasswordRouter) scope.get(Reflection.getOrCreateKotlinClass(MainRouter.class), null, null));
    }
}
