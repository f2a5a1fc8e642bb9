/*
 * Returns null on every invoke; it fills the slot after the current-value supplier in the
 * investing watermark-mode choice item built by watermarkModeInvestingItem.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InvestingWatermarkModeNullTextGetter extends Lambda implements Function0 {
    public static final InvestingWatermarkModeNullTextGetter INSTANCE = new InvestingWatermarkModeNullTextGetter();

    InvestingWatermarkModeNullTextGetter() {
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
