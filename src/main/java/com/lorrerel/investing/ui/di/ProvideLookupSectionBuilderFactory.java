/*
 * Koin provider that builds a LookupSectionBuilder from the scope's SymbolMatcher, OrderUpdater
 * and ListOrderSetter. These are the same three types, in the same order, that
 * SymbolLookupPresenter receives. Because all three are scoped, both consumers hold the same
 * instances within one lookup scope.
 */
package com.lorrerel.investing.ui.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.investing.ui.lookup3.ListOrderSetter;
import com.lorrerel.investing.ui.lookup3.OrderUpdater;
import com.lorrerel.investing.ui.lookup3.SymbolMatcher;
import com.lorrerel.investing.ui.lookup.groups.LookupSectionBuilder;

import org.koin.core.scope.Scope;

final class ProvideLookupSectionBuilderFactory extends Lambda<LookupSectionBuilder>
        implements Function2<Scope, org.koin.core.parameter.ParametersHolder, LookupSectionBuilder> {
    public static final ProvideLookupSectionBuilderFactory INSTANCE;

    ProvideLookupSectionBuilderFactory() {
        // Arity 2: the scope and the injection parameters.
        super(2);
    }

    @Override
    public final LookupSectionBuilder invoke(Scope $this$scoped, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$scoped, "$this$scoped");
        Intrinsics.checkNotNullParameter(it, "it");
        // Arguments are resolved left to right. Each get returns the cached instance if another
        // provider already created it in this scope, and otherwise creates and caches it.
        return new LookupSectionBuilder((SymbolMatcher) $this$scoped.get(Reflection.getOrCreateKotlinClass(SymbolMatcher.class), null, null), (OrderUpdater) $this$scoped.get(Reflection.getOrCreateKotlinClass(OrderUpdater.class), null, null), (ListOrderSetter) $this$scoped.get(Reflection.getOrCreateKotlinClass(ListOrderSetter.class), null, null));
    }

    static {
        ProvideLookupSectionBuilderFactory provideLookupSectionBuilderFactory = new ProvideLookupSectionBuilderFactory();
        INSTANCE = provideLookupSectionBuilderFactory;
    }
}
