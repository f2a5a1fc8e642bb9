package com.lorrerel.di;

import c.f.b.Lambda;

import c.f.a.Function0;

/**
 * Supplies false, while the quote info and chart suppliers supply true.
 */
final class MainParametersSupplier extends Lambda implements Function0 {
    public static final MainParametersSupplier INSTANCE = new MainParametersSupplier();

    MainParametersSupplier() {
        super(0);
    }

    public final org.koin.a.h.a_2 createParameters() {
        return org.koin.a.h.b_2.a(false);
    }

    @Override
    public Object invoke() {
        return createParameters();
    }
}
