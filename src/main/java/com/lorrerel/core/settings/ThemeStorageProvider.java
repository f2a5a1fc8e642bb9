/*
 * Creates a new ThemeStorage bound to AppSettings' context each time it is invoked, so the
 * instance is not shared.
 */
package com.lorrerel.core.settings;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings2.ThemeStorage;

final class ThemeStorageProvider extends Lambda implements Function0 {
    public static final ThemeStorageProvider INSTANCE = new ThemeStorageProvider();

    ThemeStorageProvider() {
        super(0);
    }

    public final ThemeStorage create() {
        Context context = AppSettings.getContext();
        // Calling this before AppSettings holds a context throws
        // UninitializedPropertyAccessException, and no ThemeStorage is created.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }
        return new ThemeStorage(context);
    }

    @Override
    public Object invoke() {
        return create();
    }
}
