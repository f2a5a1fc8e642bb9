/*
 * Builds NotificationsSettingsSection for Koin on each resolution, handing it the Android Context
 * of the resolving scope. ModuleDefinition registers the single INSTANCE as the factory definition
 * for that class.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.alerts.NotificationsSettingsSection;

final class NotificationsSettingsSectionFactory extends Lambda<NotificationsSettingsSection>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, NotificationsSettingsSection> {
    public static final NotificationsSettingsSectionFactory INSTANCE = new NotificationsSettingsSectionFactory();

    NotificationsSettingsSectionFactory() {
        // Arity 2 matches the scope and parameters holder that invoke receives.
        super(2);
    }

    @Override
    public final NotificationsSettingsSection invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // Koin raises an error here if no Android Context was supplied when Koin started;
        // otherwise a new section is returned every time.
        return new NotificationsSettingsSection(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
    }
}
