/*
 * Koin provider that returns a new SymbolMatcher with no arguments. Its scoped instance is shared
 * by the presenter, the section builder and the already-added lookup factory within one lookup
 * scope.
 */
package com.lorrerel.investing.ui.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.investing.ui.lookup3.SymbolMatcher;

import org.koin.core.scope.Scope;

final class ProvideSymbolMatcherFactory extends Lambda<SymbolMatcher>
        implements Function2<Scope, org.koin.core.parameter.ParametersHolder, SymbolMatcher> {
    public static final ProvideSymbolMatcherFactory INSTANCE;

    ProvideSymbolMatcherFactory() {
        // Arity 2: the scope and the injection parameters.
        super(2);
    }

    @Override
    public final SymbolMatcher invoke(Scope $this$scoped, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$scoped, "$this$scoped");
        // Null checks only; construction needs nothing from the scope.
        Intrinsics.checkNotNullParameter(it, "it");
        return new SymbolMatcher();
    }

    static {
        ProvideSymbolMatcherFactory provideSymbolMatcherFactory = new ProvideSymbolMatcherFactory();
        INSTANCE = provideSymbolMatcherFactory;
    }
}
