/*
 * Singleton zero-argument function object that constructs a new OptionMasterSettings on every
 * invoke. It keeps no state and does no caching.
 */
package com.lorrerel.core.settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings2.OptionMasterSettings;

final class OptionMasterSettingsProvider extends Lambda implements Function0 {
    public static final OptionMasterSettingsProvider INSTANCE = new OptionMasterSettingsProvider();

    OptionMasterSettingsProvider() {
        super(0);
    }

    public final OptionMasterSettings create() {
        return new OptionMasterSettings();
    }

    @Override
    public Object invoke() {
        return create();
    }
}
