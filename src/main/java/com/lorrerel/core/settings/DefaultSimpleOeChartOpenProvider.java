/*
 * Reads the boolean resource default_simple_oe_in_chart_open through AppSettings' context whenever
 * it is invoked, and returns it as a Boolean.
 */
package com.lorrerel.core.settings;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;

final class DefaultSimpleOeChartOpenProvider extends Lambda implements Function0 {
    public static final DefaultSimpleOeChartOpenProvider INSTANCE = new DefaultSimpleOeChartOpenProvider();

    DefaultSimpleOeChartOpenProvider() {
        super(0);
    }

    public final Boolean create() {
        Context context = AppSettings.getContext();
        // This needs AppSettings' context to be set already; otherwise it throws
        // UninitializedPropertyAccessException.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }
        return context.getResources().getBoolean(R.bool.default_simple_oe_in_chart_open);
    }

    @Override
    public Object invoke() {
        return create();
    }
}
