package com.lorrerel.investing.ui.di;

import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;
import c.f.b.Reflection;

import com.lorrerel.investing.ui.lookup3.ListOrderSetter;
import com.lorrerel.investing.ui.lookup3.OrderUpdater;
import com.lorrerel.investing.ui.lookup3.SymbolMatcher;
import com.lorrerel.investing.ui.lookup.groups.SymbolLookupPresenter;

import org.koin.a.k.Scope;

/**
 * Takes SymbolMatcher, OrderUpdater and ListOrderSetter, all scoped. Within one scope the
 * presenter therefore holds the same instances as LookupSectionBuilder.
 */
final class ProvideSymbolLookupPresenterFactory extends Lambda<SymbolLookupPresenter>
        implements Function2<Scope, org.koin.a.h.a_2, SymbolLookupPresenter> {
    public static final ProvideSymbolLookupPresenterFactory INSTANCE;

    ProvideSymbolLookupPresenterFactory() {
        super(2);
    }

    @Override
    public final SymbolLookupPresenter invoke(Scope $this$scoped, org.koin.a.h.a_2 it) {
        Intrinsics.e($this$scoped, "$this$scoped");
        Intrinsics.e(it, "it");
        return new SymbolLookupPresenter((SymbolMatcher) $this$scoped.b(Reflection.b(SymbolMatcher.class), null, null), (OrderUpdater) $this$scoped.b(Reflection.b(OrderUpdater.class), null, null), (ListOrderSetter) $this$scoped.b(Reflection.b(ListOrderSetter.class), null, null));
    }

    static {
        ProvideSymbolLookupPresenterFactory provideSymbolLookupPresenterFactory = new ProvideSymbolLookupPresenterFactory();
        INSTANCE = provideSymbolLookupPresenterFactory;
    }
}
