package com.lorrerel.di;

import c.f.b.Lambda;

import c.f.a.Function0;

/**
 * Stateless, so one shared INSTANCE serves every QuoteInfoDefinition lookup; it always supplies
 * true.
 */
final class QuoteInfoParametersSupplier extends Lambda implements Function0 {
    public static final QuoteInfoParametersSupplier INSTANCE = new QuoteInfoParametersSupplier();

    QuoteInfoParametersSupplier() {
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
