package com.lorrerel.di;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.a.h.a_2;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;

import com.lorrerel.view.login.LoginController;
import com.lorrerel.view.login.LoginRouter;
import com.lorrerel.view.login.signin.LoginPresenter;

/**
 * Builds the signin LoginPresenter, a Scoped entry that SignInBrowserViewModel depends on.
 */
final class LoginPresenterFactory2
        extends Lambda<LoginPresenter>
        implements Function2<Scope, a_2, LoginPresenter> {
    public static final LoginPresenterFactory2 instance = new LoginPresenterFactory2();

    LoginPresenterFactory2() {
        super(2);
    }

    @Override
    public final LoginPresenter invoke(Scope $this$scoped, a_2 it) {
        Intrinsics.e($this$scoped, "$this$scoped");
        Intrinsics.e(it, "it");
        Context context = ModuleExtKt.a($this$scoped);
        // The router and controller are the scope's shared instances, the same router that
        // LoginController itself was built with.
        LoginRouter loginRouter = (LoginRouter) $this$scoped.b(Reflection.b(LoginRouter.class), null, null);
        LoginController loginController = (LoginController) $this$scoped.b(Reflection.b(LoginController.class), null, null);
        return new LoginPresenter(context, loginRouter, loginController);
    }
}
