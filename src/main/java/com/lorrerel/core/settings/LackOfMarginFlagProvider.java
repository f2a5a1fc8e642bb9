/*
 * Returns the boolean resource show_lack_of_margin, looked up through AppSettings' context each
 * time it is invoked.
 */
package com.lorrerel.core.settings;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;

final class LackOfMarginFlagProvider extends Lambda implements Function0 {
    public static final LackOfMarginFlagProvider INSTANCE = new LackOfMarginFlagProvider();

    LackOfMarginFlagProvider() {
        super(0);
    }

    public final Boolean create() {
        Context context = AppSettings.getContext();
        // Invoking this before AppSettings has a context throws
        // UninitializedPropertyAccessException rather than returning false.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }
        return context.getResources().getBoolean(R.bool.show_lack_of_margin);
    }

    @Override
    public Object invoke() {
        return create();
    }
}
