package com.lorrerel.investing.ui.di;

import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;
import c.f.b.Reflection;

import com.lorrerel.investing.ui.lookup3.ListOrderSetter;
import com.lorrerel.investing.ui.lookup3.OrderUpdater;
import com.lorrerel.investing.ui.lookup3.SymbolMatcher;
import com.lorrerel.investing.ui.lookup.groups.LookupSectionBuilder;

import org.koin.a.k.Scope;

/**
 * Takes the same three scoped collaborators, in the same order, as SymbolLookupPresenter. Both
 * therefore share one instance of each within a scope.
 */
final class ProvideLookupSectionBuilderFactory extends Lambda<LookupSectionBuilder>
        implements Function2<Scope, org.koin.a.h.a_2, LookupSectionBuilder> {
    public static final ProvideLookupSectionBuilderFactory INSTANCE;

    ProvideLookupSectionBuilderFactory() {
        super(2);
    }

    @Override
    public final LookupSectionBuilder invoke(Scope $this$scoped, org.koin.a.h.a_2 it) {
        Intrinsics.e($this$scoped, "$this$scoped");
        Intrinsics.e(it, "it");
        return new LookupSectionBuilder((SymbolMatcher) $this$scoped.b(Reflection.b(SymbolMatcher.class), null, null), (OrderUpdater) $this$scoped.b(Reflection.b(OrderUpdater.class), null, null), (ListOrderSetter) $this$scoped.b(Reflection.b(ListOrderSetter.class), null, null));
    }

    static {
        ProvideLookupSectionBuilderFactory provideLookupSectionBuilderFactory = new ProvideLookupSectionBuilderFactory();
        INSTANCE = provideLookupSectionBuilderFactory;
    }
}
