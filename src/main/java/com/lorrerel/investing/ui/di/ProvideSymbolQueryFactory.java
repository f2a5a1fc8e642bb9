package com.lorrerel.investing.ui.di;

import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;

import com.lorrerel.investing.ui.lookup3.SymbolQuery;

import org.koin.a.k.Scope;

/**
 * Stateless definition lambda shared through INSTANCE. It is registered as scoped, so one
 * SymbolQuery exists per LOOKUP scope.
 */
final class ProvideSymbolQueryFactory extends Lambda<SymbolQuery>
        implements Function2<Scope, org.koin.a.h.a_2, SymbolQuery> {
    public static final ProvideSymbolQueryFactory INSTANCE;

    ProvideSymbolQueryFactory() {
        super(2);
    }

    @Override
    public final SymbolQuery invoke(Scope $this$scoped, org.koin.a.h.a_2 it) {
        Intrinsics.e($this$scoped, "$this$scoped");
        Intrinsics.e(it, "it");
        return new SymbolQuery();
    }

    static {
        ProvideSymbolQueryFactory provideSymbolQueryFactory = new ProvideSymbolQueryFactory();
        INSTANCE = provideSymbolQueryFactory;
    }
}
