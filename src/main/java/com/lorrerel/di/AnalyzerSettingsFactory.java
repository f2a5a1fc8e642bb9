/*
 * Creates AnalyzerSettings on demand from the Android Context of the resolving Koin scope.
 * ModuleDefinition registers the shared INSTANCE as the factory definition for that class.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.optionmaster.columns.AnalyzerSettings;

final class AnalyzerSettingsFactory extends Lambda<AnalyzerSettings>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AnalyzerSettings> {
    public static final AnalyzerSettingsFactory INSTANCE = new AnalyzerSettingsFactory();

    AnalyzerSettingsFactory() {
        // Arity 2 corresponds to the scope and parameters passed to invoke.
        super(2);
    }

    @Override
    public final AnalyzerSettings invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // Nothing is cached: each call returns a separate AnalyzerSettings built from the scope's
        // Context.
        return new AnalyzerSettings(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
    }
}
