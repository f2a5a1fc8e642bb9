/*
 * Builds an AboutPresenter, which has no dependencies. The scope and ParametersHolder are only
 * checked for null, and each invoke returns a new presenter.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.investing.ui.about.AboutPresenter;

final class SearchDefinition extends Lambda<AboutPresenter> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AboutPresenter> {
    public static final SearchDefinition INSTANCE = new SearchDefinition();

    SearchDefinition() {
        super(2);
    }

    @Override
    public final AboutPresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Intrinsics.checkNotNullParameter(it, "it");
        // Nothing is looked up, so this definition cannot fail because of a missing binding.
        return new AboutPresenter();
    }
}
