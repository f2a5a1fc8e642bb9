/*
 * Builds ChartSettingsDefaults for Koin from the Android Context available in the resolving scope.
 * ModuleDefinition registers INSTANCE first among its eleven definitions.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.alerts.ChartSettingsDefaults;

final class ChartSettingsDefaultsFactory extends Lambda<ChartSettingsDefaults>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ChartSettingsDefaults> {
    public static final ChartSettingsDefaultsFactory INSTANCE = new ChartSettingsDefaultsFactory();

    ChartSettingsDefaultsFactory() {
        // Arity 2: the scope and the parameters holder that Koin passes in.
        super(2);
    }

    @Override
    public final ChartSettingsDefaults invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // The Context comes from the scope, so this needs androidContext to have been set when
        // Koin started.
        return new ChartSettingsDefaults(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
    }
}
