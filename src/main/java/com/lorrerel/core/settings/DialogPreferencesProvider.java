/*
 * Singleton zero-argument function object that creates a new DialogPreferences on every invoke, so
 * callers that need one shared instance must keep the result.
 */
package com.lorrerel.core.settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings2.DialogPreferences;

final class DialogPreferencesProvider extends Lambda implements Function0 {
    public static final DialogPreferencesProvider INSTANCE = new DialogPreferencesProvider();

    DialogPreferencesProvider() {
        super(0);
    }

    public final DialogPreferences create() {
        return new DialogPreferences();
    }

    @Override
    public Object invoke() {
        return create();
    }
}
