/*
 * Koin provider for LookupViewModel, registered as a factory definition in the "LOOKUP" scope, so
 * it runs on every request. It gathers five scoped collaborators from the scope and passes them to
 * the constructor in this order: LookupGroupFactory, InstrumentLoader, SymbolQuery, SymbolSearcher
 * and FilterVisibility.
 */
package com.lorrerel.investing.ui.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.investing.ui.lookup.LookupViewModel;
import com.lorrerel.investing.ui.lookup3.FilterVisibility;
import com.lorrerel.investing.ui.lookup3.InstrumentLoader;
import com.lorrerel.investing.ui.lookup3.SymbolQuery;
import com.lorrerel.investing.ui.lookup3.SymbolSearcher;
import com.lorrerel.investing.ui.lookup.groups.LookupGroupFactory;

import org.koin.core.scope.Scope;

final class ProvideViewModelFactory extends Lambda<LookupViewModel>
        implements Function2<Scope, org.koin.core.parameter.ParametersHolder, LookupViewModel> {
    public static final ProvideViewModelFactory INSTANCE;

    ProvideViewModelFactory() {
        // Arity 2: the scope and the injection parameters.
        super(2);
    }

    @Override
    public final LookupViewModel invoke(Scope $this$viewModel, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // On the first request in a scope, this resolves all eleven scoped types:
        // LookupGroupFactory brings in seven, and the other four are fetched directly. A second
        // view model built later reuses every one of them. FilterVisibility needs the Android
        // Context, so this call fails without one.
        return new LookupViewModel((LookupGroupFactory) $this$viewModel.get(Reflection.getOrCreateKotlinClass(LookupGroupFactory.class), null, null), (InstrumentLoader) $this$viewModel.get(Reflection.getOrCreateKotlinClass(InstrumentLoader.class), null, null), (SymbolQuery) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SymbolQuery.class), null, null), (SymbolSearcher) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SymbolSearcher.class), null, null), (FilterVisibility) $this$viewModel.get(Reflection.getOrCreateKotlinClass(FilterVisibility.class), null, null));
    }

    static {
        ProvideViewModelFactory provideViewModelFactory = new ProvideViewModelFactory();
        INSTANCE = provideViewModelFactory;
    }
}
