/*
 * Builds the ThemePresenter for a LoginActivity scope from the Android context alone; as a Scoped
 * entry, every lookup within one scope, such as the one made by the view.login LoginPresenter,
 * returns the same instance.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;

import com.lorrerel.view.login.signin.ThemePresenter;

final class LoginFormFactory
        extends Lambda<ThemePresenter>
        implements Function2<Scope, ParametersHolder, ThemePresenter> {
    public static final LoginFormFactory instance = new LoginFormFactory();

    LoginFormFactory() {
        super(2);
    }

    @Override
    public final ThemePresenter invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Intrinsics.checkNotNullParameter(it, "it");
        return new ThemePresenter(ModuleExtKt.androidContext(scope));
    }
}
