package com.lorrerel.investing.ui.di;

import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;

import com.lorrerel.investing.ui.lookup3.SymbolMatcher;

import org.koin.a.k.Scope;

/**
 * Stateless definition lambda shared through INSTANCE. The one SymbolMatcher per scope serves the
 * presenter, section builder and already-added factory.
 */
final class ProvideSymbolMatcherFactory extends Lambda<SymbolMatcher>
        implements Function2<Scope, org.koin.a.h.a_2, SymbolMatcher> {
    public static final ProvideSymbolMatcherFactory INSTANCE;

    ProvideSymbolMatcherFactory() {
        super(2);
    }

    @Override
    public final SymbolMatcher invoke(Scope $this$scoped, org.koin.a.h.a_2 it) {
        Intrinsics.e($this$scoped, "$this$scoped");
        Intrinsics.e(it, "it");
        return new SymbolMatcher();
    }

    static {
        ProvideSymbolMatcherFactory provideSymbolMatcherFactory = new ProvideSymbolMatcherFactory();
        INSTANCE = provideSymbolMatcherFactory;
    }
}
