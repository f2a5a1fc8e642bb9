/*
 * Loads the per-ScreenerType map of last used algorithm names, stored as JSON in SecurePrefs under
 * LAST_ALGORITHM_BY_TYPE, and parses it with AppSettings' Gson and map type.
 */
package com.lorrerel.core.settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.storage.SecurePrefs;
import com.lorrerel.profinanceapi.types.ScreenerType;
import com.lorrerel.utils.panel.PreferenceKey;

import java.util.LinkedHashMap;
import java.util.Map;

final class LastAlgorithmByTypeProvider extends Lambda implements Function0 {
    public static final LastAlgorithmByTypeProvider INSTANCE = new LastAlgorithmByTypeProvider();

    LastAlgorithmByTypeProvider() {
        super(0);
    }

    public final Map<ScreenerType, String> create() {
        String json = SecurePrefs.instance.getUser(PreferenceKey.LAST_ALGORITHM_BY_TYPE.getKey(), "");
        Map map = (Map) AppSettings.getGson().fromJson(json, AppSettings.getMapType());
        // Without a stored value the default "" makes Gson return null, so the caller gets a new
        // empty LinkedHashMap it can fill and store.
        return map != null ? map : new LinkedHashMap();
    }

    @Override
    public Object invoke() {
        return create();
    }
}
