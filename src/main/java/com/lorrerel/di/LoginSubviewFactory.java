package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;

import com.lorrerel.view.login.aliorauth.AliorAuthViewModel;

/**
 * Builds AliorAuthViewModel from the Android context alone. It is Scoped, unlike
 * AliorLoginViewModel, so repeated requests within one scope return the same instance.
 */
final class LoginSubviewFactory
        extends Lambda<AliorAuthViewModel>
        implements Function2<Scope, ParametersHolder, AliorAuthViewModel> {
    public static final LoginSubviewFactory instance = new LoginSubviewFactory();

    LoginSubviewFactory() {
        super(2);
    }

    @Override
    public final AliorAuthViewModel invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Intrinsics.checkNotNullParameter(it, "it");
        return new AliorAuthViewModel(ModuleExtKt.androidContext(scope));
    }
}
