package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;

import com.lorrerel.view.main.alerts.DefaultSettingsProvider;

/**
 * Relay registered for DefaultSettingsProvider. Every call of a builds a new provider instead of
 * reusing an earlier one.
 */
final class DefaultSettingsProviderFactory extends o<DefaultSettingsProvider>
        implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, DefaultSettingsProvider> {
    public static final DefaultSettingsProviderFactory INSTANCE = new DefaultSettingsProviderFactory();

    DefaultSettingsProviderFactory() {
        super(2);
    }

    @Override
    public final DefaultSettingsProvider a(org.koin.a.k.a_2 $this$factory, org.koin.a.h.a_2 it) {
        n.e($this$factory, "$this$factory");
        n.e(it, "it");
        return new DefaultSettingsProvider(org.koin.android.b.b.b_2.a($this$factory));
    }
}
