package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;

import com.lorrerel.view.main.alerts.ConfirmationsSettings;

/**
 * Relay registered for ConfirmationsSettings. Each call of a returns a fresh instance, built from
 * a value taken from the scope.
 */
final class ConfirmationsSettingsFactory extends o<ConfirmationsSettings>
        implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, ConfirmationsSettings> {
    public static final ConfirmationsSettingsFactory INSTANCE = new ConfirmationsSettingsFactory();

    ConfirmationsSettingsFactory() {
        super(2);
    }

    @Override
    public final ConfirmationsSettings a(org.koin.a.k.a_2 $this$factory, org.koin.a.h.a_2 it) {
        n.e($this$factory, "$this$factory");
        n.e(it, "it");
        return new ConfirmationsSettings(org.koin.android.b.b.b_2.a($this$factory));
    }
}
