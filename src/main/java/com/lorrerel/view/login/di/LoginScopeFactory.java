/*
 * Instance builder for the scoped GoogleAuthViewModel definition.
 */
package com.lorrerel.view.login.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.login.googleauth.GoogleAuthViewModel;

final class LoginScopeFactory extends Lambda<GoogleAuthViewModel> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, GoogleAuthViewModel> {
    public static final LoginScopeFactory INSTANCE = new LoginScopeFactory();

    LoginScopeFactory() {
        super(2);
    }

    @Override
    public final GoogleAuthViewModel invoke(org.koin.core.scope.Scope $this$scoped, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$scoped, "$this$scoped");
        Intrinsics.checkNotNullParameter(it, "it");
        // A new object is returned on each call; ScopedInstanceFactory decides how often this runs
        // per scope.
        return new GoogleAuthViewModel();
    }
}
