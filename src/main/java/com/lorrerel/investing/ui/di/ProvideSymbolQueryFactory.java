/*
 * Koin provider that returns a new SymbolQuery with no arguments. It is cached once per lookup
 * scope and passed to each LookupViewModel built there.
 */
package com.lorrerel.investing.ui.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.investing.ui.lookup3.SymbolQuery;

import org.koin.core.scope.Scope;

final class ProvideSymbolQueryFactory extends Lambda<SymbolQuery>
        implements Function2<Scope, org.koin.core.parameter.ParametersHolder, SymbolQuery> {
    public static final ProvideSymbolQueryFactory INSTANCE;

    ProvideSymbolQueryFactory() {
        // Arity 2: the scope and the injection parameters.
        super(2);
    }

    @Override
    public final SymbolQuery invoke(Scope $this$scoped, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$scoped, "$this$scoped");
        // Null checks only; the query object is created independently of the scope's contents.
        Intrinsics.checkNotNullParameter(it, "it");
        return new SymbolQuery();
    }

    static {
        ProvideSymbolQueryFactory provideSymbolQueryFactory = new ProvideSymbolQueryFactory();
        INSTANCE = provideSymbolQueryFactory;
    }
}
