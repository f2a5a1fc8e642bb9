/*
 * Returns null on every invoke. ChartSettingsDefaults passes it to the chart-mode choice item in
 * the slot after the current-value supplier.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ChartModeNullTextGetter extends Lambda implements Function0 {
    public static final ChartModeNullTextGetter INSTANCE = new ChartModeNullTextGetter();

    ChartModeNullTextGetter() {
        super(0);
    }

    public String get() {
        return null;
    }

    @Override
    public Object invoke() {
        return get();
    }

}
