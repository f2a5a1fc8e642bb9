/*
 * Factory lambda that gives each request a new ChangePasswordPresenter, built from the Android
 * context and a router taken from the LoginActivity scope.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;

import com.lorrerel.view.login.LoginRouter;
import com.lorrerel.view.main.changepassword.ChangePasswordPresenter;
import com.lorrerel.view.main.changepassword.ChangePasswordRouter;

final class MainPresenterFactory
        extends Lambda<ChangePasswordPresenter>
        implements Function2<Scope, ParametersHolder, ChangePasswordPresenter> {
    public static final MainPresenterFactory instance = new MainPresenterFactory();

    MainPresenterFactory() {
        super(2);
    }

    @Override
    public final ChangePasswordPresenter invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // The change-password router is resolved from the login router definition
        return new ChangePasswordPresenter(ModuleExtKt.androidContext(scope), (ChangePasswordRouter) scope.get(Reflection.getOrCreateKotlinClass(LoginRouter.class), null, null));
    }
}
