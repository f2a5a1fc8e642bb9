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
import com.lorrerel.view.login.screens.partner.viewmodel.PartnerLoginViewModel;

/**
 * Builds PartnerLoginViewModel. It is registered as Factory, so each request yields a new view
 * model, yet the LoginController it gets is the scope's shared instance.
 */
final class LoginViewModelFactory2
        extends Lambda<PartnerLoginViewModel>
        implements Function2<Scope, a_2, PartnerLoginViewModel> {
    public static final LoginViewModelFactory2 instance = new LoginViewModelFactory2();

    LoginViewModelFactory2() {
        super(2);
    }

    @Override
    public final PartnerLoginViewModel invoke(Scope $this$viewModel, a_2 it) {
        Intrinsics.e($this$viewModel, "$this$viewModel");
        Intrinsics.e(it, "it");
        LoginController loginController = (LoginController) $this$viewModel.b(Reflection.b(LoginController.class), null, null);
        // The argument order here is controller first, then context, unlike the signin
        // LoginPresenter.
        Context context = ModuleExtKt.a($this$viewModel);
        return new PartnerLoginViewModel(loginController, context);
    }
}
