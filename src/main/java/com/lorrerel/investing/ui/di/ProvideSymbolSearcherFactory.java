/*
 * Koin provider that returns a new SymbolSearcher with no arguments. It is cached once per lookup
 * scope, so every LookupViewModel built in that scope receives the same searcher.
 */
package com.lorrerel.investing.ui.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.investing.ui.lookup3.SymbolSearcher;

import org.koin.core.scope.Scope;

final class ProvideSymbolSearcherFactory extends Lambda<SymbolSearcher>
        implements Function2<Scope, org.koin.core.parameter.ParametersHolder, SymbolSearcher> {
    public static final ProvideSymbolSearcherFactory INSTANCE;

    ProvideSymbolSearcherFactory() {
        // Arity 2: the scope and the injection parameters.
        super(2);
    }

    @Override
    public final SymbolSearcher invoke(Scope $this$scoped, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$scoped, "$this$scoped");
        // Null checks only; nothing is resolved before construction.
        Intrinsics.checkNotNullParameter(it, "it");
        return new SymbolSearcher();
    }

    static {
        ProvideSymbolSearcherFactory provideSymbolSearcherFactory = new ProvideSymbolSearcherFactory();
        INSTANCE = provideSymbolSearcherFactory;
    }
}
