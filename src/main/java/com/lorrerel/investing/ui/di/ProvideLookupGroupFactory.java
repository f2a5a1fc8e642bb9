package com.lorrerel.investing.ui.di;

import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;
import c.f.b.Reflection;

import com.lorrerel.investing.ui.lookup.groups.AlreadyAddedLookupFactory;
import com.lorrerel.investing.ui.lookup.groups.LookupGroupFactory;
import com.lorrerel.investing.ui.lookup.groups.LookupSectionBuilder;
import com.lorrerel.investing.ui.lookup.groups.SymbolLookupPresenter;

import org.koin.a.k.Scope;

/**
 * Builds LookupGroupFactory from three other lookup bindings. All three must be registered in the
 * same LOOKUP scope in ModuleBindings, or this definition cannot build.
 */
final class ProvideLookupGroupFactory extends Lambda<LookupGroupFactory>
        implements Function2<Scope, org.koin.a.h.a_2, LookupGroupFactory> {
    public static final ProvideLookupGroupFactory INSTANCE;

    ProvideLookupGroupFactory() {
        super(2);
    }

    @Override
    public final LookupGroupFactory invoke(Scope $this$scoped, org.koin.a.h.a_2 it) {
        Intrinsics.e($this$scoped, "$this$scoped");
        Intrinsics.e(it, "it");
        SymbolLookupPresenter symbolLookupPresenter = (SymbolLookupPresenter) $this$scoped.b(Reflection.b(SymbolLookupPresenter.class), null, null);
        AlreadyAddedLookupFactory alreadyAddedLookupFactory = (AlreadyAddedLookupFactory) $this$scoped.b(Reflection.b(AlreadyAddedLookupFactory.class), null, null);
        LookupSectionBuilder lookupSectionBuilder = (LookupSectionBuilder) $this$scoped.b(Reflection.b(LookupSectionBuilder.class), null, null);
        // The constructor order is presenter, section builder, then already-added factory. This
        // differs from the order the locals are fetched, so keep these argument positions when
        // editing.
        return new LookupGroupFactory(symbolLookupPresenter, lookupSectionBuilder, alreadyAddedLookupFactory);
    }

    static {
        ProvideLookupGroupFactory provideLookupGroupFactory = new ProvideLookupGroupFactory();
        INSTANCE = provideLookupGroupFactory;
    }
}
