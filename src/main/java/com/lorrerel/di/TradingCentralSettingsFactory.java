package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;

import com.lorrerel.view.main.alerts.TradingCentralSettings;

/**
 * Relay registered for TradingCentralSettings. Each call of a constructs a new instance from the
 * scope it receives.
 */
final class TradingCentralSettingsFactory extends o<TradingCentralSettings>
        implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, TradingCentralSettings> {
    public static final TradingCentralSettingsFactory INSTANCE = new TradingCentralSettingsFactory();

    TradingCentralSettingsFactory() {
        super(2);
    }

    @Override
    public final TradingCentralSettings a(org.koin.a.k.a_2 $this$factory, org.koin.a.h.a_2 it) {
        n.e($this$factory, "$this$factory");
        n.e(it, "it");
        return new TradingCentralSettings(org.koin.android.b.b.b_2.a($this$factory));
    }
}
