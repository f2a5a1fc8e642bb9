package com.lorrerel.investing.ui.di;

import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;

import com.lorrerel.investing.ui.lookup3.SymbolSearcher;

import org.koin.a.k.Scope;

/**
 * Stateless definition lambda shared through INSTANCE. ModuleBindings registers it as scoped, so
 * it runs once per LOOKUP scope.
 */
final class ProvideSymbolSearcherFactory extends Lambda<SymbolSearcher>
        implements Function2<Scope, org.koin.a.h.a_2, SymbolSearcher> {
    public static final ProvideSymbolSearcherFactory INSTANCE;

    ProvideSymbolSearcherFactory() {
        super(2);
    }

    @Override
    public final SymbolSearcher invoke(Scope $this$scoped, org.koin.a.h.a_2 it) {
        Intrinsics.e($this$scoped, "$this$scoped");
        Intrinsics.e(it, "it");
        return new SymbolSearcher();
    }

    static {
        ProvideSymbolSearcherFactory provideSymbolSearcherFactory = new ProvideSymbolSearcherFactory();
        INSTANCE = provideSymbolSearcherFactory;
    }
}
