/*
 * Reads the boolean resource show_simple_oe_in_md through AppSettings' context on every invoke.
 */
package com.lorrerel.core.settings;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;

final class SimpleOeMdFlagProvider extends Lambda implements Function0 {
    public static final SimpleOeMdFlagProvider INSTANCE = new SimpleOeMdFlagProvider();

    SimpleOeMdFlagProvider() {
        super(0);
    }

    public final Boolean create() {
        Context context = AppSettings.getContext();
        // This throws UninitializedPropertyAccessException when AppSettings has no context yet, so
        // there is no fallback value.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }
        return context.getResources().getBoolean(R.bool.show_simple_oe_in_md);
    }

    @Override
    public Object invoke() {
        return create();
    }
}
