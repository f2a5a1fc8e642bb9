/*
 * Creates the LoginRouter for a LoginActivity scope with no arguments; as a Scoped entry it is
 * built on the first lookup in a scope, and that one router then reaches every object there that
 * asks for one.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import com.lorrerel.view.login.LoginRouter;

final class LoginScreenFactory
        extends Lambda<LoginRouter>
        implements Function2<Scope, ParametersHolder, LoginRouter> {
    public static final LoginScreenFactory instance = new LoginScreenFactory();

    LoginScreenFactory() {
        super(2);
    }

    @Override
    public final LoginRouter invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Intrinsics.checkNotNullParameter(it, "it");
        return new LoginRouter();
    }
}
