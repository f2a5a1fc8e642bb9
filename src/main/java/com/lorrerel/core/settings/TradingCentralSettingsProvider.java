/*
 * Singleton zero-argument function object that returns a freshly constructed
 * TradingCentralSettings on every invoke, without caching, so repeated calls give distinct
 * objects.
 */
package com.lorrerel.core.settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings2.TradingCentralSettings;

final class TradingCentralSettingsProvider extends Lambda implements Function0 {
    public static final TradingCentralSettingsProvider INSTANCE = new TradingCentralSettingsProvider();

    TradingCentralSettingsProvider() {
        super(0);
    }

    public final TradingCentralSettings create() {
        return new TradingCentralSettings();
    }

    @Override
    public Object invoke() {
        return create();
    }
}
