package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.a.h.a_2;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;

import com.lorrerel.view.login.LoginController;
import com.lorrerel.view.login.LoginPresenter;
import com.lorrerel.view.login.LoginRouter;
import com.lorrerel.view.login.signin.ThemePresenter;

/**
 * Builds the view.login LoginPresenter for its Scoped entry. It needs LoginRouter, ThemePresenter
 * and LoginController in the same scope; all three are Scoped, so it shares their instances with
 * the other consumers.
 */
final class LoginViewModelFactory
        extends Lambda<LoginPresenter>
        implements Function2<Scope, a_2, LoginPresenter> {
    public static final LoginViewModelFactory instance = new LoginViewModelFactory();

    LoginViewModelFactory() {
        super(2);
    }

    @Override
    public final LoginPresenter invoke(Scope $this$scoped, a_2 it) {
        Intrinsics.e($this$scoped, "$this$scoped");
        Intrinsics.e(it, "it");
        return new LoginPresenter(ModuleExtKt.a($this$scoped), (LoginRouter) $this$scoped.b(Reflection.b(LoginRouter.class), null, null), (ThemePresenter) $this$scoped.b(Reflection.b(ThemePresenter.class), null, null), (LoginController) $this$scoped.b(Reflection.b(LoginController.class), null, null));
    }
}
