/*
 * Builds a PanelActionDispatcher, which has no dependencies. The scope and the parameters are only
 * checked for null, and each invoke returns a new dispatcher.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.PanelActionDispatcher;

final class MainNavigatorDefinition extends Lambda<PanelActionDispatcher> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PanelActionDispatcher> {
    public static final MainNavigatorDefinition INSTANCE = new MainNavigatorDefinition();

    MainNavigatorDefinition() {
        super(2);
    }

    @Override
    public final PanelActionDispatcher invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Intrinsics.checkNotNullParameter(it, "it");
        // Nothing is resolved from the scope, so this definition cannot fail because of a missing
        // dependency.
        return new PanelActionDispatcher();
    }
}
