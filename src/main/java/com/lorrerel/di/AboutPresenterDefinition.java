/*
 * Koin definition lambda that builds a new AboutPresenter with no dependencies; Koin calls it with
 * the resolving scope and the call's parameters, and this code only null-checks both.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import com.lorrerel.view.main.about.AboutPresenter;

final class AboutPresenterDefinition extends Lambda<AboutPresenter> implements Function2<Scope, ParametersHolder, AboutPresenter> {
    public static final AboutPresenterDefinition INSTANCE = new AboutPresenterDefinition();

    AboutPresenterDefinition() {
        super(2);
    }

    @Override
    public final AboutPresenter invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Intrinsics.checkNotNullParameter(it, "it");
        // A fresh instance is built on every invoke; whether Koin reuses one is set by how this
        // lambda is registered, not here.
        return new AboutPresenter();
    }
}
