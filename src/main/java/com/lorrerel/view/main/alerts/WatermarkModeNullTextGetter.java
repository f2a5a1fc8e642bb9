/*
 * Returns null each time it is invoked; watermarkModeItem passes it to the trading watermark-mode
 * choice item in the slot after the current-value supplier.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WatermarkModeNullTextGetter extends Lambda implements Function0 {
    public static final WatermarkModeNullTextGetter INSTANCE = new WatermarkModeNullTextGetter();

    WatermarkModeNullTextGetter() {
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
