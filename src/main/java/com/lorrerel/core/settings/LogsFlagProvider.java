/*
 * Returns the boolean resource show_logs, read through AppSettings' context on each invoke.
 */
package com.lorrerel.core.settings;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;

final class LogsFlagProvider extends Lambda implements Function0 {
    public static final LogsFlagProvider INSTANCE = new LogsFlagProvider();

    LogsFlagProvider() {
        super(0);
    }

    public final Boolean create() {
        Context context = AppSettings.getContext();
        // Without a context set in AppSettings, this throws UninitializedPropertyAccessException
        // instead of giving a default value.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }
        return context.getResources().getBoolean(R.bool.show_logs);
    }

    @Override
    public Object invoke() {
        return create();
    }
}
