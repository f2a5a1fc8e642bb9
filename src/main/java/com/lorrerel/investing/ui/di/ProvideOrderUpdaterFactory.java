/*
 * Koin provider that returns a new OrderUpdater with no arguments. Being scoped, the single
 * instance per lookup scope is shared by SymbolLookupPresenter and LookupSectionBuilder.
 */
package com.lorrerel.investing.ui.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.investing.ui.lookup3.OrderUpdater;

import org.koin.core.scope.Scope;

final class ProvideOrderUpdaterFactory extends Lambda<OrderUpdater>
        implements Function2<Scope, org.koin.core.parameter.ParametersHolder, OrderUpdater> {
    public static final ProvideOrderUpdaterFactory INSTANCE;

    ProvideOrderUpdaterFactory() {
        // Arity 2: the scope and the injection parameters.
        super(2);
    }

    @Override
    public final OrderUpdater invoke(Scope $this$scoped, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$scoped, "$this$scoped");
        // Only null checks precede construction; neither argument feeds the result.
        Intrinsics.checkNotNullParameter(it, "it");
        return new OrderUpdater();
    }

    static {
        ProvideOrderUpdaterFactory provideOrderUpdaterFactory = new ProvideOrderUpdaterFactory();
        INSTANCE = provideOrderUpdaterFactory;
    }
}
