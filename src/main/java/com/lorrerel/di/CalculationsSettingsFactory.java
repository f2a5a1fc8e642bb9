package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;

import com.lorrerel.view.main.optionmaster.columns.CalculationsSettings;

/**
 * Relay registered for CalculationsSettings. Every call of a returns a new instance built from the
 * scope it receives.
 */
final class CalculationsSettingsFactory extends o<CalculationsSettings>
        implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, CalculationsSettings> {
    public static final CalculationsSettingsFactory INSTANCE = new CalculationsSettingsFactory();

    CalculationsSettingsFactory() {
        super(2);
    }

    @Override
    public final CalculationsSettings a(org.koin.a.k.a_2 $this$factory, org.koin.a.h.a_2 it) {
        n.e($this$factory, "$this$factory");
        n.e(it, "it");
        return new CalculationsSettings(org.koin.android.b.b.b_2.a($this$factory));
    }
}
