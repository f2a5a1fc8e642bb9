package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;

import com.lorrerel.view.main.optionmaster.columns.AnalyzerSettings;

/**
 * Relay registered for AnalyzerSettings. Each call of a builds a new instance from the scope it
 * receives.
 */
final class AnalyzerSettingsFactory extends o<AnalyzerSettings>
        implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, AnalyzerSettings> {
    public static final AnalyzerSettingsFactory INSTANCE = new AnalyzerSettingsFactory();

    AnalyzerSettingsFactory() {
        super(2);
    }

    @Override
    public final AnalyzerSettings a(org.koin.a.k.a_2 $this$factory, org.koin.a.h.a_2 it) {
        n.e($this$factory, "$this$factory");
        n.e(it, "it");
        return new AnalyzerSettings(org.koin.android.b.b.b_2.a($this$factory));
    }
}
