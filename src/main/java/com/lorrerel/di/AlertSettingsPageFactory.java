package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;

import com.lorrerel.view.main.alerts.AlertSettingsPage;

/**
 * Relay registered for AlertSettingsPage. Each call of a builds a new page from the scope it
 * receives.
 */
final class AlertSettingsPageFactory extends o<AlertSettingsPage>
        implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, AlertSettingsPage> {
    public static final AlertSettingsPageFactory INSTANCE = new AlertSettingsPageFactory();

    AlertSettingsPageFactory() {
        super(2);
    }

    @Override
    public final AlertSettingsPage a(org.koin.a.k.a_2 $this$factory, org.koin.a.h.a_2 it) {
        n.e($this$factory, "$this$factory");
        n.e(it, "it");
        return new AlertSettingsPage(org.koin.android.b.b.b_2.a($this$factory));
    }
}
