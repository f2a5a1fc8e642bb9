/*
 * Returns the boolean resource show_close_all_positions_button, read through AppSettings' context
 * at each invoke.
 */
package com.lorrerel.core.settings;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;

final class CloseAllPositionsFlagProvider extends Lambda implements Function0 {
    public static final CloseAllPositionsFlagProvider INSTANCE = new CloseAllPositionsFlagProvider();

    CloseAllPositionsFlagProvider() {
        super(0);
    }

    public final Boolean create() {
        Context context = AppSettings.getContext();
        // If AppSettings has no context yet, this throws UninitializedPropertyAccessException
        // rather than returning a default value.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }
        return context.getResources().getBoolean(R.bool.show_close_all_positions_button);
    }

    @Override
    public Object invoke() {
        return create();
    }
}
