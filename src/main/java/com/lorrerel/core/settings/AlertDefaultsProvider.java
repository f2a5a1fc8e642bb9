/*
 * Singleton zero-argument function object that builds a new AlertDefaults on every invoke. Nothing
 * is cached here, so repeated calls return distinct instances.
 */
package com.lorrerel.core.settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings2.AlertDefaults;

final class AlertDefaultsProvider extends Lambda implements Function0 {
    public static final AlertDefaultsProvider INSTANCE = new AlertDefaultsProvider();

    AlertDefaultsProvider() {
        super(0);
    }

    public final AlertDefaults create() {
        return new AlertDefaults();
    }

    @Override
    public Object invoke() {
        return create();
    }
}
