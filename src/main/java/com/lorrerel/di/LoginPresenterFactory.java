package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import com.lorrerel.view.login.LoginRouter;
import com.lorrerel.view.login.signinbrowser.SignInVelocityViewModel;
import com.lorrerel.view.login.signin.LoginPresenter;

/**
 * Builds SignInVelocityViewModel for a Factory entry. The LoginPresenter imported here is the
 * signin class, not view.login.LoginPresenter, so the requested type and the cast must name the
 * same class.
 */
final class LoginPresenterFactory
        extends Lambda<SignInVelocityViewModel>
        implements Function2<Scope, ParametersHolder, SignInVelocityViewModel> {
    public static final LoginPresenterFactory instance = new LoginPresenterFactory();

    LoginPresenterFactory() {
        super(2);
    }

    @Override
    public final SignInVelocityViewModel invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        return new SignInVelocityViewModel((LoginRouter) scope.get(Reflection.getOrCreateKotlinClass(LoginRouter.class), null, null), (LoginPresenter) scope.get(Reflection.getOrCreateKotlinClass(LoginPresenter.class), null, null));
    }
}
