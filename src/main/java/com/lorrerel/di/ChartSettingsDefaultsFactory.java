package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;

import com.lorrerel.view.main.alerts.ChartSettingsDefaults;

/**
 * Relay that ModuleDefinition registers for ChartSettingsDefaults. Each call of a builds a new
 * instance from the scope it receives.
 */
final class ChartSettingsDefaultsFactory extends o<ChartSettingsDefaults>
        implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, ChartSettingsDefaults> {
    public static final ChartSettingsDefaultsFactory INSTANCE = new ChartSettingsDefaultsFactory();

    ChartSettingsDefaultsFactory() {
        super(2);
    }

    @Override
    public final ChartSettingsDefaults a(org.koin.a.k.a_2 $this$factory, org.koin.a.h.a_2 it) {
        n.e($this$factory, "$this$factory");
        n.e(it, "it");
        return new ChartSettingsDefaults(org.koin.android.b.b.b_2.a($this$factory));
    }
}
