/*
 * Singleton zero-argument function object that returns a freshly constructed ChartDefaults on
 * every invoke, with no caching or shared state.
 */
package com.lorrerel.core.settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings2.ChartDefaults;

final class ChartDefaultsProvider extends Lambda implements Function0 {
    public static final ChartDefaultsProvider INSTANCE = new ChartDefaultsProvider();

    ChartDefaultsProvider() {
        super(0);
    }

    public final ChartDefaults create() {
        return new ChartDefaults();
    }

    @Override
    public Object invoke() {
        return create();
    }
}
