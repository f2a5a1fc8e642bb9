/*
 * Supplies the Koin factory callback that builds a SymbolRequester. ScopeDefinition registers its
 * one stateless INSTANCE under the MainActivity scope, and Koin calls invoke each time that type
 * is resolved there.
 */
package com.lorrerel.view.main.heatmap.module;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.algorithm.domain.SymbolRequester;

final class CoreDefinition extends Lambda<SymbolRequester> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, SymbolRequester> {
    public static final CoreDefinition INSTANCE;

    CoreDefinition() {
        // Arity 2 matches the Scope and ParametersHolder pair that Koin passes to invoke.
        super(2);
    }

    /**
     * Reads nothing from scope or it, so each call yields an independent SymbolRequester
     * with no other registration required.
     */
    @Override
    public final SymbolRequester invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        return new SymbolRequester();
    }

    static {
        INSTANCE = new CoreDefinition();
    }
}
