/*
 * Builds the view.login LoginPresenter, the Scoped entry with the widest set of inputs: the
 * Android context plus the scope's LoginRouter, ThemePresenter and LoginController.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;

import com.lorrerel.view.login.LoginController;
import com.lorrerel.view.login.LoginPresenter;
import com.lorrerel.view.login.LoginRouter;
import com.lorrerel.view.login.signin.ThemePresenter;

final class LoginViewModelFactory
        extends Lambda<LoginPresenter>
        implements Function2<Scope, ParametersHolder, LoginPresenter> {
    public static final LoginViewModelFactory instance = new LoginViewModelFactory();

    LoginViewModelFactory() {
        super(2);
    }

    @Override
    public final LoginPresenter invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Intrinsics.checkNotNullParameter(it, "it");
        // Arguments are evaluated left to right, so LoginRouter is created before LoginController,
        // whose own factory then receives that same cached router. If any lookup throws, no
        // presenter is built.
        return new LoginPresenter(ModuleExtKt.androidContext(scope), (LoginRouter) scope.get(Reflection.getOrCreateKotlinClass(LoginRouter.class), null, null), (ThemePresenter) scope.get(Reflection.getOrCreateKotlinClass(ThemePresenter.class), null, null), (LoginController) scope.get(Reflection.getOrCreateKotlinClass(LoginController.class), null, null));
    }
}
