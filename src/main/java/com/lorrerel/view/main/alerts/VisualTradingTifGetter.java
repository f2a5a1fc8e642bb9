/*
 * Reads the flag returned by getTif from chart settings on each invoke and supplies it as the
 * checked state of the visual-trading TIF row.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;

final class VisualTradingTifGetter extends Lambda implements Function0 {
    public static final VisualTradingTifGetter INSTANCE = new VisualTradingTifGetter();

    VisualTradingTifGetter() {
        super(0);
    }

    public final Boolean get() {
        return AppSettings.INSTANCE.getChartSettings().getTif();
    }

    @Override
    public Object invoke() {
        return get();
    }

}
