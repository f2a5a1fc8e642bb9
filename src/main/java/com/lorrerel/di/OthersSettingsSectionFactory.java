/*
 * Koin builder that creates an OthersSettingsSection from the resolving scope's Android Context
 * whenever that class is requested. ModuleDefinition registers INSTANCE for it.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.alerts.OthersSettingsSection;

final class OthersSettingsSectionFactory extends Lambda<OthersSettingsSection>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, OthersSettingsSection> {
    public static final OthersSettingsSectionFactory INSTANCE = new OthersSettingsSectionFactory();

    OthersSettingsSectionFactory() {
        // Two-parameter lambda, as Function2 requires.
        super(2);
    }

    @Override
    public final OthersSettingsSection invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
        // Both arguments are null-checked up front, so a null passed from Java fails at once and
        // the error names the parameter.
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        return new OthersSettingsSection(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
    }
}
