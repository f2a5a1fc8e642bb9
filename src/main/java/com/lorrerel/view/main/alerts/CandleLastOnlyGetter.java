/*
 * Tells the candle last-only check row whether its box is ticked by reading isCandlesLastOnly from
 * the Trading Central settings on each call.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;

final class CandleLastOnlyGetter extends Lambda<Boolean> implements Function0<Boolean> {
    public static final CandleLastOnlyGetter INSTANCE = new CandleLastOnlyGetter();

    CandleLastOnlyGetter() {
        super(0);
    }

    /**
     * No value is cached between calls.
     */
    public final Boolean getCandleLastOnly() {
        return AppSettings.INSTANCE.getTradingCentralSettings().isCandlesLastOnly();
    }

    @Override
    public Boolean invoke() {
        return getCandleLastOnly();
    }
}
