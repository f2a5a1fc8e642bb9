/*
 * Koin factory body that builds a new ColumnEditorSettings from the resolving scope's Android
 * Context. ModuleDefinition registers the shared INSTANCE for the ColumnEditorSettings class.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.optionmaster.columns.ColumnEditorSettings;

final class ColumnEditorSettingsFactory extends Lambda<ColumnEditorSettings>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ColumnEditorSettings> {
    public static final ColumnEditorSettingsFactory INSTANCE = new ColumnEditorSettingsFactory();

    ColumnEditorSettingsFactory() {
        // Two-argument lambda, matching the scope and parameters of invoke.
        super(2);
    }

    @Override
    public final ColumnEditorSettings invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // Because the definition is a factory, each lookup calls this and receives a distinct
        // ColumnEditorSettings object.
        return new ColumnEditorSettings(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
    }
}
