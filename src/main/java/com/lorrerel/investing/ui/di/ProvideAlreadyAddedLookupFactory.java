/*
 * Koin provider that builds an AlreadyAddedLookupFactory, passing it the SymbolMatcher resolved
 * from the same scope. ModuleBindings registers it as a scoped definition, so it runs at most once
 * per scope instance. The matcher it receives is the scope's shared one, also held by the
 * presenter and the section builder.
 */
package com.lorrerel.investing.ui.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.investing.ui.lookup3.SymbolMatcher;
import com.lorrerel.investing.ui.lookup.groups.AlreadyAddedLookupFactory;

import org.koin.core.scope.Scope;

final class ProvideAlreadyAddedLookupFactory extends Lambda<AlreadyAddedLookupFactory>
        implements Function2<Scope, org.koin.core.parameter.ParametersHolder, AlreadyAddedLookupFactory> {
    public static final ProvideAlreadyAddedLookupFactory INSTANCE;

    ProvideAlreadyAddedLookupFactory() {
        // Arity 2 matches Koin's definition signature: the scope, then the injection parameters.
        super(2);
    }

    @Override
    public final AlreadyAddedLookupFactory invoke(Scope $this$scoped, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$scoped, "$this$scoped");
        Intrinsics.checkNotNullParameter(it, "it");
        // Resolves with no qualifier and no parameters, and throws if no SymbolMatcher definition
        // is reachable from this scope.
        return new AlreadyAddedLookupFactory((SymbolMatcher) $this$scoped.get(Reflection.getOrCreateKotlinClass(SymbolMatcher.class), null, null));
    }

    static {
        ProvideAlreadyAddedLookupFactory provideAlreadyAddedLookupFactory = new ProvideAlreadyAddedLookupFactory();
        INSTANCE = provideAlreadyAddedLookupFactory;
    }
}
