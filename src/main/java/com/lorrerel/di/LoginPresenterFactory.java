package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.a.h.a_2;
import org.koin.core.scope.Scope;

import com.lorrerel.view.login.LoginRouter;
import com.lorrerel.view.login.screens.signinbrowser.SignInBrowserViewModel;
import com.lorrerel.view.login.signin.LoginPresenter;

/**
 * Builds SignInBrowserViewModel for a Factory entry. The LoginPresenter imported here is the
 * signin class, not view.login.LoginPresenter, so the requested type and the cast must name the
 * same class.
 */
final class LoginPresenterFactory
        extends Lambda<SignInBrowserViewModel>
        implements Function2<Scope, a_2, SignInBrowserViewModel> {
    public static final LoginPresenterFactory instance = new LoginPresenterFactory();

    LoginPresenterFactory() {
        super(2);
    }

    @Override
    public final SignInBrowserViewModel invoke(Scope $this$factory, a_2 it) {
        Intrinsics.e($this$factory, "$this$factory");
        Intrinsics.e(it, "it");
        return new SignInBrowserViewModel((LoginRouter) $this$factory.b(Reflection.b(LoginRouter.class), null, null), (LoginPresenter) $this$factory.b(Reflection.b(LoginPresenter.class), null, null));
    }
}
