/*
 * Koin provider that builds a SymbolLookupPresenter from the scope's SymbolMatcher, OrderUpdater
 * and ListOrderSetter. It runs once per scope instance, and its result is resolved first by
 * ProvideLookupGroupFactory. In a fresh scope reached through that path, this is where those three
 * collaborators get created.
 */
package com.lorrerel.investing.ui.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.investing.ui.lookup3.ListOrderSetter;
import com.lorrerel.investing.ui.lookup3.OrderUpdater;
import com.lorrerel.investing.ui.lookup3.SymbolMatcher;
import com.lorrerel.investing.ui.lookup.groups.SymbolLookupPresenter;

import org.koin.core.scope.Scope;

final class ProvideSymbolLookupPresenterFactory extends Lambda<SymbolLookupPresenter>
        implements Function2<Scope, org.koin.core.parameter.ParametersHolder, SymbolLookupPresenter> {
    public static final ProvideSymbolLookupPresenterFactory INSTANCE;

    ProvideSymbolLookupPresenterFactory() {
        // Arity 2: the scope and the injection parameters.
        super(2);
    }

    @Override
    public final SymbolLookupPresenter invoke(Scope $this$scoped, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$scoped, "$this$scoped");
        Intrinsics.checkNotNullParameter(it, "it");
        // Resolved as matcher, updater, setter in that order. The section builder later receives
        // these same cached objects, so any state one consumer leaves in them is visible to the
        // other.
        return new SymbolLookupPresenter((SymbolMatcher) $this$scoped.get(Reflection.getOrCreateKotlinClass(SymbolMatcher.class), null, null), (OrderUpdater) $this$scoped.get(Reflection.getOrCreateKotlinClass(OrderUpdater.class), null, null), (ListOrderSetter) $this$scoped.get(Reflection.getOrCreateKotlinClass(ListOrderSetter.class), null, null));
    }

    static {
        ProvideSymbolLookupPresenterFactory provideSymbolLookupPresenterFactory = new ProvideSymbolLookupPresenterFactory();
        INSTANCE = provideSymbolLookupPresenterFactory;
    }
}
