package com.lorrerel.di;

import c.f.b.Lambda;
import c.f.b.Reflection;

import c.f.a.Function0;

import com.lorrerel.core.color.palette.ExtendedColorIndexProvider;

/**
 * Holds the scope so that ExtendedColorIndexProvider is looked up only when parameters are
 * requested.
 */
final class TradeParametersSupplier extends Lambda implements Function0 {
    final org.koin.a.k.a_2 $this_scoped;

    TradeParametersSupplier(org.koin.a.k.a_2 $receiver) {
        super(0);
        this.$this_scoped = $receiver;
    }

    public final org.koin.a.h.a_2 createParameters() {
        ExtendedColorIndexProvider arg0 = (ExtendedColorIndexProvider) this.$this_scoped.b(Reflection.b(ExtendedColorIndexProvider.class), null, null);
        // The provider is packed into a one-element Object array.
        return org.koin.a.h.b_2.a(new Object[]{arg0});
    }

    @Override
    public Object invoke() {
        return createParameters();
    }
}
