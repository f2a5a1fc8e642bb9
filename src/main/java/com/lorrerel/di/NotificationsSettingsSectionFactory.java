package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;

import com.lorrerel.view.main.alerts.NotificationsSettingsSection;

/**
 * Relay registered for NotificationsSettingsSection. Each call of a returns a separate new
 * section, built from a value taken from the scope.
 */
final class NotificationsSettingsSectionFactory extends o<NotificationsSettingsSection>
        implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, NotificationsSettingsSection> {
    public static final NotificationsSettingsSectionFactory INSTANCE = new NotificationsSettingsSectionFactory();

    NotificationsSettingsSectionFactory() {
        super(2);
    }

    @Override
    public final NotificationsSettingsSection a(org.koin.a.k.a_2 $this$factory, org.koin.a.h.a_2 it) {
        n.e($this$factory, "$this$factory");
        n.e(it, "it");
        return new NotificationsSettingsSection(org.koin.android.b.b.b_2.a($this$factory));
    }
}
