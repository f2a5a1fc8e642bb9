/*
 * Creates TradingCentralSettings for Koin from the Android Context held by the resolving scope.
 * ModuleDefinition registers the shared INSTANCE as the factory definition for that class.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.alerts.TradingCentralSettings;

final class TradingCentralSettingsFactory extends Lambda<TradingCentralSettings>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, TradingCentralSettings> {
    public static final TradingCentralSettingsFactory INSTANCE = new TradingCentralSettingsFactory();

    TradingCentralSettingsFactory() {
        // Arity 2: the scope and the parameters holder.
        super(2);
    }

    @Override
    public final TradingCentralSettings invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // Because the definition is a Koin factory, this runs on every lookup, and each caller
        // receives its own TradingCentralSettings.
        return new TradingCentralSettings(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
    }
}
