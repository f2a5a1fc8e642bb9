/*
 * Builds a new settings2 ChartSettings from AppSettings' context and the CacheStorage returned by
 * accessCacheStorage with AppSettings.FeatureFlags.
 */
package com.lorrerel.core.settings;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.cache.CacheStorage;
import com.lorrerel.core.settings2.ChartSettings;

final class ChartSettingsProvider extends Lambda implements Function0 {
    public static final ChartSettingsProvider INSTANCE = new ChartSettingsProvider();

    ChartSettingsProvider() {
        super(0);
    }

    public final ChartSettings create() {
        Context context = AppSettings.getContext();
        if (context == null) {
            // A missing context fails here with UninitializedPropertyAccessException, before any
            // cache storage is fetched, so no storage access happens on that path.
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
