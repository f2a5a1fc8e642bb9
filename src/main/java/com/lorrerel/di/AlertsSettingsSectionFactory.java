package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;

import com.lorrerel.view.main.alerts.AlertsSettingsSection;

/**
 * Relay registered for AlertsSettingsSection. Every call of a constructs a new section from the
 * scope passed in.
 */
final class AlertsSettingsSectionFactory extends o<AlertsSettingsSection>
        implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, AlertsSettingsSection> {
    public static final AlertsSettingsSectionFactory INSTANCE = new AlertsSettingsSectionFactory();

    AlertsSettingsSectionFactory() {
        super(2);
    }

    @Override
    public final AlertsSettingsSection a(org.koin.a.k.a_2 $this$factory, org.koin.a.h.a_2 it) {
        n.e($this$factory, "$this$factory");
        n.e(it, "it");
        return new AlertsSettingsSection(org.koin.android.b.b.b_2.a($this$factory));
    }
}
