package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;

import com.lorrerel.view.main.alerts.OthersSettingsSection;

/**
 * Relay registered for OthersSettingsSection. Each call of a builds a new section from the scope
 * it receives.
 */
final class OthersSettingsSectionFactory extends o<OthersSettingsSection>
        implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, OthersSettingsSection> {
    public static final OthersSettingsSectionFactory INSTANCE = new OthersSettingsSectionFactory();

    OthersSettingsSectionFactory() {
        super(2);
    }

    @Override
    public final OthersSettingsSection a(org.koin.a.k.a_2 $this$factory, org.koin.a.h.a_2 it) {
        n.e($this$factory, "$this$factory");
        n.e(it, "it");
        return new OthersSettingsSection(org.koin.android.b.b.b_2.a($this$factory));
    }
}
