/*
 * Creates ConfirmationsSettings for Koin using the Android Context taken from the resolving scope.
 * ModuleDefinition registers INSTANCE as that class's factory definition.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.alerts.ConfirmationsSettings;

final class ConfirmationsSettingsFactory extends Lambda<ConfirmationsSettings>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ConfirmationsSettings> {
    public static final ConfirmationsSettingsFactory INSTANCE = new ConfirmationsSettingsFactory();

    ConfirmationsSettingsFactory() {
        // Arity 2 matches the Function2 signature of invoke.
        super(2);
    }

    @Override
    public final ConfirmationsSettings invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // Only the scope is used to build the object, and a new instance is returned on every
        // resolution.
        return new ConfirmationsSettings(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
    }
}
