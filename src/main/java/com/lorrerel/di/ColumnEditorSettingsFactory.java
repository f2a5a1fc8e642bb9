package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;

import com.lorrerel.view.main.optionmaster.columns.ColumnEditorSettings;

/**
 * Relay registered for ColumnEditorSettings. Each call of a builds a new instance from the scope
 * passed in.
 */
final class ColumnEditorSettingsFactory extends o<ColumnEditorSettings>
        implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, ColumnEditorSettings> {
    public static final ColumnEditorSettingsFactory INSTANCE = new ColumnEditorSettingsFactory();

    ColumnEditorSettingsFactory() {
        super(2);
    }

    @Override
    public final ColumnEditorSettings a(org.koin.a.k.a_2 $this$factory, org.koin.a.h.a_2 it) {
        n.e($this$factory, "$this$factory");
        n.e(it, "it");
        return new ColumnEditorSettings(org.koin.android.b.b.b_2.a($this$factory));
    }
}
