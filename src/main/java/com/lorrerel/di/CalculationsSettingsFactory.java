/*
 * Supplies Koin with a fresh CalculationsSettings, built from the resolving scope's Android
 * Context, whenever that class is requested. ModuleDefinition wires INSTANCE into the module.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.optionmaster.columns.CalculationsSettings;

final class CalculationsSettingsFactory extends Lambda<CalculationsSettings>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, CalculationsSettings> {
    public static final CalculationsSettingsFactory INSTANCE = new CalculationsSettingsFactory();

    CalculationsSettingsFactory() {
        // Declares two parameters for the Kotlin Lambda base, matching Function2.
        super(2);
    }

    @Override
    public final CalculationsSettings invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
        // Both arguments are checked before use, so a null passed from Java fails immediately and
        // names the parameter.
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        return new CalculationsSettings(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
    }
}
