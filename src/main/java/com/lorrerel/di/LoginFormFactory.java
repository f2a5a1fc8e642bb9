package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.a.h.a_2;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;

import com.lorrerel.view.login.signin.ThemePresenter;

/**
 * Builds ThemePresenter from the Android context alone. It is Scoped, so view.login.LoginPresenter
 * and any other consumer in one scope see the same instance.
 */
final class LoginFormFactory
        extends Lambda<ThemePresenter>
        implements Function2<Scope, a_2, ThemePresenter> {
    public static final LoginFormFactory instance = new LoginFormFactory();

    LoginFormFactory() {
        super(2);
    }

    @Override
    public final ThemePresenter invoke(Scope $this$scoped, a_2 it) {
        Intrinsics.e($this$scoped, "$this$scoped");
        Intrinsics.e(it, "it");
        return new ThemePresenter(ModuleExtKt.a($this$scoped));
    }
}
