package com.lorrerel.investing.ui.di;

import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;
import c.f.b.Reflection;

import com.lorrerel.investing.ui.lookup.LookupViewModel;
import com.lorrerel.investing.ui.lookup3.FilterVisibility;
import com.lorrerel.investing.ui.lookup3.InstrumentLoader;
import com.lorrerel.investing.ui.lookup3.SymbolQuery;
import com.lorrerel.investing.ui.lookup3.SymbolSearcher;
import com.lorrerel.investing.ui.lookup.groups.LookupGroupFactory;

import org.koin.a.k.Scope;

/**
 * Registered as a factory, so each request builds a new view model. Its five collaborators are
 * scoped, so view models made in the same LOOKUP scope share them.
 */
final class ProvideViewModelFactory extends Lambda<LookupViewModel>
        implements Function2<Scope, org.koin.a.h.a_2, LookupViewModel> {
    public static final ProvideViewModelFactory INSTANCE;

    ProvideViewModelFactory() {
        super(2);
    }

    @Override
    public final LookupViewModel invoke(Scope $this$viewModel, org.koin.a.h.a_2 it) {
        Intrinsics.e($this$viewModel, "$this$viewModel");
        Intrinsics.e(it, "it");
        // Every argument class needs a binding in the LOOKUP scope, otherwise building the view
        // model fails.
        return new LookupViewModel((LookupGroupFactory) $this$viewModel.b(Reflection.b(LookupGroupFactory.class), null, null), (InstrumentLoader) $this$viewModel.b(Reflection.b(InstrumentLoader.class), null, null), (SymbolQuery) $this$viewModel.b(Reflection.b(SymbolQuery.class), null, null), (SymbolSearcher) $this$viewModel.b(Reflection.b(SymbolSearcher.class), null, null), (FilterVisibility) $this$viewModel.b(Reflection.b(FilterVisibility.class), null, null));
    }

    static {
        ProvideViewModelFactory provideViewModelFactory = new ProvideViewModelFactory();
        INSTANCE = provideViewModelFactory;
    }
}
