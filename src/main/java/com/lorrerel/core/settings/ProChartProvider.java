/*
 * Builds a new proChart ChartSettings, not the settings2 class, from AppSettings' context and the
 * CacheStorage from accessCacheStorage with AppSettings.FeatureFlags.
 */
package com.lorrerel.core.settings;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.cache.CacheStorage;
import com.lorrerel.view.main.chart.proChart.ChartSettings;

final class ProChartProvider extends Lambda implements Function0 {
    public static final ProChartProvider INSTANCE = new ProChartProvider();

    ProChartProvider() {
        super(0);
    }

    public final ChartSettings create() {
        Context context = AppSettings.getContext();
        // A missing context throws UninitializedPropertyAccessException here, so no cache storage
        // is requested on that path.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }
        CacheStorage storage = AppSettings.accessCacheStorage(AppSettings.FeatureFlags);
        return new ChartSettings(context, storage);
    }

    @Override
    public Object invoke() {
        return create();
    }
}
