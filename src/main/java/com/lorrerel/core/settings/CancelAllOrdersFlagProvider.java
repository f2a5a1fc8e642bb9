/*
 * Reads the boolean resource show_cancel_all_orders_button through AppSettings' context on each
 * invoke, so the value follows the active resource configuration rather than a cached copy.
 */
package com.lorrerel.core.settings;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;

final class CancelAllOrdersFlagProvider extends Lambda implements Function0 {
    public static final CancelAllOrdersFlagProvider INSTANCE = new CancelAllOrdersFlagProvider();

    CancelAllOrdersFlagProvider() {
        super(0);
    }

    public final Boolean create() {
        Context context = AppSettings.getContext();
        // Calling this before AppSettings holds a context throws
        // UninitializedPropertyAccessException instead of a NullPointerException.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }
        return context.getResources().getBoolean(R.bool.show_cancel_all_orders_button);
    }

    @Override
    public Object invoke() {
        return create();
    }
}
