/*
 * Scoped Koin factory that creates the LoginController for a LoginActivity scope from the Android
 * context and the scope's LoginRouter. Because the entry is Scoped, it runs once per scope
 * instance, and later lookups get the cached controller.
 */
package com.lorrerel.di;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;

import com.lorrerel.view.login.LoginController;
import com.lorrerel.view.login.LoginRouter;

final class LoginActivityFactory
        extends Lambda<LoginController>
        implements Function2<Scope, ParametersHolder, LoginController> {
    public static final LoginActivityFactory instance = new LoginActivityFactory();

    LoginActivityFactory() {
        super(2);
    }

    @Override
    public final LoginController invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Intrinsics.checkNotNullParameter(it, "it");
        Context context = ModuleExtKt.androidContext(scope);

        // Fetches the scoped LoginRouter, creating it through LoginScreenFactory on first use, so
        // the controller and the presenters that also ask for a router share one object.
        LoginRouter loginRouter = (LoginRouter) scope.get(Reflection.getOrCreateKotlinClass(LoginRouter.class), null, null);
        return new LoginController(loginRouter, context);
    }
}
