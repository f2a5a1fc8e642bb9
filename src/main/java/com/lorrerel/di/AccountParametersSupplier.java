package com.lorrerel.di;

import c.f.b.Lambda;
import c.f.b.Reflection;

import c.f.a.Function0;

import com.lorrerel.core.color.palette.FullColorPalette;

/**
 * Holds the scope so that FullColorPalette is looked up only when parameters are requested, and
 * not before.
 */
final class AccountParametersSupplier extends Lambda implements Function0 {
    final org.koin.a.k.a_2 $this_scoped;

    AccountParametersSupplier(org.koin.a.k.a_2 $receiver) {
        super(0);
        this.$this_scoped = $receiver;
    }

    public final org.koin.a.h.a_2 createParameters() {
        FullColorPalette arg0 = (FullColorPalette) this.$this_scoped.b(Reflection.b(FullColorPalette.class), null, null);
        // Palette first, then true.
        return org.koin.a.h.b_2.a(arg0, true);
    }

    @Override
    public Object invoke() {
        return createParameters();
    }
}
