/*
 * Koin provider that assembles a LookupGroupFactory from three scoped collaborators: the
 * presenter, the already-added lookup factory and the section builder. Each is fetched from the
 * scope, which builds it on first request together with its own dependencies. In a fresh scope,
 * one call can therefore construct seven scoped types, counting this one.
 */
package com.lorrerel.investing.ui.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.investing.ui.lookup.groups.AlreadyAddedLookupFactory;
import com.lorrerel.investing.ui.lookup.groups.LookupGroupFactory;
import com.lorrerel.investing.ui.lookup.groups.LookupSectionBuilder;
import com.lorrerel.investing.ui.lookup.groups.SymbolLookupPresenter;

import org.koin.core.scope.Scope;

final class ProvideLookupGroupFactory extends Lambda<LookupGroupFactory>
        implements Function2<Scope, org.koin.core.parameter.ParametersHolder, LookupGroupFactory> {
    public static final ProvideLookupGroupFactory INSTANCE;

    ProvideLookupGroupFactory() {
        // Arity 2: the scope and the injection parameters.
        super(2);
    }

    @Override
    public final LookupGroupFactory invoke(Scope $this$scoped, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$scoped, "$this$scoped");
        Intrinsics.checkNotNullParameter(it, "it");
        // Fetch order is presenter, then already-added factory, then section builder. The first
        // fetch creates SymbolMatcher, OrderUpdater and ListOrderSetter, and the later two reuse
        // them from the scope cache.
        SymbolLookupPresenter symbolLookupPresenter = (SymbolLookupPresenter) $this$scoped.get(Reflection.getOrCreateKotlinClass(SymbolLookupPresenter.class), null, null);
        AlreadyAddedLookupFactory alreadyAddedLookupFactory = (AlreadyAddedLookupFactory) $this$scoped.get(Reflection.getOrCreateKotlinClass(AlreadyAddedLookupFactory.class), null, null);
        LookupSectionBuilder lookupSectionBuilder = (LookupSectionBuilder) $this$scoped.get(Reflection.getOrCreateKotlinClass(LookupSectionBuilder.class), null, null);
        // The constructor takes the section builder second and the already-added factory third,
        // unlike the fetch order above, so keep argument positions when editing.
        return new LookupGroupFactory(symbolLookupPresenter, lookupSectionBuilder, alreadyAddedLookupFactory);
    }

    static {
        ProvideLookupGroupFactory provideLookupGroupFactory = new ProvideLookupGroupFactory();
        INSTANCE = provideLookupGroupFactory;
    }
}
