/*
 * Koin definition function that builds an AliorLoginViewModel from the scope's LoginController and
 * the Android context whenever the LoginActivity scope is asked for one.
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
import com.lorrerel.view.login.alior.viewmodel.AliorLoginViewModel;

/**
 * Builds AliorLoginViewModel. It is registered as Factory, so each request yields a new view
 * model, yet the LoginController it gets is the scope's shared instance.
 */
final class AliorLoginViewModelFactory
        extends Lambda<AliorLoginViewModel>
        implements Function2<Scope, ParametersHolder, AliorLoginViewModel> {
    /**
     * Single stateless instance; LoginScopeDefinition registers this exact object, so the factory
     * itself is never allocated per call.
     */
    public static final AliorLoginViewModelFactory instance = new AliorLoginViewModelFactory();

    AliorLoginViewModelFactory() {
        super(2);
    }

    @Override
    public final AliorLoginViewModel invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Looked up by type only, with no qualifier and no parameters; Koin throws if the current
        // scope has no LoginController definition, and then no view model is built.
        LoginController loginController = (LoginController) scope.get(Reflection.getOrCreateKotlinClass(LoginController.class), null, null);
        Context context = ModuleExtKt.androidContext(scope);
        return new AliorLoginViewModel(loginController, context);
    }
}
