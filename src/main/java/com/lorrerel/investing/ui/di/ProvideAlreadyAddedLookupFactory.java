package com.lorrerel.investing.ui.di;

import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;
import c.f.b.Reflection;

import com.lorrerel.investing.ui.lookup3.SymbolMatcher;
import com.lorrerel.investing.ui.lookup.groups.AlreadyAddedLookupFactory;

import org.koin.a.k.Scope;

/**
 * Takes the scope's single SymbolMatcher, the same instance the presenter and section builder
 * hold, instead of a private one.
 */
final class ProvideAlreadyAddedLookupFactory extends Lambda<AlreadyAddedLookupFactory>
        implements Function2<Scope, org.koin.a.h.a_2, AlreadyAddedLookupFactory> {
    public static final ProvideAlreadyAddedLookupFactory INSTANCE;

    ProvideAlreadyAddedLookupFactory() {
        super(2);
    }

    @Override
    public final AlreadyAddedLookupFactory invoke(Scope $this$scoped, org.koin.a.h.a_2 it) {
        Intrinsics.e($this$scoped, "$this$scoped");
        Intrinsics.e(it, "it");
        return new AlreadyAddedLookupFactory((SymbolMatcher) $this$scoped.b(Reflection.b(SymbolMatcher.class), null, null));
    }

    static {
        ProvideAlreadyAddedLookupFactory provideAlreadyAddedLookupFactory = new ProvideAlreadyAddedLookupFactory();
        INSTANCE = provideAlreadyAddedLookupFactory;
    }
}
