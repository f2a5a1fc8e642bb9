/*
 * Koin builder that creates an AlertsSettingsSection each time that class is resolved, passing it
 * the resolving scope's Android Context. ModuleDefinition stores INSTANCE as the definition for
 * this type.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.alerts.AlertsSettingsSection;

final class AlertsSettingsSectionFactory extends Lambda<AlertsSettingsSection>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AlertsSettingsSection> {
    public static final AlertsSettingsSectionFactory INSTANCE = new AlertsSettingsSectionFactory();

    AlertsSettingsSectionFactory() {
        // Two arguments, as Function2 requires: the scope and the parameters holder.
        super(2);
    }

    @Override
    public final AlertsSettingsSection invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // Koin raises an error here if no Android Context was registered when Koin was started.
        return new AlertsSettingsSection(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
    }
}
