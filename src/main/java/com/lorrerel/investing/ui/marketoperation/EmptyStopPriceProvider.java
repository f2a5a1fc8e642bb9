/*
 * Supplies the stop price input's starting text as the empty string; invoke forwards to getValue,
 * so both calls give the same value.
 */
package com.lorrerel.investing.ui.marketoperation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyStopPriceProvider extends Lambda<String> implements Function0<String> {
    public static final EmptyStopPriceProvider INSTANCE = new EmptyStopPriceProvider();

    EmptyStopPriceProvider() {
        super(0);
    }

    public final String getValue() {
        return "";
    }

    @Override
    public String invoke() {
        return getValue();
    }
}
