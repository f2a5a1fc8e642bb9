/*
 * Builds the signin LoginPresenter from the Android context, the scope's LoginRouter and its
 * LoginController, resolved in that order.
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
import com.lorrerel.view.login.signin.LoginPresenter;

/**
 * Builds the signin LoginPresenter, a Scoped entry that SignInVelocityViewModel depends on.
 */
final class SignInLoginPresenterFactory
        extends Lambda<LoginPresenter>
        implements Function2<Scope, ParametersHolder, LoginPresenter> {
    public static final SignInLoginPresenterFactory instance = new SignInLoginPresenterFactory();

    SignInLoginPresenterFactory() {
        super(2);
    }

    @Override
    public final LoginPresenter invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Intrinsics.checkNotNullParameter(it, "it");
        // androidContext throws if Koin was started without an Android context, so the failure
        // happens before any scoped object is fetched here.
        Context context = ModuleExtKt.androidContext(scope);
        LoginRouter loginRouter = (LoginRouter) scope.get(Reflection.getOrCreateKotlinClass(LoginRouter.class), null, null);
        // LoginController's own factory looks up LoginRouter again; because that entry is Scoped,
        // the controller and this presenter hold the router fetched on the line above.
        LoginController loginController = (LoginController) scope.get(Reflection.getOrCreateKotlinClass(LoginController.class), null, null);
        return new LoginPresenter(context, loginRouter, loginController);
    }
}
