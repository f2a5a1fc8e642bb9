/*
 * Supplies the Koin factory callback that wraps a SymbolRequester, looked up in the calling scope,
 * in a new PrepareItemsUseCase. ScopeDefinition registers it beside CoreDefinition under the
 * MainActivity scope.
 */
package com.lorrerel.view.main.heatmap.module;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.view.main.algorithm.domain.PrepareItemsUseCase;
import com.lorrerel.view.main.algorithm.domain.SymbolRequester;

final class DependentDefinition extends Lambda<PrepareItemsUseCase> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PrepareItemsUseCase> {
    public static final DependentDefinition INSTANCE;

    DependentDefinition() {
        super(2);
    }

    @Override
    public final PrepareItemsUseCase invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // The lookup runs on every call, with no qualifier and no parameters. SymbolRequester is
        // registered as a factory, so each use case gets its own new instance.
        return new PrepareItemsUseCase((SymbolRequester) scope.get(Reflection.getOrCreateKotlinClass(SymbolRequester.class), null, null));
    }

    static {
        INSTANCE = new DependentDefinition();
    }
}
