package com.lorrerel.investing.ui.di;

import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;

import com.lorrerel.investing.ui.lookup3.ListOrderSetter;

import org.koin.a.k.Scope;

/**
 * Stateless definition lambda shared through INSTANCE. The one ListOrderSetter per scope is shared
 * by the presenter and the section builder.
 */
final class ProvideListOrderSetterFactory extends Lambda<ListOrderSetter>
        implements Function2<Scope, org.koin.a.h.a_2, ListOrderSetter> {
    public static final ProvideListOrderSetterFactory INSTANCE;

    ProvideListOrderSetterFactory() {
        super(2);
    }

    @Override
    public final ListOrderSetter invoke(Scope $this$scoped, org.koin.a.h.a_2 it) {
        Intrinsics.e($this$scoped, "$this$scoped");
        Intrinsics.e(it, "it");
        return new ListOrderSetter();
    }

    static {
        ProvideListOrderSetterFactory provideListOrderSetterFactory = new ProvideListOrderSetterFactory();
        INSTANCE = provideListOrderSetterFactory;
    }
}
