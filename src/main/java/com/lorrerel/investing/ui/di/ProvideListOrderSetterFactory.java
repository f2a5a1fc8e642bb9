/*
 * Koin provider that returns a new ListOrderSetter with no arguments. Being scoped, one instance
 * per lookup scope is shared by SymbolLookupPresenter and LookupSectionBuilder, whose providers
 * both resolve it.
 */
package com.lorrerel.investing.ui.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.investing.ui.lookup3.ListOrderSetter;

import org.koin.core.scope.Scope;

final class ProvideListOrderSetterFactory extends Lambda<ListOrderSetter>
        implements Function2<Scope, org.koin.core.parameter.ParametersHolder, ListOrderSetter> {
    public static final ProvideListOrderSetterFactory INSTANCE;

    ProvideListOrderSetterFactory() {
        // Arity 2: the scope and the injection parameters.
        super(2);
    }

    @Override
    public final ListOrderSetter invoke(Scope $this$scoped, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$scoped, "$this$scoped");
        // Null checks only; the setter is built independently of the scope's contents.
        Intrinsics.checkNotNullParameter(it, "it");
        return new ListOrderSetter();
    }

    static {
        ProvideListOrderSetterFactory provideListOrderSetterFactory = new ProvideListOrderSetterFactory();
        INSTANCE = provideListOrderSetterFactory;
    }
}
