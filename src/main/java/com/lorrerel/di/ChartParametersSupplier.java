package com.lorrerel.di;

import c.f.b.Lambda;

import c.f.a.Function0;

/**
 * Stateless, so a single shared INSTANCE is enough; it always supplies true.
 */
final class ChartParametersSupplier extends Lambda implements Function0 {
    public static final ChartParametersSupplier INSTANCE = new ChartParametersSupplier();

    ChartParametersSupplier() {
        super(0);
    }

    public final org.koin.a.h.a_2 createParameters() {
        return org.koin.a.h.b_2.a(true);
    }

    @Override
    public Object invoke() {
        return createParameters();
    }
}
