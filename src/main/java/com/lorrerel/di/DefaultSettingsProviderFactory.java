/*
 * Provides a fresh DefaultSettingsProvider each time Koin resolves it, built from the Android
 * Context held by the resolving scope. ModuleDefinition registers the single INSTANCE for that
 * type.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.alerts.DefaultSettingsProvider;

final class DefaultSettingsProviderFactory extends Lambda<DefaultSettingsProvider>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, DefaultSettingsProvider> {
    public static final DefaultSettingsProviderFactory INSTANCE = new DefaultSettingsProviderFactory();

    DefaultSettingsProviderFactory() {
        // Arity 2: the scope and the parameters holder.
        super(2);
    }

    @Override
    public final DefaultSettingsProvider invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // Every consumer that resolves DefaultSettingsProvider gets its own object, since nothing
        // is stored between calls.
        return new DefaultSettingsProvider(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
    }
}
