package com.lorrerel.investing.ui.di;

import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;

import com.lorrerel.investing.ui.lookup3.OrderUpdater;

import org.koin.a.k.Scope;

/**
 * Stateless definition lambda shared through INSTANCE. The one OrderUpdater per scope is shared by
 * the presenter and the section builder.
 */
final class ProvideOrderUpdaterFactory extends Lambda<OrderUpdater>
        implements Function2<Scope, org.koin.a.h.a_2, OrderUpdater> {
    public static final ProvideOrderUpdaterFactory INSTANCE;

    ProvideOrderUpdaterFactory() {
        super(2);
    }

    @Override
    public final OrderUpdater invoke(Scope $this$scoped, org.koin.a.h.a_2 it) {
        Intrinsics.e($this$scoped, "$this$scoped");
        Intrinsics.e(it, "it");
        return new OrderUpdater();
    }

    static {
        ProvideOrderUpdaterFactory provideOrderUpdaterFactory = new ProvideOrderUpdaterFactory();
        INSTANCE = provideOrderUpdaterFactory;
    }
}
