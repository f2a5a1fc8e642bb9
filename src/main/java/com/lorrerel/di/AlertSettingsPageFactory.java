/*
 * Builds a new AlertSettingsPage from the Android Context of the scope that resolves it.
 * ModuleDefinition registers the single INSTANCE as the builder for that class.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.alerts.AlertSettingsPage;

final class AlertSettingsPageFactory extends Lambda<AlertSettingsPage>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AlertSettingsPage> {
    public static final AlertSettingsPageFactory INSTANCE = new AlertSettingsPageFactory();

    AlertSettingsPageFactory() {
        // Arity 2 matches the two arguments of invoke: the scope and the parameters holder.
        super(2);
    }

    @Override
    public final AlertSettingsPage invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // Runs on every resolution because the definition is a Koin factory, so each caller gets
        // its own page.
        return new AlertSettingsPage(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
    }
}
