/*
 * Koin provider that returns a new InstrumentLoader built with no arguments. As a scoped
 * definition in ModuleBindings, it is called once per lookup scope instance and its result is
 * cached there for the view model.
 */
package com.lorrerel.investing.ui.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.investing.ui.lookup3.InstrumentLoader;

import org.koin.core.scope.Scope;

final class ProvideInstrumentLoaderFactory extends Lambda<InstrumentLoader>
        implements Function2<Scope, org.koin.core.parameter.ParametersHolder, InstrumentLoader> {
    public static final ProvideInstrumentLoaderFactory INSTANCE;

    ProvideInstrumentLoaderFactory() {
        // Arity 2: the scope and the injection parameters.
        super(2);
    }

    @Override
    public final InstrumentLoader invoke(Scope $this$scoped, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$scoped, "$this$scoped");
        // The parameter holder must be non-null even though the result does not depend on it.
        Intrinsics.checkNotNullParameter(it, "it");
        return new InstrumentLoader();
    }

    static {
        ProvideInstrumentLoaderFactory provideInstrumentLoaderFactory = new ProvideInstrumentLoaderFactory();
        INSTANCE = provideInstrumentLoaderFactory;
    }
}
