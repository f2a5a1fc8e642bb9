package com.lorrerel.investing.ui.di;

import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;

import com.lorrerel.investing.ui.lookup3.InstrumentLoader;

import org.koin.a.k.Scope;

/**
 * Stateless definition lambda shared through INSTANCE. It is scoped, and among these bindings only
 * the view model asks for InstrumentLoader.
 */
final class ProvideInstrumentLoaderFactory extends Lambda<InstrumentLoader>
        implements Function2<Scope, org.koin.a.h.a_2, InstrumentLoader> {
    public static final ProvideInstrumentLoaderFactory INSTANCE;

    ProvideInstrumentLoaderFactory() {
        super(2);
    }

    @Override
    public final InstrumentLoader invoke(Scope $this$scoped, org.koin.a.h.a_2 it) {
        Intrinsics.e($this$scoped, "$this$scoped");
        Intrinsics.e(it, "it");
        return new InstrumentLoader();
    }

    static {
        ProvideInstrumentLoaderFactory provideInstrumentLoaderFactory = new ProvideInstrumentLoaderFactory();
        INSTANCE = provideInstrumentLoaderFactory;
    }
}
